// Stand-in for a UI library's switch callback (not available here).
package unnamed;

/** A callback picked by its type code. */
public final class SwitchCallback {
    public final int type;

    public SwitchCallback(int type) {
        this.type = type;
    }
}
