// Stand-in for the ad SDK's ad size event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

/** Hands a loaded ad's size to a listener, as LoadedAction does. */
public final class AdSizeAction extends LoadedAction {
    public AdSizeAction(int kind, zzs size) {
        super(kind, size);
    }
}
