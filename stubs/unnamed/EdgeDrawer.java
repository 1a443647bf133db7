// Stand-in for a UI library's shape edge treatment (not available here).
package unnamed;

public class EdgeDrawer {
}
