// Stand-in for the ad SDK's load-failure event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Hands a load failure to a listener. */
public class FailureAction implements ListenerAction {
    final zze error;

    public FailureAction(zze error) {
        this.error = error;
    }

    @Override
    public void accept(AdEventListener listener) {
        ((AdFailureListener) listener).onAdFailedToLoad(this.error);
    }
}
