// Stand-in for a UI library's switch callback (not available here).
package unnamed;

/** A callback picked by its type code. */
public final class SwitchCallback {
    public SwitchCallback(int type) {
    }
}
