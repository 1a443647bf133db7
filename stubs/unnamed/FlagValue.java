// Stand-in for the ad SDK's flag value (not available here).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A flag with its default; each one registers itself, so no creator needs to keep it. */
public final class FlagValue {
    public static final List<FlagValue> REGISTERED = new CopyOnWriteArrayList<>();
    public final Boolean defaultValue;

    public FlagValue(Boolean defaultValue) {
        this.defaultValue = defaultValue;
        REGISTERED.add(this);
    }
}
