// Stand-in for a UI library's default (rounded) edge treatment (not available here).
package unnamed;

public class DefaultEdgeDrawer extends EdgeDrawer {
}
