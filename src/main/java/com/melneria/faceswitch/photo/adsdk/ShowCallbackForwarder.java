/*
 * Splash_Activity uses this after a failed load, so the splash step ends whatever
 * showAdIfAvailable reports.
 */
package com.melneria.faceswitch.photo.adsdk;

import unnamed.SplashCallback;

// Forwards both AppOpenManager callbacks to the SplashCallback's onComplete.
public final class ShowCallbackForwarder implements AppOpenManager.AdShowCallback {
    public final SplashCallback callback;

    public ShowCallbackForwarder(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        callback.onComplete();
    }

    @Override
    public void onAdFailed() {
        callback.onComplete();
    }
}
