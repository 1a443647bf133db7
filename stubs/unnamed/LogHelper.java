// Stand-in for the ad SDK's logger (not available here).
package unnamed;

import android.util.Log;

public final class LogHelper {
    /** Logs, at the given priority, that the reporting worker stopped. */
    public static void log(int priority) {
        Log.println(priority, "Ads", "Reporting worker interrupted.");
    }
}
