/*
 * Robolectric tests of the main menu, its rating, exit and feedback dialogs, Thankyou, the policy
 * WebActivity and MyCreation. AdsHelper keeps static ad state, so resetAds clears it before each
 * test and only tests that call loadInterstitial have a loaded interstitial. menu() grants all
 * three permissions before building MainMenu, so startup does not request them. The static helpers
 * loadInterstitial and nextStarted are also used by SaveShareActivityTest.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AdsHelper;

/**
 * The main menu started directly, its rating and exit dialogs, Thankyou, the policy page
 * and My creations.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetAds() {
        // These static fields outlive a test, and the empty interstitialId leaves nothing to load
        // until loadInterstitial sets one.
        AdsHelper.interstitialAd = null;
        AdsHelper.interstitialId = "";
        AdsHelper.nativeId = "native-unit";
    }

    static void loadInterstitial(Activity activity) {
        AdsHelper.interstitialId = "interstitial-unit";
        AdsHelper.getInstance(activity).initAds();
        // Idling the main looper runs the ad load work that initAds posted, so the interstitial is
        // ready when the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the activity started nothing. Each call consumes the next started
        // intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    private MainMenu menu() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    @Test
    public void opensWithTitleFontsPermissionRequestAndNativeAd() {
        // Only two of the three permissions are granted here, so startup still requests
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        Typeface title = ((TextView) menu.findViewById(R.id.textTitle)).getTypeface();
        Typeface t2 = ((TextView) menu.findViewById(R.id.t2)).getTypeface();
        // t2 and t3 share one typeface, and the title has a different one that is not the default.
        assertSame(t2, ((TextView) menu.findViewById(R.id.t3)).getTypeface());
        assertNotSame(title, t2);
        assertNotSame(Typeface.DEFAULT, title);
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        // The request uses code 10 and names all three permissions, including the two already
        // granted.
        assertEquals(10, asked.requestCode);
        assertEquals(3, asked.requestedPermissions.length);
        assertTrue(((ViewGroup) menu.findViewById(R.id.native_container)).getChildCount() > 0);
        // With all three granted, a second menu makes no permission request.
        assertNull(shadowOf(menu()).getLastRequestedPermission());
    }

    @Test
    public void pickedPhotoOpensEditorAndCancelStays() {
        MainMenu menu = menu();
        menu.findViewById(R.id.t_photo).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Cancelling starts the chooser again and leaves the menu open.
        menu.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        assertFalse(menu.isFinishing());
        // A picked Uri goes to EditorActivity as the image_Uri string, and the menu finishes.
        menu.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("content://media/7", editor.getStringExtra("image_Uri"));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void loadedInterstitialShowsBeforeChooserAndThankyou() {
        MainMenu menu = menu();
        loadInterstitial(menu);
        menu.findViewById(R.id.t_photo).performClick();
        // With an interstitial loaded the click starts nothing at once. The chooser appears only
        // after the main looper runs the posted work.
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(menu).getNextStartedActivityForResult().requestCode);

        shadowOf(Looper.getMainLooper()).idle();
        menu.showExitDialog();
        // Yes on the exit dialog also waits for the looper: the dialog stays up until then, and
        // afterwards Thankyou starts and the dialog is gone.
        menu.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(menu.exitDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Thankyou.class.getName(), nextStarted(menu));
        assertFalse(menu.exitDialog.isShowing());
    }

    @Test
    public void myCreationsListsSavedImagesOldestFirstAndBackOpensMenu() throws Exception {
        MainMenu menu = menu();
        menu.findViewById(R.id.Cretion).performClick();
        assertEquals(MyCreation.class.getName(), nextStarted(menu));
        assertTrue(menu.isFinishing());
        MyCreation none = Robolectric.buildActivity(MyCreation.class).setup().get();
        // With no saved images the empty label is visible.
        assertEquals(View.VISIBLE, none.findViewById(R.id.txt_empty).getVisibility());

        // My creations reads images from DCIM/<app_name>.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name));
        dir.mkdirs();
        File newer = new File(dir, "1000.jpg");
        File older = new File(dir, "2000.jpg");
        for (File file : new File[] {newer, older}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        // The timestamps run against the names: 2000.jpg gets the earlier time. So the item at
        // position 0 being 2000.jpg shows sorting by modification time, oldest first, not by name.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        MyCreation list = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.txt_empty).getVisibility());
        GridView grid = list.findViewById(R.id.grid_creations);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(older.getAbsolutePath(), grid.getAdapter().getItem(0));
        // getView with a null convertView builds an ImageView that already holds a drawable.
        ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertTrue(thumb.getDrawable() != null);
        // Back from the list starts MainMenu and finishes the list.
        list.onBackPressed();
        assertEquals(MainMenu.class.getName(), nextStarted(list));
        assertTrue(list.isFinishing());
    }

    @Test
    public void policyAndMoreAppsOnlineWithoutStoreAndOffline() {
        MainMenu menu = menu();
        menu.findViewById(R.id.t_policy).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted(menu));
        menu.findViewById(R.id.t_moreapp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadowOf(menu).getNextStartedActivity().getDataString());
        // With checkActivities(true), starting an intent that no activity resolves throws, and the
        // menu catches this by showing the toast.
        shadowOf(app).checkActivities(true);
        menu.findViewById(R.id.t_moreapp).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // A null active network means offline: policy and more apps each show the toast and start
        // nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[] {R.id.t_policy, R.id.t_moreapp}) {
            // Resetting toasts makes each loop pass check only its own toast.
            ShadowToast.reset();
            menu.findViewById(id).performClick();
            assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        }
        // Earlier intents were already consumed and the failed store launch started nothing, so
        // null here means the offline clicks started nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void policyPageLoadsAndHandsOtherLinksOn() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        // The page loads the policy URL when the activity is created.
        assertEquals("https://policy.example/privacy-policy.html", page.getLastLoadedUrl());
        WebViewClient client = page.getWebViewClient();
        // An http link returns false and stays inside the WebView without starting anything. A
        // mailto link returns true and goes to an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://policy.example/more.html"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:team@policy.example"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:team@policy.example", mail.getDataString());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /**
     * Compares the resource each star's drawable was created from with the expected one, in star
     * order, naming the star in the failure message.
     */
    private static void assertStars(Dialog dialog, int... drawables) {
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < ids.length; i++) {
            ImageView star = dialog.findViewById(ids[i]);
            assertEquals("star" + (i + 1), drawables[i], shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void backAsksForRatingUntilRatedThenOffersExit() {
        int f = R.drawable.filled;
        int e = R.drawable.empty;
        MainMenu menu = menu();
        menu.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        View rateNow = rating.findViewById(R.id.ratenow);
        // Rate now stays hidden until a star is chosen.
        assertEquals(View.GONE, rateNow.getVisibility());
        // Choosing star 3 fills stars 1 to 3, leaves 4 and 5 empty and shows rate now.
        rating.findViewById(R.id.star3).performClick();
        assertStars(rating, f, f, f, e, e);
        assertEquals(View.VISIBLE, rateNow.getVisibility());
        // Maybe dismisses the rating dialog, stores rateus as false and shows the exit dialog, and
        // No on that dialog dismisses it.
        rating.findViewById(R.id.maybe).performClick();
        assertFalse(rating.isShowing());
        assertFalse(menu.prefs.getBoolean("rateus", true));
        assertTrue(menu.exitDialog.isShowing());
        menu.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(menu.exitDialog.isShowing());

        // Because rateus is false, back shows the rating dialog again. Five stars then close it,
        // store rateus as true and open the store details page for this package.
        menu.onBackPressed();
        rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.star5).performClick();
        assertStars(rating, f, f, f, f, f);
        assertFalse(rating.isShowing());
        assertTrue(menu.prefs.getBoolean("rateus", false));
        assertEquals("market://details?id=bratelio.kawaiiphotoeditor",
                shadowOf(menu).getNextStartedActivity().getDataString());

        // Once rated, back goes straight to the exit dialog, and Yes starts Thankyou and finishes
        // the menu.
        menu.onBackPressed();
        assertSame(menu.exitDialog, ShadowDialog.getLatestDialog());
        menu.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(Thankyou.class.getName(), nextStarted(menu));
        assertTrue(menu.isFinishing());
        assertFalse(menu.exitDialog.isShowing());
    }

    @Test
    public void fourStarsWithoutAStoreAppSaySo() {
        MainMenu menu = menu();
        // Four stars also lead to the store, and with no activity to open it the store toast is
        // shown instead.
        shadowOf(app).checkActivities(true);
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.star4).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateNowStoresRatedAndOpensFeedback() {
        MainMenu menu = menu();
        menu.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Rate now after one star stores rateus as true, shows a thanks toast and opens a feedback
        // dialog, and Yes there shows a second toast and closes it.
        rating.findViewById(R.id.star1).performClick();
        rating.findViewById(R.id.ratenow).performClick();
        assertFalse(rating.isShowing());
        assertTrue(menu.prefs.getBoolean("rateus", false));
        assertEquals("Thanks For Give FeedBack", ShadowToast.getTextOfLatestToast());
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btn_yes).performClick();
        assertEquals("Thnank For Submit Feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isShowing());
    }

    @Test
    public void thankyouOkClosesTheTaskAndBackDoesNothing() {
        Thankyou thanks = Robolectric.buildActivity(Thankyou.class).setup().get();
        // Back does nothing on Thankyou, and only OK finishes it.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(thanks.isFinishing());
    }
}
