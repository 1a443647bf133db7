// Stand-in for the ad SDK's load callback base (not available here).
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Told on the main looper how an ad load ended: i with the loaded ad, h with the load error.
 */
public abstract class AdLoadCallback {
    public void i(Object ad) {
    }

    public void h(fx loadAdError) {
    }

    /** Ends a load after delayMillis: ad for a non-empty unit id, else a load error. */
    final void end(final String unitId, final Object ad, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unitId == null || unitId.isEmpty()) {
                    h(new fx());
                } else {
                    i(ad);
                }
            }
        }, delayMillis);
    }
}
