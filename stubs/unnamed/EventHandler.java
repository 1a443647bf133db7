// Stand-in for a library's event handler (not available here).
package unnamed;

public interface EventHandler {
    void handle();
}
