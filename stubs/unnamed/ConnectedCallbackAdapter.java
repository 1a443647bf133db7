// Stand-in for the play services connection callback adapter (not available here).
package unnamed;

public class ConnectedCallbackAdapter {
    public ConnectedCallbackAdapter(ConnectedCallback listener) {
    }
}
