// Stand-in for the ad SDK's app open ad (not available here): no ad network.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import unnamed.FullScreenAd;

/**
 * App open ad. A load takes LOAD_MILLIS on the main looper clock, as a network request would, so
 * it may end before or after other requests started with it.
 */
public final class AppOpenAd extends FullScreenAd {
    public static final long LOAD_MILLIS = 500;

    /** Loads an app open ad for unitId and tells loadCallback. */
    public static void load(Context context, String unitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        loadCallback.end(unitId, new AppOpenAd(), LOAD_MILLIS);
    }

    /** Load callback of the app open ad. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
