// Stand-in for the ad SDK's flag value (not available here).
package unnamed;

/** A flag made with its default value. */
public final class FlagValue {
    public FlagValue(Boolean defaultValue) {
    }
}
