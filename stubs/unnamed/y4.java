// Stand-in for the ad SDK's app open ad (not available here): no ad network.
package unnamed;

import android.content.Context;

/**
 * App open ad. A load takes LOAD_MILLIS on the main looper clock, as a network request would, so
 * it may end before or after other requests started with it.
 */
public final class y4 extends FullScreenAd {
    public static final long LOAD_MILLIS = 500;

    /** Loads an app open ad for unitId and tells loadCallback. */
    public static void a(Context context, String unitId, b1 request, a loadCallback) {
        loadCallback.end(unitId, new y4(), LOAD_MILLIS);
    }

    /** Load callback of the app open ad. */
    public abstract static class a extends AdLoadCallback {
    }
}
