// Stand-in for the play services connection failure listener adapter (not available here).
package unnamed;

public class ConnectFailureAdapter {
    public ConnectFailureAdapter(ConnectFailureListener listener) {
    }
}
