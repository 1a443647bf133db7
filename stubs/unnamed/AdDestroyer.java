// Stand-in for the ad SDK's native ad destroyer (not available here).
package unnamed;

public class AdDestroyer {
    public final Callback callback;
    public final AdAssets assets;

    public AdDestroyer(Callback callback, AdAssets assets) {
        this.callback = callback;
        this.assets = assets;
    }

    public interface Callback {
        void onDestroy();
    }
}
