/*
 * Handles the HTTP reply to the splash screen's ad-config request. On success it parses a JSON
 * array, copies fields of its first object into SharedPreferences, reads them back into AdsHelper
 * statics, decides whether to show, wait for or load an app-open ad, then initialises ads and
 * fires any pending config listener once. On HTTP failure, and when parsing throws, it dismisses
 * the retry dialog and replaces the splash activity's Handler; after a parse failure the rest of
 * onSuccess still runs. It shares the Splash_Activity flags adLoadFinished and
 * shouldShowAdWhenReady with the load callbacks in Splash_Activity.loadAppOpenAd.
 */
package com.melneria.faceswitch.photo.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;

import unnamed.AdsHelper;
import unnamed.SplashCallback;

public final class AdsConfigHandler extends TextHttpResponseHandler {
  @Override
  public final void onSuccess(int statusCode, Header[] headers, String ads) {
    try {
      // The body must be a JSON array, and only its first object is read, so an empty array throws
      // and lands in the catch below.
      JSONArray json = new JSONArray(ads);

      SharedPreferences.Editor editor = AdsHelper.preferences.edit();

      // A missing key throws JSONException before apply is reached, so none of these edits are
      // saved.
      editor.putString("click", json.getJSONObject(0).getString("interstitial_click"));
      editor.putString("Banner1", json.getJSONObject(0).getString("admob_banner_id"));
      editor.putString("Native1", json.getJSONObject(0).getString("admob_native_id"));
      editor.putString("Inter1", json.getJSONObject(0).getString("admob_intersial_id"));
      editor.putString("Appopen1", json.getJSONObject(0).getString("admob_app_open_id"));
      editor.putString("Banner2", json.getJSONObject(0).getString("adex_banner_id"));
      editor.putString("Native2", json.getJSONObject(0).getString("adex_native_id"));
      editor.putString("Inter2", json.getJSONObject(0).getString("adex_intersial_id"));
      editor.putString("Privacy_policy", json.getJSONObject(0).getString("privacy_policy"));
      editor.putString("acc_link", json.getJSONObject(0).getString("acc_link"));
      editor.apply();
      editor.commit();
    } catch (Exception e) {
      // Parse failures get the same handling as an HTTP failure, but execution then continues
      // after this try block with whatever ids were stored earlier.
      this.dialog.dismiss();
      this.splashActivity.handler = new Handler();
    }

    AdsHelper adsHelper = AdsHelper.getInstance(this.hostActivity);
    // With a non-empty constructor id and a network, this shows the loaded ad or flags it to be
    // shown when the load ends. Otherwise, with a stored id and a network, it starts a new load
    // that shows the ad when ready. In every other case it ends the splash step at once.
    SplashCallback configCallback = new SplashCallback() {
      @Override
      public void onComplete() {
        String appOpenId = AdsHelper.preferences.getString("Appopen1", "");
        if (!AdsConfigHandler.this.appOpenUnitId.isEmpty()) {
          if (AdsConfigHandler.this.splashActivity.isNetworkAvailable()) {
            // adLoadFinished is set by the load callbacks in Splash_Activity.loadAppOpenAd,
            // whether the load succeeded or failed.
            if (AdsConfigHandler.this.splashActivity.adLoadFinished) {
              AdsConfigHandler.this.splashActivity.appOpenManager.showAdIfAvailable(
                  new AppOpenManager.AdShowCallback() {
                    public void onAdClosed() {
                      AdsConfigHandler.this.callback.onComplete();
                    }

                    public void onAdFailed() {
                      AdsConfigHandler.this.callback.onComplete();
                    }
                  });
            } else {
              // The load callbacks check this flag and show the ad themselves when the load ends.
              AdsConfigHandler.this.splashActivity.shouldShowAdWhenReady = true;
            }
            // Returning here keeps the branch below from starting a second load.
            return;
          }
        }
        if (!appOpenId.isEmpty() && AdsConfigHandler.this.splashActivity.isNetworkAvailable()) {
          AdsConfigHandler.this.splashActivity.shouldShowAdWhenReady = true;
          // The flag is set first so the load callback shows the ad as soon as it arrives;
          // loadAppOpenAd builds a fresh AppOpenManager.
          AdsConfigHandler.this.splashActivity.loadAppOpenAd(AdsConfigHandler.this.hostActivity, AdsConfigHandler.this.callback);
        } else {
          AdsConfigHandler.this.callback.onComplete();
        }
      }

      @Override
      public void onRetry() {
        AdsConfigHandler.this.callback.onComplete();
      }
    };
    Context context = AdsHelper.context;

    // Reopens the private preferences file named after the package, the same file Splash_Activity
    // wrote to, so the values just saved are read back.
    AdsHelper.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    try {
      AdsHelper.preferences.getString("Banner1", "");

      // Native and interstitial ids of both sets go into AdsHelper statics; an absent key gives an
      // empty string.
      AdsHelper.nativeId = AdsHelper.preferences.getString("Native1", "");
      AdsHelper.interstitialId = AdsHelper.preferences.getString("Inter1", "");

      AdsHelper.preferences.getString("Appopen1", "");

      AdsHelper.preferences.getString("Banner2", "");
      AdsHelper.nativeId2 = AdsHelper.preferences.getString("Native2", "");
      AdsHelper.interstitialId2 = AdsHelper.preferences.getString("Inter2", "");

      AdsHelper.preferences.getString("Privacy_policy", "");

      AdsHelper.preferences.getString("acc_link", "");
      // parseInt throws on an empty or non-numeric "click"; interstitialClick then keeps its value
      // and the callback, initAds and the listener still run.
      try {
        AdsHelper.interstitialClick = Integer.parseInt(AdsHelper.preferences.getString("click", ""));
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }

      // This runs the app-open decision synchronously; any load or show it starts finishes later
      // through its own callbacks.
      configCallback.onComplete();

      adsHelper.initAds();
      AdsHelper.ConfigListener listener = AdsHelper.configListener;
      // The listener is called at most once, because it is cleared after use and a later reply
      // finds null.
      if (listener != null) {
        listener.onConfigLoaded();
        AdsHelper.configListener = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    // Only the dialog and the handler are touched on failure; the SplashCallback is not called
    // here.
    this.dialog.dismiss();
    this.splashActivity.handler = new Handler();
  }

  /**
   * Keeps the splash activity, its retry dialog, the activity used for loading ads, the callback
   * that ends the splash step and the app-open id read from preferences before the request.
   */
  public AdsConfigHandler(Splash_Activity splashActivity, Dialog dialog, TextView textView, Activity hostActivity, SplashCallback callback, String appOpenId) {
    this.splashActivity = splashActivity;
    this.dialog = dialog;
    this.hostActivity = hostActivity;
    this.callback = callback;
    this.appOpenUnitId = appOpenId;
  }

  public final Activity hostActivity;

  public final SplashCallback callback;

  public final String appOpenUnitId;

  public final Dialog dialog;

  public final Splash_Activity splashActivity;
}
