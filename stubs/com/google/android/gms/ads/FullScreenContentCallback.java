// Stand-in for the ad SDK's full-screen content callback (not available here).
package com.google.android.gms.ads;

/**
 * Told on the main looper about a full-screen ad: dismissed, failed to show, shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
