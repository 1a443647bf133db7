// Stand-in for the ad SDK's loaded event action (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

/** Hands a loaded ad's size to a listener; kind is the sender's number for the event. */
public class LoadedAction implements ListenerAction {
    public final int kind;
    private final zzs size;

    public LoadedAction(int kind, zzs size) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public void accept(AdEventListener listener) {
        ((AdLoadListener) listener).onAdLoaded(this.size);
    }
}
