// Stand-in for the ad SDK's interstitial ad (not available here): no ad network.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitial ad, shown between screens. A load ends on the next turn of the main looper.
 */
public final class InterstitialAd extends FullScreenAd {
    /** Loads an interstitial for unitId and tells loadCallback. */
    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback<InterstitialAd> loadCallback) {
        loadCallback.end(unitId, new InterstitialAd(), 0);
    }
}
