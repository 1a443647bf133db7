// Stand-in for a UI library's switch handler (not available here).
package unnamed;

/** A handler picked by its type code. */
public final class SwitchHandler {
    public final int type;

    public SwitchHandler(int type) {
        this.type = type;
    }
}
