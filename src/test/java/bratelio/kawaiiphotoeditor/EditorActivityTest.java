/*
 * Drives EditorActivity through opening an image, crop, rotate and flip, gallery and camera
 * import, Back handling, saving, and the filter and frame panels. Each test writes a PNG with
 * known coloured quarters to the cache dir and opens the editor on it through the "image_Uri"
 * extra. Helpers click or pick and then give the main looper 1 s, so posted layout work and
 * delayed panel steps such as hiding the menu scroll run first. Colours are sampled at fractions
 * of the bitmap size, which keeps checks valid whatever size the editor scales to.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import bratelio.kawaiiphotoeditor.Custom.ClipArt;
import unnamed.AdsHelper;
import unnamed.LookupFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    private static final int GREEN = Color.GREEN;
    private static final int RED = Color.RED;
    private EditorActivity a;

    @Before
    public void setUp() {
        // AsyncTask work runs synchronously on the calling thread, so image loading finishes
        // within the click or idle that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the static interstitial and its id so saving starts with no ad loaded.
        AdsHelper.interstitialAd = null;
        AdsHelper.interstitialId = "";
        MainMenu.appContext = RuntimeEnvironment.getApplication();
    }

    // A w x h picture: right half blue, bottom-left quarter red, top-left quarter green.
    private static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        // clipRect intersects with the current clip, so the second call narrows the first. For
        // 40x20, columns 0-19 are red, except rows 0-9 of those columns, which are green.
        c.clipRect(0, 0, w / 2, h);
        c.drawColor(RED);
        c.clipRect(0, 0, w / 2, h / 2);
        c.drawColor(GREEN);
        return b;
    }

    private static void write(Bitmap b, File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Uri file(String name, int w, int h) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        write(picture(w, h), f);
        return Uri.fromFile(f);
    }

    // Starts the editor as MainMenu does and lets its posted layout work and asset listing run.
    private void open(Uri uri) {
        // setup() takes the activity through create, start, resume and visible, as a launch from
        // MainMenu would.
        a = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("image_Uri", uri.toString())).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void pick(int index) {
        // Clicks list position index with no row view and id equal to the index.
        a.effectList.performItemClick(null, index, index);
        idle();
    }

    private static Bitmap bitmap(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private Bitmap shown() {
        return bitmap(a.editorImage);
    }

    private static int at(Bitmap b, float x, float y) {
        // Picks a pixel by fraction of the size. For example, (.75, .1) on a 40x20 bitmap reads
        // column 30, row 2.
        return b.getPixel((int) (b.getWidth() * x), (int) (b.getHeight() * y));
    }

    @Test
    public void opensTheImageFittedAndAsksForOneWhenUnreadable() throws Exception {
        open(file("in.png", 40, 20));
        assertEquals(40, a.editorBitmap.getWidth());
        int width = a.mainLayout.getWidth();
        // The layout is taller than half its width, so the 2:1 picture is fitted by width:
        // editorWidth is the layout width and editorHeight is half of it.
        assertTrue(width > 0 && width / 2 < a.mainLayout.getHeight());
        assertEquals(width, a.editorWidth);
        assertEquals(width / 2, a.editorHeight);
        assertEquals(width / 2, a.resizeLayout.getHeight());

        // An unreadable URI leaves editorBitmap null. Opening crop then only shows a toast, and
        // the main menu stays visible.
        open(Uri.parse("file:///missing.png"));
        assertNull(a.editorBitmap);
        click(R.id.subcrop);
        assertEquals("Please import your image to editor !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.cropPanel.getVisibility());
        assertEquals(View.VISIBLE, a.mainMenuScroll.getVisibility());
    }

    @Test
    public void cropsToTheChosenRatioOnApplyKeepsOnCancelAndAddsACropPiece() throws Exception {
        open(file("in.png", 40, 20));
        int w = a.editorWidth;
        int h = a.editorHeight;
        click(R.id.subcrop);
        assertEquals(View.VISIBLE, a.cropView.getVisibility());
        assertEquals(View.GONE, a.editorImage.getVisibility());
        assertEquals(View.GONE, a.mainMenuScroll.getVisibility());
        assertEquals(w, a.cropView.getCroppedImage().getWidth());
        // The picture is 2:1, wider than any of these ratios, including 16:9, so each crop keeps
        // the full height h. Its width is h * rx / ry in integer division; 3:2 gives h * 3 / 2.
        int[][] ratios = {{R.id.laysquare, 1, 1}, {R.id.lay32, 3, 2}, {R.id.lay46, 4, 6}, {R.id.lay57, 5, 7},
                {R.id.lay810, 8, 10}, {R.id.lay169, 16, 9}};
        for (int[] ratio : ratios) {
            click(ratio[0]);
            Bitmap cropped = a.cropView.getCroppedImage();
            assertEquals(h, cropped.getHeight());
            assertEquals(h * ratio[1] / ratio[2], cropped.getWidth());
        }
        click(R.id.layfreeform);
        assertEquals(w, a.cropView.getCroppedImage().getWidth());
        click(R.id.laysquare);
        click(R.id.llapply);
        // The applied crop is measured in displayed pixels: the bitmap becomes an h by h square,
        // and the editor area turns square to match.
        assertEquals(h, a.editorBitmap.getWidth());
        assertEquals(h, a.editorBitmap.getHeight());
        assertEquals(a.editorWidth, a.editorHeight);
        assertEquals(View.VISIBLE, a.editorImage.getVisibility());
        assertEquals(View.GONE, a.cropView.getVisibility());

        click(R.id.subcrop);
        click(R.id.lay169);
        // Cancel drops the 16:9 choice, so the square from the earlier apply stays.
        click(R.id.llcancel);
        assertEquals(a.editorBitmap.getWidth(), a.editorBitmap.getHeight());
        assertEquals(a.editorWidth, a.editorHeight);

        click(R.id.subcrop);
        click(R.id.ivCroptool);
        // While a crop piece is being cut, the apply button is disabled. ivCropdone adds the piece
        // as a single ClipArt and enables apply again.
        assertFalse(a.applyButtonPanel.isEnabled());
        assertEquals(View.VISIBLE, a.cropView.getVisibility());
        click(R.id.ivCropdone);
        assertEquals(1, a.clipArtLayer.getChildCount());
        assertTrue(a.clipArtLayer.getChildAt(0) instanceof ClipArt);
        assertEquals(View.VISIBLE, a.clipArtLayer.getVisibility());
        assertTrue(a.applyButtonPanel.isEnabled());
        assertEquals(View.GONE, a.cropView.getVisibility());
    }

    @Test
    public void turnsTheUntouchedImageFlipsTheShownOneApplyKeepsCancelRestores() throws Exception {
        open(file("in.png", 40, 20));
        click(R.id.subrotate);
        click(R.id.ivrotateright);
        // Turning right makes the width equal the old height, and green moves from the top left to
        // the top right. The turned picture is taller than wide, so it fills the layout's height.
        assertEquals(a.editorBitmap.getHeight(), shown().getWidth());
        assertEquals(GREEN, at(shown(), .75f, .1f));
        assertEquals(a.mainLayout.getHeight(), a.editorHeight);
        click(R.id.llcancel);
        // Cancel shows the very same editorBitmap instance again and restores the 2:1 area.
        assertSame(a.editorBitmap, shown());
        assertEquals(a.editorWidth / 2, a.editorHeight);

        click(R.id.subrotate);
        click(R.id.ivrotateleft);
        // Left then right lands back on the untouched orientation. The next left moves green to
        // the bottom left, the horizontal flip moves it to the bottom right, and the vertical flip
        // brings it to the top right.
        click(R.id.ivrotateright);
        assertEquals(a.editorBitmap.getWidth(), shown().getWidth());
        assertEquals(GREEN, at(shown(), .25f, .1f));
        click(R.id.ivrotateleft);
        assertEquals(GREEN, at(shown(), .25f, .9f));
        click(R.id.ivfliphor);
        assertEquals(GREEN, at(shown(), .75f, .9f));
        click(R.id.ivflipver);
        assertEquals(GREEN, at(shown(), .75f, .1f));
        click(R.id.llapply);
        assertEquals(GREEN, at(shown(), .75f, .1f));
        assertEquals(View.GONE, a.rotatePanel.getVisibility());

        // The panel opens on the applied turn, and Back drops a new one.
        click(R.id.subrotate);
        // The panel reopens on the applied state, and the new left turn is dropped by Back, so
        // green stays top right.
        click(R.id.ivrotateleft);
        a.onBackPressed();
        idle();
        assertEquals(GREEN, at(shown(), .75f, .1f));
    }

    @Test
    public void importsFromTheGalleryAndAsksTheCameraForAFile() throws Exception {
        open(file("in.png", 40, 20));
        ShadowActivity activity = shadowOf(a);
        click(R.id.ivphotocaptured);
        // The gallery is asked with request code 1456. Its result, a 20x40 picture, replaces
        // editorBitmap and, being tall, fills the layout height.
        ShadowActivity.IntentForResult gallery = activity.getNextStartedActivityForResult();
        assertEquals(1456, gallery.requestCode);
        activity.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(file("new.png", 20, 40)));
        idle();
        assertEquals(20, a.editorBitmap.getWidth());
        assertEquals(a.mainLayout.getHeight(), a.editorHeight);

        // Robolectric's external storage root differs from its public folders; on Android DCIM lies in it.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        click(R.id.ivcameracapture);
        // The camera button stays disabled until the camera result arrives. The request uses code
        // 25 and passes a content URI of the app's file provider as the "output" extra.
        assertFalse(a.cameraCaptureButton.isEnabled());
        ShadowActivity.IntentForResult camera = activity.getNextStartedActivityForResult();
        assertEquals(25, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra("output");
        assertEquals("content://bratelio.kawaiiphotoeditor.provider/dcim/DCIM/temp.png", output.toString());
        // The camera can write its picture there.
        write(picture(30, 10), a.cameraTempFile);
        activity.receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(10, a.editorBitmap.getWidth());
        assertEquals(30, a.editorBitmap.getHeight());
        assertEquals(GREEN, at(a.editorBitmap, .9f, .25f));
        assertTrue(a.cameraCaptureButton.isEnabled());
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() throws Exception {
        open(file("in.png", 40, 20));
        click(R.id.subrotate);
        a.onBackPressed();
        // The first Back only closes the open panel and shows the menu again.
        idle();
        assertEquals(View.GONE, a.rotatePanel.getVisibility());
        assertEquals(View.VISIBLE, a.mainMenuScroll.getVisibility());
        Dialog progress = ShadowDialog.getLatestDialog();
        a.onBackPressed();
        // The next Back opens no new dialog; the following one shows the exit dialog.
        assertSame(progress, ShadowDialog.getLatestDialog());
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // btn_2 only closes the dialog and keeps the editor. btn_1 starts MainMenu and finishes
        // the editor.
        exit.findViewById(R.id.btn_2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        assertEquals(MainMenu.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private byte[] saved() {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getByteArrayExtra("byteArray");
    }

    @Test
    public void savesTheShownImageAsJpegAfterTheInterstitialWhenOnline() throws Exception {
        open(file("in.png", 40, 20));
        click(R.id.save_btn);
        // With no interstitial id, saving goes straight to SaveShareActivity with a byteArray
        // extra. Its second byte is 0xD8, as in the JPEG start marker FF D8, and it decodes to the
        // displayed width.
        byte[] jpeg = saved();
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(a.editorWidth, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());

        AdsHelper.interstitialId = "unit";
        AdsHelper.getInstance(a).initAds();
        idle();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, saving again goes straight on even though ads have been
        // initialised with an id.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.save_btn);
        saved();
        shadowOf(cm).setActiveNetworkInfo(online);
        // Online, the click is checked before the looper runs: no activity has started yet and
        // interstitialAd is null. SaveShareActivity starts only after idling.
        a.findViewById(R.id.save_btn).performClick();
        assertNull(AdsHelper.interstitialAd);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        saved();
    }

    @Test
    public void filterItemDrivesALookupFilterApplyKeepsCancelRestores() throws Exception {
        open(file("in.png", 40, 20));
        click(R.id.subfilter);
        // The filter panel lists 19 items. Item 3 binds a LookupFilter whose lookup bitmap matches
        // lookup_03 and whose value starts at 1; seek bar progress 50 sets it to 0.5.
        assertEquals(19, a.effectList.getAdapter().getCount());
        pick(3);
        LookupFilter filter = (LookupFilter) a.propertyBinder.target.target;
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.drawable.lookup_03).getPixel(0, 0),
                filter.lookupBitmap.getPixel(0, 0));
        assertEquals(1f, filter.value, 0f);
        a.effectSeekBar.setProgress(50);
        assertEquals(0.5f, filter.value, 0f);
        Bitmap preview = shown();
        assertNotSame(a.editorBitmap, preview);
        click(R.id.llapply);
        // Apply keeps the preview bitmap instance. Cancel after picking another filter brings back
        // editorBitmap itself.
        assertSame(preview, shown());

        click(R.id.subfilter);
        pick(0);
        click(R.id.llcancel);
        assertSame(a.editorBitmap, shown());
    }

    @Test
    public void frameShowsOverTheImageApplyBakesItInCancelDropsIt() throws Exception {
        open(file("in.png", 40, 20));
        click(R.id.subborder);
        assertEquals(3, a.effectList.getAdapter().getCount());
        pick(0);
        // Frame 0 is shown in frameView over the picture, not in it, so cancel clears frameView
        // and leaves the picture's top left green.
        assertEquals(Color.rgb(230, 60, 60), bitmap(a.frameView).getPixel(0, 0));
        click(R.id.llcancel);
        assertNull(bitmap(a.frameView));
        assertEquals(GREEN, shown().getPixel(0, 0));

        click(R.id.subborder);
        pick(0);
        click(R.id.llapply);
        assertNull(bitmap(a.frameView));
        // Apply draws the frame into the picture itself: its colour covers pixel (1,1), while the
        // red quarter still shows inside.
        assertEquals(Color.rgb(230, 60, 60), shown().getPixel(1, 1));
        assertEquals(RED, at(shown(), .25f, .75f));
    }
}
