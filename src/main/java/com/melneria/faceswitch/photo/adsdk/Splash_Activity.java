/*
 * Runs the splash step. startSplashFlow builds a non-cancellable retry dialog, loads an app-open
 * ad when an id is already stored, schedules SplashDelayRunnable after one second and requests the
 * ad config, whose reply AdsConfigHandler handles. loadAppOpenAd creates a fresh AppOpenManager
 * and loads an ad; its callbacks set adLoadFinished and, if shouldShowAdWhenReady is set, show the
 * ad and end with the SplashCallback's onComplete. The flags and the handler are public because
 * AdsConfigHandler reads and sets them.
 */
package com.melneria.faceswitch.photo.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.loopj.android.http.AsyncHttpClient;

import bratelio.kawaiiphotoeditor.R;
import bratelio.kawaiiphotoeditor.SplashActivity;

import unnamed.AdsHelper;
import unnamed.SplashCallback;
import unnamed.SplashDelayRunnable;

public class Splash_Activity extends AppCompatActivity {

    public static final int NO_ERROR_CODE = 0;
    public Handler handler;

    /**
     * The retry button retries only while this is true; it is set false when no network is found
     * at start.
     */
    public boolean canContinue;

    public boolean adLoadFinished = false;
    public boolean shouldShowAdWhenReady = false;

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);
    }

    public final void startSplashFlow(Activity activity, SplashCallback callback) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(view);

        TextView retryTextView = view.findViewById(R.id.retry_buttton);

        String appOpenId;

        if (!isNetworkAvailable()) {
            canContinue = false;
            // showing Error Dialog
            dialog.show();
        }
        // Preferences must be set here before any AppOpenManager is built, because its constructor
        // reads the app-open id from them.
        AdsHelper.preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        appOpenId = AdsHelper.preferences.getString("Appopen1", "");


        // This uses the id saved by an earlier config reply; when none is stored, no load starts
        // here and AdsConfigHandler decides later.
        if (!appOpenId.isEmpty()) {
            if (isNetworkAvailable()) {
                loadAppOpenAd(activity, callback);

            }
        }
        dialog.dismiss();

        handler = new Handler();
        // The runnable takes this activity cast to SplashActivity, so the cast throws
        // ClassCastException on any other instance.
        handler.postDelayed(new SplashDelayRunnable((SplashActivity) this, retryTextView, activity, dialog), 1000);


        retryTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canContinue) { // no error
                    dialog.dismiss();
                    callback.onRetry();
                } else { // we have error
                    // Opens system settings so the user can turn on a network; the request code is
                    // 0.
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), NO_ERROR_CODE);
                }
            }
        });


        // Now we need to check our config
        AsyncHttpClient client = new AsyncHttpClient();

        // The base URL comes from preferences under ads_config_base, with a built-in default; the
        // account id is the app_id string resource.
        String Url_ads = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ads_config_base", "https://adsconfig.example") + "/api/ads.php?accountid=" + getResources().getString(R.string.app_id);

            // The request is asynchronous; AdsConfigHandler receives the id read above, which is
            // the value stored before this reply.
            client.get(Url_ads, new AdsConfigHandler(this, dialog, retryTextView, activity, callback, appOpenId));



    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, and that counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void loadAppOpenAd(Activity activity, SplashCallback callback) {
        // Each call makes a new manager, and each manager registers its own lifecycle callbacks
        // and process observer.
        appOpenManager = new AppOpenManager(activity);

        final AppOpenManager.AdShowCallback adShowCallback = new AppOpenManager.AdShowCallback() {
            @Override
            public void onAdClosed() {
                // AppOpenAdLoader calls this once the ad has loaded. The ad is shown now only if
                // AdsConfigHandler already asked for it; otherwise that handler finds
                // adLoadFinished and shows it.
                adLoadFinished = true; // Ad loading is finished
                if (shouldShowAdWhenReady) {
                    appOpenManager.showAdIfAvailable(new AppOpenManager.AdShowCallback() {
                        @Override
                        public void onAdClosed() {
                            callback.onComplete();
                        }

                        @Override
                        public void onAdFailed() {
                            callback.onComplete();
                        }
                    });
                }
            }

            @Override
            public void onAdFailed() {
                // After a failed load the new manager holds no ad, so showAdIfAvailable reports
                // failure and the forwarder turns that into onComplete.
                adLoadFinished = true; // Ad loading is finished
                if (shouldShowAdWhenReady) {
                    appOpenManager.showAdIfAvailable(new ShowCallbackForwarder(callback));
                }
            }
        };
        // This is always true for a manager just built, since it holds no ad yet.
        if (!appOpenManager.isAdAvailable()) {
            // AppOpenAdLoader puts the loaded ad into the manager and then calls adShowCallback.
            appOpenManager.loadCallback = new AppOpenAdLoader(appOpenManager, adShowCallback);
            AdRequest request = new AdRequest(new AdRequest.Builder());
            AppOpenAd.load(activity, AppOpenManager.adUnitId, request,
                    appOpenManager.loadCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


}
