/*
 * Startup screen built on Splash_Activity. It sets the title font from an asset, then hands
 * control to startSplashFlow with a callback. On completion it marks the ad flow done, opens
 * MainMenu and finishes itself; on retry it starts itself again.
 */
package bratelio.kawaiiphotoeditor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.melneria.faceswitch.photo.adsdk.AppOpenManager;
import com.melneria.faceswitch.photo.adsdk.Splash_Activity;

import unnamed.SplashCallback;

public class SplashActivity extends Splash_Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        TextView lsg = findViewById(R.id.textTitle);
        // createFromAsset throws if the font file is not in assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Regular.otf");
        lsg.setTypeface(font);
        startSplashFlow(SplashActivity.this, new SplashCallback() {
            @Override
            public final void onComplete() {
                // The static flag is set before MainMenu is started, so it is already true when
                // MainMenu runs.
                AppOpenManager.isAdFlowDone = true;
                startActivity(new Intent(SplashActivity.this, MainMenu.class));
                finish();
            }

            @Override
            public final void onRetry() {
                // On retry a new SplashActivity starts and this one finishes, so the whole
                // splash flow runs again.
                startActivity(new Intent(SplashActivity.this, SplashActivity.class));
                finish();
            }
        });
    }
}
