package unnamed;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melneria.faceswitch.photo.adsdk.AppOpenManager;

import java.util.Date;

/**
 * Stores a loaded app open ad and its load time in the manager, for the next return to the app.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.loadTime = (new Date()).getTime();
    }
}
