// Stand-in for the play services connection callback (not available here).
package unnamed;

public interface ConnectedCallback {
}
