// Stand-in for the ad SDK's load callback base (not available here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Told on the main looper how an ad load ended: onAdLoaded with the loaded ad, onAdFailedToLoad
 * with the load error.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Ends a load after delayMillis: ad for a non-empty unit id, else a load error. */
    public final void end(final String unitId, final AdT ad, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    onAdFailedToLoad(new LoadAdError());
                } else {
                    onAdLoaded(ad);
                }
            }
        }, delayMillis);
    }
}
