package unnamed;

import com.melneria.faceswitch.photo.adsdk.AppOpenManager;

import java.util.Date;

/**
 * Stores a loaded app open ad and its load time in the manager, for the next return to the app.
 */
public final class AppOpenLoadCallback extends y4.a {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void i(Object appOpenAd) {
        manager.appOpenAd = (y4) appOpenAd;
        manager.loadTime = (new Date()).getTime();
    }
}
