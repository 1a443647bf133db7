// Stand-in for a collections library's element predicate (not available here).
package unnamed;

public interface ElementFilter {
    boolean matches(Object element);
}
