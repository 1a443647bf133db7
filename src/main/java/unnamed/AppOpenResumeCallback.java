package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.melneria.faceswitch.photo.adsdk.AppOpenManager;

/**
 * Follows the app open ad shown on a return to the app. When it closes, the ad is used up, the
 * showing flags are reset and the next one loads.
 */
public final class AppOpenResumeCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenResumeCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        AppOpenManager.isStartShowing = false;
        manager.loadAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
