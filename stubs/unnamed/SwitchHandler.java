// Stand-in for a UI library's switch handler (not available here).
package unnamed;

/** A handler picked by its type code. */
public final class SwitchHandler {
    public SwitchHandler(int type) {
    }
}
