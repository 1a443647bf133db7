// Stand-in for the ad SDK's error event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Hands a load failure to a listener; kind is the sender's number for the event. */
public final class ErrorAction extends FailureAction {
    public final int kind;

    public ErrorAction(int kind, zze error) {
        super(error);
        this.kind = kind;
    }
}
