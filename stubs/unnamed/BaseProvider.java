// Stand-in for a dependency-injection library's base provider type (not available here).
package unnamed;

public interface BaseProvider {
}
