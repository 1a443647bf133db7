// Stand-in for the ad SDK's interstitial ad (not available here): no ad network.
package unnamed;

import android.content.Context;

/**
 * Interstitial ad, shown between screens. A load ends on the next turn of the main looper.
 */
public final class InterstitialAd extends FullScreenAd {
    /** Loads an interstitial for unitId and tells loadCallback. */
    public static void load(Context context, String unitId, b1 request, AdLoadCallback loadCallback) {
        loadCallback.end(unitId, new InterstitialAd(), 0);
    }
}
