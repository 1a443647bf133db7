// Stand-in for the ad SDK's flag value (not available here).
package unnamed;

/** A flag with its default value. */
public final class FlagValue {
    public final Boolean defaultValue;

    public FlagValue(Boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
