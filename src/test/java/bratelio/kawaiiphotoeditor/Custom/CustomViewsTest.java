/*
 * Exercises StretchImageView and ImageRotate under Robolectric's native graphics. Each view is
 * measured and laid out by hand, given synthetic bitmaps, and driven by calling onTouchEvent
 * directly. StretchImageView's handle areas appear only after a draw followed by main-looper time,
 * which the show helper bundles. ImageRotate's tilt is read from the matrix it passes to
 * drawBitmap. Its flips and quarter turns are read from the pixels of its drawable.
 */
package bratelio.kawaiiphotoeditor.Custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * EXACTLY specs force the given size whatever the layout params say. Laying out at the origin
     * makes view coordinates equal the touch coordinates used below.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Rows 0-99 red, 100-299 blue, 300-399 green. */
    private static Bitmap bands() {
        Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
        int[] bottoms = {100, 300, 400};
        // top starts at 0 and then takes each band's bottom in turn, giving the bands [0,100),
        // [100,300) and [300,400).
        for (int i = 0, top = 0; i < 3; top = bottoms[i++]) {
            paint.setColor(colors[i]);
            canvas.drawRect(0, top, 200, bottoms[i], paint);
        }
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and metaState is 0. Calling onTouchEvent skips
        // dispatch and any touch listener.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stretchImageViewPutsHandlesOnTheCutsAndStretchesTheMiddle() {
        StretchImageView view = new StretchImageView(context);
        layOut(view, 400, 600);
        view.setStretchImage(bands());
        Bitmap screen = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        // Right after the first draw no handle areas exist yet. They are placed only once the main
        // looper has run.
        assertEquals(0, view.areas.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The image sits at y 100; its cuts are at a quarter (y 200) and three quarters (y 400).
        int m = view.marginOffset;
        assertEquals(2, view.areas.size());
        assertEquals(200, view.areas.get(0).centerY());
        assertEquals(400, view.areas.get(1).centerY());
        // Each handle area reaches marginOffset above and below its cut, so its height is twice
        // that.
        assertEquals(2 * m, view.areas.get(0).height());
        view.draw(new Canvas(screen));

        // Dragging the upper handle down by 40, in two moves, moves its cut to row 140 of the image.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 200, 220);
        touch(view, MotionEvent.ACTION_MOVE, 200, 240);
        touch(view, MotionEvent.ACTION_UP, 200, 240);
        assertEquals(240, view.areas.get(0).centerY());
        // The lower cut stays at image row 300, so the middle slice is 300 - 140 = 160 rows.
        assertEquals(140, view.topBitmap.getHeight());
        assertEquals(160, view.middleBitmap.getHeight());

        // 50 % more middle: 160 rows become 240, so the image grows from 400 to 480 rows.
        view.setStretchProgress(50);
        assertEquals(480, view.imageBitmap.getHeight());
        // The top slice keeps rows 0-139 as they were, so row 99 is still red. Original rows
        // 140-299 (blue) are stretched to 140-379, and the green bottom slice now starts at 380.
        assertEquals(Color.RED, view.imageBitmap.getPixel(100, 99));
        assertEquals(Color.BLUE, view.imageBitmap.getPixel(100, 379));
        assertEquals(Color.GREEN, view.imageBitmap.getPixel(100, 380));
        // The taller image is centred at y 60: the handles sit on its cuts at 60 + 140 and 60 + 380.
        assertEquals(200, view.areas.get(0).centerY());
        assertEquals(440, view.areas.get(1).centerY());
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1. The remaining arguments are metaState
     * and buttonState 0, precision 1 by 1, and deviceId, edgeFlags, source and flags all 0.
     */
    private static void touch(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[i][0];
            at[i].y = xy[i][1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Gives the view an image, draws it once and lets the handles be placed. */
    private static void show(StretchImageView view, Bitmap image) {
        // Any earlier handles are rebuilt from the new image after the draw and the 300 ms of
        // looper time.
        view.setStretchImage(image);
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void stretchImageViewTakesAStrayFingerAndANewImage() {
        StretchImageView view = new StretchImageView(context);
        layOut(view, 400, 600);
        show(view, bands());

        // Two fingers down between the handles; the second is lifted over the lower handle it never held.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, 200, 300);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 200, 300, 200, 480);
        touch(view, MotionEvent.ACTION_MOVE, 200, 300, 200, 400);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, 200, 300, 200, 400);
        touch(view, MotionEvent.ACTION_UP, 200, 300);
        // The lower handle stays at 400 even though the second finger ended on it. Only a finger
        // that went down on a handle moves it.
        assertEquals(400, view.areas.get(1).centerY());

        // A new image too big for the view is scaled to 288x480 at y 60 and cut at its own quarters.
        Bitmap yellow = Bitmap.createBitmap(600, 1000, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        show(view, yellow);
        assertEquals(480, view.imageBitmap.getHeight());
        // The cuts fall at quarters of the 480 scaled rows, offset by the image's top at 60: 60 +
        // 120 = 180 and 60 + 360 = 420.
        assertEquals(180, view.areas.get(0).centerY());
        assertEquals(420, view.areas.get(1).centerY());
        // The middle slice is cut from the new yellow image, not left over from the banded one.
        assertEquals(Color.YELLOW, view.middleBitmap.getPixel(0, 0));
    }

    @Test
    public void imageRotateTiltsByTheDegreeAwayFrom20AndFlipsAndTurns() {
        ImageRotate view = new ImageRotate(context);
        // A 400x300 image, red in its top left quarter only.
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        new Canvas(source).drawRect(0, 0, 200, 150, redPaint());
        view.setImageBitmap(source);
        layOut(view, 400, 300);

        // The tilt shown is the set degree minus 20, so 30 gives +10° and 12 gives -8°. The angle
        // is recovered as atan2(skewY, scaleX) from the drawing matrix, within half a degree.
        for (int degree : new int[]{30, 12}) {
            view.setimagedegree(degree);
            final Matrix[] drawn = new Matrix[1];
            // onDraw is called directly with a Canvas whose drawBitmap records a copy of the
            // matrix it receives.
            view.onDraw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                    drawn[0] = new Matrix(matrix);
                }
            });
            float[] v = new float[9];
            drawn[0].getValues(v);
            double turn = Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
            assertEquals(degree - 20, turn, 0.5);
        }

        // Flips change the drawable's bitmap itself. A horizontal flip moves the red top-left
        // quarter to the top right, and a vertical flip then moves it to the bottom right, leaving
        // (0,0) blue.
        view.setHflip();
        assertEquals(Color.RED, shown(view).getPixel(399, 0));
        view.setVflip();
        assertEquals(Color.RED, shown(view).getPixel(399, 299));
        assertEquals(Color.BLUE, shown(view).getPixel(0, 0));
        // A quarter turn clockwise: 300 wide, 400 tall, the bottom right corner now bottom left.
        view.setrotation();
        assertEquals(300, shown(view).getWidth());
        assertEquals(Color.RED, shown(view).getPixel(0, 399));
        assertEquals(Color.BLUE, shown(view).getPixel(299, 399));
    }

    private static Paint redPaint() {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        return paint;
    }

    private static Bitmap shown(ImageRotate view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
