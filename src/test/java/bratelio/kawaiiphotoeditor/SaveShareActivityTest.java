/*
 * Robolectric tests of the save and share screen, each started with the JPEG bytes of a 40x30
 * magenta image in the byteArray extra. Before each test the shadow external storage root becomes
 * the parent of DCIM, and the static AdsHelper interstitial state is cleared. The tests cover the
 * image view and its full-screen dialog, saving into DCIM/<app_name> with a media scan broadcast,
 * sharing to three apps by package and through rate app, and My album with and without a loaded
 * interstitial. assertShared checks the chooser's inner send intent and the shared copy under
 * DCIM.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdsHelper;

/** The save and share screen, started as the editor starts it. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

    @Before
    public void reset() {
        // As on a device, DCIM lies in the external storage root that the FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // This is the same ad reset as in MainMenuTest, so an interstitial exists only after
        // loadInterstitial.
        AdsHelper.interstitialAd = null;
        AdsHelper.interstitialId = "";
    }

    private SaveShareActivity start() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The checks below look for width 40 to confirm the decoded image arrived whole.
        image.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        Intent intent = new Intent(app, SaveShareActivity.class).putExtra("byteArray", bytes.toByteArray());
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup().get();
    }

    @Test
    public void imageShowsAndOpensFullScreen() {
        SaveShareActivity screen = start();
        // The result view shows the decoded bitmap, and clicking it opens a dialog that holds the
        // same Bitmap instance.
        assertEquals(40, ((BitmapDrawable) screen.resultView.getDrawable()).getBitmap().getWidth());
        screen.resultView.performClick();
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertSame(screen.resultBitmap, ((BitmapDrawable) full.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesJpegOrSaysFileNotFound() throws Exception {
        SaveShareActivity screen = start();
        File folder = new File(dcim, app.getString(R.string.app_name));
        dcim.mkdirs();
        // A plain file sits where the save folder should be, so saving fails with the File Not
        // Found toast.
        folder.createNewFile();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("File Not Found", ShadowToast.getTextOfLatestToast());

        // With the blocking file removed, saving creates the folder and writes a JPEG with a
        // digits-only name that decodes back to width 40.
        folder.delete();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("Save your image successful", ShadowToast.getTextOfLatestToast());
        assertEquals(folder, screen.savedFile.getParentFile());
        assertTrue(screen.savedFile.getName().matches("\\d+\\.jpg"));
        assertEquals(40, BitmapFactory.decodeFile(screen.savedFile.getPath()).getWidth());
        // The first broadcast is the scan of the saved file, so the failed save sent none.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(screen.savedFile), scan.getData());
    }

    private void assertShared(SaveShareActivity screen, String packageName) {
        // Sharing starts a chooser, and the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant flag lets the target app open the FileProvider Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("Made with #Kawaii Photo Editor android app", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(packageName, send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("bratelio.kawaiiphotoeditor.provider", stream.getAuthority());
        // The shared image is written as DCIM/Camera/image.jpg under the dcim directory.
        assertTrue(new File(dcim, "DCIM/Camera/image.jpg").isFile());
    }

    @Test
    public void sharesToInstalledAppsOrSaysNotInstalled() {
        SaveShareActivity screen = start();
        int[] buttons = {R.id.btn_facebook, R.id.btn_instra, R.id.btn_what};
        String[][] apps = {{"com.facebook.katana", "Facebook"}, {"com.instagram.android", "Instagram"},
                {"com.whatsapp", "Whatsapp"}};
        // Before its package is installed, each button shows "<name> it not installed!" and starts
        // nothing. Afterwards it shares with the send intent aimed at that package.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(apps[i][1] + " it not installed!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i][0];
            shadowOf(app.getPackageManager()).installPackage(info);
            screen.findViewById(buttons[i]).performClick();
            assertShared(screen, apps[i][0]);
        }
        // Rate app shares the same way but sets no target package.
        screen.findViewById(R.id.rateapp).performClick();
        assertShared(screen, null);
    }

    @Test
    public void myAlbumOpensCreationsAfterInterstitialAndBackCloses() {
        SaveShareActivity screen = start();
        // With no interstitial, My album starts MyCreation at once and finishes the screen.
        screen.findViewById(R.id.myalbum).performClick();
        assertEquals(MyCreation.class.getName(), MainMenuTest.nextStarted(screen));
        assertTrue(screen.isFinishing());

        screen = start();
        // No MainMenu is created in this test, so its static appContext is set by hand before
        // loading the interstitial.
        MainMenu.appContext = app;
        MainMenuTest.loadInterstitial(screen);
        screen.findViewById(R.id.myalbum).performClick();
        // With an interstitial loaded nothing starts at first, and MyCreation follows only after
        // the main looper is idled.
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyCreation.class.getName(), MainMenuTest.nextStarted(screen));
        assertTrue(screen.isFinishing());

        screen = start();
        // Back finishes this screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
