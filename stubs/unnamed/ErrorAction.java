// Stand-in for the ad SDK's error event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Hands a load failure to a listener; kind is the sender's number for the event. */
public final class ErrorAction implements ListenerAction {
    public final int kind;
    private final zze error;

    public ErrorAction(int kind, zze error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public void accept(AdEventListener listener) {
        ((AdFailureListener) listener).onAdFailedToLoad(this.error);
    }
}
