// Stand-in for a UI library's elevation overlay provider (not available here).
package unnamed;

public class ElevationOverlay {
    /** Whether the theme tints surfaces by their elevation. */
    public boolean enabled;
}
