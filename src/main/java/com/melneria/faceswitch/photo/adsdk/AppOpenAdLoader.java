package com.melneria.faceswitch.photo.adsdk;

import java.util.Date;

import unnamed.fx;
import unnamed.y4;

/**
 * On success, stores the ad and its load time in the manager and reports onAdClosed. On failure,
 * reports onAdFailed.
 */
public final class AppOpenAdLoader extends y4.a {

  @Override
  public final void i(Object appOpenAd) {
    y4 ad = (y4) appOpenAd;
    manager.appOpenAd = ad;
    // Set together with the ad so the four-hour freshness window starts now.
    manager.loadTime = (new Date()).getTime();
    callback.onAdClosed();

  }

  @Override
  public final void h(fx loadAdError) {
    callback.onAdFailed();

  }

  public AppOpenAdLoader(AppOpenManager manager, AppOpenManager.AdShowCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  public final AppOpenManager manager;
  public final AppOpenManager.AdShowCallback callback;
}
