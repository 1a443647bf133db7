package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import bratelio.kawaiiphotoeditor.SplashActivity;

/**
 * Runs 1 s into the splash flow. Offline it shows the retry dialog, whose button then opens the
 * system settings, and looks again a second later while the button is on screen; online it lets
 * the button retry the splash.
 */
public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity splashActivity;
    public final TextView retryButton;
    public final Dialog dialog;

    public SplashDelayRunnable(SplashActivity splashActivity, TextView retryButton, Activity activity, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.retryButton = retryButton;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (splashActivity.isNetworkAvailable()) {
            splashActivity.canContinue = true;
        } else {
            splashActivity.canContinue = false;
            dialog.show();
            retryButton.postDelayed(this, 1000);
        }
    }
}
