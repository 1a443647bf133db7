/*
 * Tests the sticker and text tools with real touch events sent through the editor's decor view.
 * The touches use positions from getLocationOnScreen, so they land where the views are actually
 * laid out. Before each test, a 300x400 grey PNG is written and the editor opened on it. Setup
 * then polls until fontAdapter is set, alternating short real sleeps with main-looper idling.
 * Gestures and clicks each idle the looper afterwards, so posted layout and selection changes are
 * in place before the next check.
 */
package bratelio.kawaiiphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import bratelio.kawaiiphotoeditor.Custom.ClipArt;
import bratelio.kawaiiphotoeditor.Custom.TextArtView;
import unnamed.StickerAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorStickerTextTest {
    private static final int GREY = 0xFF808080;
    private EditorActivity editor;

    /** Opens the editor on a plain grey photo, as MainMenu does, and waits for the asset lists. */
    @Before
    public void openEditor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("image_Uri", Uri.fromFile(photo).toString());
        editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Up to 500 rounds of 10 ms sleep and 400 ms idle. If fontAdapter is still null
        // afterwards, setup simply returns.
        for (int i = 0; i < 500 && editor.fontAdapter == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates of the view's centre, fed back into screen-level touch dispatch.
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger put down at (x, y), moved to (toX, toY) and lifted, on the editor's screen. */
    private void drag(float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        View screen = editor.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A tap is a down and an up at the same point with no move. Otherwise the move comes 50 ms
        // after the down and the up at 100 ms.
        if (toX != x || toY != y) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    private void tap(View view) {
        float[] c = centre(view);
        drag(c[0], c[1], c[0], c[1]);
    }

    private void tapLayerCorner() {
        int[] at = new int[2];
        editor.clipArtLayer.getLocationOnScreen(at);
        // Touches 3 px inside the layer's top-left corner, away from the clips, which are placed
        // at the centre.
        drag(at[0] + 3, at[1] + 3, at[0] + 3, at[1] + 3);
    }

    private void tapItem(AdapterView<?> list, int position) {
        // getChildAt counts laid-out rows from the first visible one, so this works only for items
        // on screen.
        tap(list.getChildAt(position));
    }

    private int shownPixelAtCentre() {
        Bitmap shown = ((BitmapDrawable) editor.editorImage.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private void assertWidthIn(String font, int style, TextArtView text) {
        // A copy of the text's paint, with the same size and settings, gets the asset font in the
        // given style. Equal widths of "Hi" within 0.01 show that the text uses that font and
        // style.
        Paint want = new Paint(text.textView.getPaint());
        want.setTypeface(Typeface.create(Typeface.createFromAsset(editor.getAssets(), "fonts/" + font), style));
        assertEquals(want.measureText("Hi"), text.textView.getPaint().measureText("Hi"), 0.01f);
    }

    @Test
    public void stickersAreAddedMovedClosedAndApplied() throws Exception {
        click(R.id.substicker);
        assertEquals(View.VISIBLE, editor.stickerGrid.getVisibility());
        assertEquals("sticker/stic_cat_1", editor.stickerAdapter.folder);
        // Buttons map to sticker categories 1-7 in this order. Going from 7 down to 1 ends on
        // ivanimal, so category 1 is shown afterwards, and each click makes the folder's asset
        // listing the grid's names.
        int[] buttons = {R.id.ivanimal, R.id.ivchuck, R.id.ivemotion, R.id.ivflower, R.id.ivglasses, R.id.ivtextt, R.id.ivheart};
        for (int n = 7; n >= 1; n--) {
            click(buttons[n - 1]);
            StickerAdapter shown = (StickerAdapter) editor.stickerGrid.getAdapter();
            assertEquals("sticker/stic_cat_" + n, shown.folder);
            assertEquals(Arrays.asList(editor.getAssets().list(shown.folder)), Arrays.asList(shown.names));
        }

        // A tap adds a sticker; with it selected, the next tap changes its picture.
        tapItem(editor.stickerGrid, 0);
        assertEquals(View.GONE, editor.stickerGrid.getVisibility());
        ClipArt clip = (ClipArt) editor.clipArtLayer.getChildAt(0);
        int first = ((BitmapDrawable) clip.image.getDrawable()).getBitmap().getPixel(32, 32);
        click(R.id.ivanimal);
        tapItem(editor.stickerGrid, 1);
        assertEquals(1, editor.clipArtLayer.getChildCount());
        assertNotEquals(first, ((BitmapDrawable) clip.image.getDrawable()).getBitmap().getPixel(32, 32));

        // Zoom handle pulled half again as far from the centre: half again as big. Then drag, turn.
        int size = clip.image.getWidth();
        float[] c = centre(clip);
        float[] z = centre(clip.zoomButton);
        // The zoom handle is dragged to the centre plus 1.5 times its offset, and the image width
        // must grow 1.5 times within 2 px.
        drag(z[0], z[1], c[0] + 1.5f * (z[0] - c[0]), c[1] + 1.5f * (z[1] - c[1]));
        assertEquals(1.5 * size, clip.image.getWidth(), 2);
        float[] at = centre(clip.image);
        drag(at[0], at[1], at[0] - 20, at[1] + 30);
        assertEquals(-20, clip.getTranslationX(), 0.01);
        assertEquals(30, clip.getTranslationY(), 0.01);
        c = centre(clip);
        float[] r = centre(clip.rotateButton);
        // The handle's offset from the centre (dx, dy) is moved to (-dy, dx), a quarter turn
        // clockwise on screen since y grows downward. The sticker's rotation becomes 90°.
        drag(r[0], r[1], c[0] - (r[1] - c[1]), c[1] + (r[0] - c[0]));
        assertEquals(90, clip.getRotation(), 0.5);

        // Tapping the layer hides the handles, tapping the sticker shows them, its close handle drops it.
        tapLayerCorner();
        assertEquals(View.INVISIBLE, clip.closeButton.getVisibility());
        // The centre c, taken after the move, is still on the sticker after turning, so this tap
        // selects it again.
        drag(c[0], c[1], c[0], c[1]);
        assertEquals(View.VISIBLE, clip.closeButton.getVisibility());
        clip.closeButton.performClick();
        assertEquals(0, editor.clipArtLayer.getChildCount());

        // Apply merges a new sticker (centred on the photo) into the image; cancel drops one.
        click(R.id.ivchuck);
        tapItem(editor.stickerGrid, 0);
        int sticker = ((BitmapDrawable) ((ClipArt) editor.clipArtLayer.getChildAt(0)).image.getDrawable()).getBitmap().getPixel(32, 32);
        click(R.id.llapply);
        assertEquals(0, editor.clipArtLayer.getChildCount());
        // The photo's centre now has the sticker's sampled pixel, so apply merged the sticker
        // centred on the photo and emptied the layer.
        assertEquals(sticker, shownPixelAtCentre());
        click(R.id.substicker);
        click(R.id.ivheart);
        tapItem(editor.stickerGrid, 0);
        click(R.id.llcancel);
        assertEquals(0, editor.clipArtLayer.getChildCount());
        assertEquals(sticker, shownPixelAtCentre());
    }

    @Test
    public void textsAreAddedStyledClosedAndApplied() {
        click(R.id.subtext);
        assertEquals(View.VISIBLE, editor.textList.getVisibility());
        assertEquals(Arrays.asList("Quicksand-Regular.otf", "constan.ttf", "vinque.ttf"), Arrays.asList(editor.fontAdapter.fonts));
        // Colour stays disabled until a text exists.
        assertFalse(editor.colorTextButton.isEnabled());

        // A font tap adds a text; closing the only one turns colour and adjust off again.
        tapItem(editor.textList, 0);
        TextArtView first = (TextArtView) editor.clipArtLayer.getChildAt(0);
        assertTrue(editor.colorTextButton.isEnabled() && editor.adjustTextButton.isEnabled());
        first.closeButton.performClick();
        assertEquals(0, editor.clipArtLayer.getChildCount());
        assertFalse(editor.colorTextButton.isEnabled() || editor.adjustTextButton.isEnabled());

        tapItem(editor.textList, 1);
        TextArtView text = (TextArtView) editor.clipArtLayer.getChildAt(0);
        text.textView.setText("Hi");
        click(R.id.ivcolortext);
        tapItem(editor.colorList, 2);
        // In the plain state a colour item sets the text colour. After ivtextshadow, the next
        // colour sets the shadow colour instead; ivtextsimple clears it to 0, and ivtextborder
        // gives a white border 3 wide.
        assertEquals(editor.colorPalette[2], text.textView.getCurrentTextColor());
        click(R.id.ivadjusttext);
        click(R.id.ivtextshadow);
        click(R.id.ivcolortext);
        tapItem(editor.colorList, 3);
        assertEquals(editor.colorPalette[3], text.textView.getShadowColor());
        click(R.id.ivadjusttext);
        click(R.id.ivtextsimple);
        assertEquals(0, text.textView.getShadowColor());
        click(R.id.ivtextborder);
        assertEquals(Color.WHITE, text.borderColor);
        assertEquals(3, text.borderWidth, 0);

        // Another font for the selected text: bold and italic build on it, also once it is tapped again.
        click(R.id.ivaddtext);
        tapItem(editor.textList, 2);
        // While a text is selected, a font tap restyles it instead of adding one, so the layer
        // still has one child.
        assertEquals(1, editor.clipArtLayer.getChildCount());
        click(R.id.ivadjusttext);
        click(R.id.ivtextbold);
        assertTrue(text.textView.getTypeface().isBold() || text.textView.getPaint().isFakeBoldText());
        assertWidthIn("vinque.ttf", Typeface.BOLD, text);
        // The text is deselected and picked again. Italic must still build on vinque, not on the
        // first font.
        tapLayerCorner();
        text.performClick();
        click(R.id.ivtextitalic);
        assertTrue(text.textView.getTypeface().isItalic() || text.textView.getPaint().getTextSkewX() != 0);
        assertWidthIn("vinque.ttf", Typeface.ITALIC, text);
        int[][] gravities = {{R.id.ivgravityleft, Gravity.LEFT}, {R.id.ivgravitycenter, Gravity.CENTER_HORIZONTAL}, {R.id.ivgravityright, Gravity.RIGHT}};
        for (int[] g : gravities) {
            click(g[0]);
            assertEquals(g[1], text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        // The bar at 40 % of its track: the text at 0.4 opacity.
        float[] bar = centre(editor.transparencySeekBar);
        // Aims at 40 % of the track: the bar's centre plus (0.4 - 0.5) of the track width, which
        // excludes both paddings. A tap there sets the text opacity to 0.4 within 0.02.
        float x = bar[0] + (0.4f - 0.5f) * (editor.transparencySeekBar.getWidth() - editor.transparencySeekBar.getPaddingLeft() - editor.transparencySeekBar.getPaddingRight());
        drag(x, bar[1], x, bar[1]);
        assertEquals(0.4, text.textView.getAlpha(), 0.02);

        // A second text left empty is dropped once another part of the photo is touched.
        tapLayerCorner();
        click(R.id.ivaddtext);
        tapItem(editor.textList, 2);
        assertEquals(2, editor.clipArtLayer.getChildCount());
        tapLayerCorner();
        // Touching another part of the photo drops the new empty text and keeps the styled one.
        assertEquals(1, editor.clipArtLayer.getChildCount());

        // Apply draws the text into the photo.
        click(R.id.llapply);
        assertEquals(0, editor.clipArtLayer.getChildCount());
        Bitmap shown = ((BitmapDrawable) editor.editorImage.getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // A single pixel other than grey shows the text was drawn into the photo.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p != GREY));
    }
}
