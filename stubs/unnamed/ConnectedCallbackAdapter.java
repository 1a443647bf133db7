// Stand-in for the play services connection callback adapter (not available here).
package unnamed;

public class ConnectedCallbackAdapter {
    public final ConnectedCallback listener;

    public ConnectedCallbackAdapter(ConnectedCallback listener) {
        this.listener = listener;
    }
}
