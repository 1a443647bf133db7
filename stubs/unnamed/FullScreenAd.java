// Stand-in for the ad SDK's full-screen ad base (not available here): no ad network.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A loaded full-screen ad. Showing it reports shown, then dismissed, on the main looper.
 */
public abstract class FullScreenAd {
    FullScreenContentCallback callback;

    /** Sets the callback told when the ad shows and closes. */
    public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over activity. */
    public final void show(Activity activity) {
        final FullScreenContentCallback shownCallback = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                shownCallback.onAdShowedFullScreenContent();
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                shownCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
