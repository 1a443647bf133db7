/*
 * Load callback for an app-open ad started from Splash_Activity. On success it stores the ad and
 * its load time in the AppOpenManager, which feed the four-hour check in isAdAvailable. On either
 * outcome it reports to the given AdShowCallback.
 */
package com.melneria.faceswitch.photo.adsdk;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {

  @Override
  public final void onAdLoaded(AppOpenAd appOpenAd) {
    manager.appOpenAd = appOpenAd;
    manager.loadTime = (new Date()).getTime();
    // Here onAdClosed means the load ended with an ad, not that one was shown or closed.
    callback.onAdClosed();

  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    callback.onAdFailed();

  }

  public AppOpenAdLoader(AppOpenManager manager, AppOpenManager.AdShowCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  public final AppOpenManager manager;
  public final AppOpenManager.AdShowCallback callback;
}
