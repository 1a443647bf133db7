/*
 * Holds one app-open ad, loads it with the unit id from preferences and tracks the current
 * activity through application lifecycle callbacks. It shows the ad either when the splash flow
 * asks or when the process returns to the foreground. Loads go through AppOpenAd.load with a
 * callback that stores the ad and loadTime, and isAdAvailable treats an ad older than four hours
 * as gone. Static flags shared across instances record whether an ad is on screen, whether the
 * splash show attempt has ended and whether a foreground show has started; onStart reads them to
 * decide between showing and loading.
 */
package com.melneria.faceswitch.photo.adsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import unnamed.AdsHelper;
import unnamed.AppOpenLoadCallback;
import unnamed.AppOpenResumeCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * This is static, so each new manager overwrites it with the latest stored id and every load
     * uses that id.
     */
    public static String adUnitId;
    public static boolean isShowingAd = false;
    /**
     * Set once the splash show attempt has ended in any way; until then onStart neither shows nor
     * loads.
     */
    public static boolean isAdFlowDone = false;

    public AppOpenAd appOpenAd = null;

    public Activity currentActivity;

    /**
     * Only set to true in this class; once it is true, onStart falls through to loading instead of
     * showing.
     */
    public static boolean isStartShowing=false;

    public final Activity activity;

    /**
     * Milliseconds since the epoch of the last successful load; it only matters once appOpenAd is
     * non-null.
     */
    public long loadTime = 2;

    public interface AdShowCallback {
        void onAdClosed();

        void onAdFailed();
    }

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        // Registered with the application, so every activity of the app, on every API level, sets
        // currentActivity, also after this one is gone.
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);

        // Read at construction, so AdsHelper.preferences must already be set; an absent key gives
        // an empty id.
        adUnitId = AdsHelper.preferences.getString("Appopen1", "");

        // Process-wide observer, so onStart fires when the app as a whole comes to the foreground,
        // not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Loading is skipped while a fresh ad is held, so at most one ad is kept.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenLoadCallback(AppOpenManager.this);

        AdRequest request = new AdRequest(new AdRequest.Builder());

        AppOpenAd.load(this.activity, adUnitId, request, loadCallback);
    }

    /**
     * Checks that an ad is loaded and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        // For example, an ad loaded at time T stays available until T + 14,400,000 ms, which is 4
        // × 3600 × 1000. Before any load appOpenAd is null, so the initial loadTime of 2 is never
        // compared.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * Shows the ad if one is available, otherwise reports a failure to the callback.
     */
    public final void showAdIfAvailable(final AdShowCallback callback) {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            // The shown ad is dropped so that isAdAvailable turns false and the
                            // next onStart loads a new one.
                            appOpenAd = null;
                            isShowingAd = false;
                            callback.onAdClosed();
                            isAdFlowDone = true;
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show keeps the ad, so a later call may try it again while
                            // it is under four hours old.
                            callback.onAdFailed();
                            isAdFlowDone = true;
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                            isAdFlowDone = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity comes from the lifecycle callbacks below; it is null after any
            // activity is destroyed, until another one starts or resumes.
            appOpenAd.show(currentActivity);
        } else {
            callback.onAdFailed();
        }
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing happens on foreground until the splash show attempt has finished.
        if(isAdFlowDone) {
            boolean startShowing = isStartShowing;
            if (!isShowingAd && !startShowing && isAdAvailable()) {
                isStartShowing = true;
                AppOpenResumeCallback resumeCallback = new AppOpenResumeCallback(AppOpenManager.this);
                appOpenAd.setFullScreenContentCallback(resumeCallback);
                appOpenAd.show(currentActivity);
            } else {
                // Reached when an ad is on screen, when a foreground show already started, or when
                // no fresh ad is held; loadAd returns early if an ad is held.
                loadAd();
            }
        }
    }


    /**
     * ActivityLifecycleCallback methods
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even if another activity is still current.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityPostCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPostPaused(Activity activity) {
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
    }

    @Override
    public final void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
    }

    @Override
    public final void onActivityPostStopped(Activity activity) {
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
    }

    @Override
    public final void onActivityPreResumed(Activity activity) {
    }

    @Override
    public final void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
