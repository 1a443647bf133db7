// Stand-in for the ad SDK's error event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/** Hands a load failure to a listener. */
public final class ErrorAction extends FailureAction {
    public ErrorAction(int kind, zze error) {
        super(error);
    }
}
