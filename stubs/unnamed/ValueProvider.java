// Stand-in for a dependency-injection library's provider (not available here).
package unnamed;

public interface ValueProvider {
    Object get();
}
