// Stand-in for the ad SDK's native ad (not available here): no ad network.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * Native ad: the assets an app lays out in its own views. A load ends on the next turn of the main
 * looper.
 */
public final class NativeAd {
    public final String headline;

    NativeAd(String headline) {
        this.headline = headline;
    }

    /** Loads a native ad for unitId and tells loadCallback. */
    public static void load(Context context, String unitId, AdRequest request, AdLoadCallback<NativeAd> loadCallback) {
        loadCallback.end(unitId, new NativeAd("Ad " + unitId), 0);
    }
}
