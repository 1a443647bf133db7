// Stand-in for the play services connection failure listener (not available here).
package unnamed;

public interface ConnectFailureListener {
}
