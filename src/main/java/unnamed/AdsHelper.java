package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The app's ad helper. AdsConfigHandler copies the fetched ad ids into its static fields; the
 * screens show the native ad and the interstitial through it.
 */
public final class AdsHelper {
    /** The package's preferences, where AdsConfigHandler stores the fetched config. */
    public static SharedPreferences preferences;
    public static Context context;
    public static String nativeId = "";
    public static String interstitialId = "";
    public static String nativeId2 = "";
    public static String interstitialId2 = "";
    /** The config's interstitial_click value. */
    public static int interstitialClick;
    /** Told once, after the config has been copied in. */
    public static ConfigListener configListener;
    /** The loaded interstitial, null until one is loaded and again while one shows. */
    public static InterstitialAd interstitialAd;

    static AdsHelper instance;

    public interface ConfigListener {
        void onConfigLoaded();
    }

    /** Told when an interstitial has closed. */
    public interface AdCallback {
        void onComplete();
    }

    public static AdsHelper getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    /** Loads an interstitial for interstitialId. */
    public void initAds() {
        if (!TextUtils.isEmpty(interstitialId)) {
            InterstitialAd.load(context, interstitialId, new AdRequest(new AdRequest.Builder()), new AdLoadCallback<InterstitialAd>() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });
        }
    }

    /** Loads a native ad for nativeId and shows it in container. */
    public void showNativeAd(final ViewGroup container) {
        if (TextUtils.isEmpty(nativeId)) {
            return;
        }
        NativeAd.load(context, nativeId, new AdRequest(new AdRequest.Builder()), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                TextView headline = new TextView(container.getContext());
                headline.setText(ad.headline);
                container.removeAllViews();
                container.addView(headline);
            }
        });
    }

    /**
     * Shows the loaded interstitial over activity; callback runs when it closes (or fails to
     * show), then the next one loads.
     */
    public void showInterstitial(Activity activity, final AdCallback callback) {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onComplete();
                initAds();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdDismissedFullScreenContent();
            }
        });
        ad.show(activity);
    }
}
