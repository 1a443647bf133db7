// Stand-in for the ad SDK's full-screen ad base (not available here): no ad network.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded full-screen ad. Showing it reports shown, then dismissed, on the main looper.
 */
public abstract class FullScreenAd {
    dq0 callback;

    /** Sets the callback told when the ad shows and closes. */
    public final void b(dq0 callback) {
        this.callback = callback;
    }

    /** Shows the ad over activity. */
    public final void c(Activity activity) {
        final dq0 shownCallback = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                shownCallback.c();
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                shownCallback.a();
            }
        });
    }
}
