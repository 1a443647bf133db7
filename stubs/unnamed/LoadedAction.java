// Stand-in for the ad SDK's loaded event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

/** Hands a loaded ad's size to a listener. */
public class LoadedAction implements ListenerAction {
    final zzs size;

    public LoadedAction(int kind, zzs size) {
        this.size = size;
    }

    @Override
    public void accept(AdEventListener listener) {
        ((AdLoadListener) listener).onAdLoaded(this.size);
    }
}
