// Stand-in for a UI library's alternate (cut) edge treatment (not available here).
package unnamed;

public class AlternateEdgeDrawer extends EdgeDrawer {
}
