// Stand-in for the ad SDK's ad load operation (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public class LoadOperation {
    public final Owner owner;

    public LoadOperation(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }

    public interface Listener {
        void onFailure(zze error);
    }
}
