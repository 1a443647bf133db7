/*
 * Builds SplashActivity, waits until it starts another activity, checks that the target is
 * MainMenu, then opens that screen, draws it and saves the drawing. Before the splash is built,
 * the base URL of the AdsConfigServer loaded from the JSON stub is stored in the app's
 * package-named preferences under "ads_config_base". The wait loop alternates real sleeps with
 * main-looper idling, so work on other threads and posted or delayed callbacks both get to run.
 * The server is stopped in the finally block, whether the test passes or fails.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adsconfig.AdsConfigServer;

/**
 * The app's start here: SplashActivity in Robolectric, its ads config from the stand-in server on
 * 127.0.0.1, through the splash to the main menu. Prints each screen and writes
 * target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Test
    public void splashEndsOnTheMainMenu() throws Exception {
        AdsConfigServer server = AdsConfigServer.start(new File("stubs/adsconfig/ads-config.json"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the value is stored before SplashActivity is
            // created on the next lines.
            app.getSharedPreferences(app.getPackageName(), 0).edit()
                    .putString("ads_config_base", server.baseUrl()).commit();
            // Sets up the ProcessLifecycleOwner initializer provider by hand before any activity
            // is built.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("Screen: SplashActivity");
            Intent next = null;
            // Polls at most 200 times. Each round sleeps 50 ms of real time and advances the main
            // looper 100 ms, so the splash gets up to 10 s of wall time and 20 s of looper time.
            // That covers delayed posts such as the 1 s SplashDelayRunnable. The loop stops at the
            // first started intent.
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
            Activity menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + menu.getClass().getSimpleName());
            View screen = menu.getWindow().getDecorView();
            // The bitmap takes the decor view's size, which setup() laid out under the
            // w360dp-h640dp qualifiers.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // FileOutputStream throws if the target directory does not exist.
            try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/main-menu.png");
        } finally {
            server.stop();
        }
    }
}
