/*
 * Shows its bitmap tilted by a chosen angle and enlarged so the rotated picture still covers the
 * view, and can mirror it or turn it a quarter-turn. onLayout copies the drawable's bitmap at the
 * view's size and stores its diagonal. setimagedegree then stores the chosen degree and the
 * diagonal's angle, and onDraw turns both into a rotate-scale-translate matrix. Both read the
 * bitmap and the diagonal, so onLayout or setbitmap must run first.
 */
package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageRotate extends ImageView {

    /**
     * Working copy that onDraw paints; onLayout replaces it with the drawable at view size, and
     * each flip replaces it with a mirrored copy.
     */
    public Bitmap bitmap;

    /**
     * Diagonal of the scaled bitmap in pixels, for example 500 for 400x300.
     */
    public int diagonal;

    /**
     * 20 is neutral: onDraw rotates by the distance from 20, clockwise above it and anticlockwise
     * below it, so 30 and 10 both tilt by 10 degrees.
     */
    public int imageDegree = 20;

    /**
     * Whole-degree angle between the bitmap's diagonal and its longer side.
     */
    public int tiltAngle;

    public ImageRotate(Context context) {
        super(context);
    }

    public ImageRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRotate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A scale of -1 on an axis mirrors that axis; createBitmap returns a new filtered bitmap.
     */
    public static Bitmap flipBitmap(Bitmap source, boolean isHorizontal, boolean isVertical) {
        Matrix matrix = new Matrix();
        float scaleX = isHorizontal ? -1 : 1;
        float scaleY = isVertical ? -1 : 1;
        matrix.preScale(scaleX, scaleY);
        Bitmap convertBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);

        return convertBmp;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        if (width > 0 && height > 0) {
            if (width > height) {
                int tempDegree = 0;
                int subDegree = Math.abs(imageDegree - 20);

                // Example, 400x300 with diagonal 500, tiltAngle 36 and imageDegree 30: subDegree
                // 10, sinH1 359, sinH1cosA 478, wx about 597.8 and cos 26 degrees give a 537x403
                // target, about 1.34 times the size on each axis.
                int sinH1 = (int) (Math.sin(Math.toRadians(tiltAngle + subDegree)) * diagonal);
                int sinH1cosA = sinH1 * width / height;

                // If either value is not positive, the matrix stays identity and the bitmap is
                // drawn untilted; the check also prevents dividing by zero below.
                if (sinH1cosA > 0 && sinH1 > 0) {
                    double cosH2H1 = Math.cos(Math.toRadians(tiltAngle - subDegree));
                    double wx = Math.sqrt(Math.pow(sinH1cosA, 2) + Math.pow(sinH1, 2));

                    int waterImgWidth = (int) (cosH2H1 * wx);
                    int waterImgHeight = sinH1 * waterImgWidth / sinH1cosA;

                    if (imageDegree > 20) {
                        matrix.preRotate(tempDegree + subDegree, width / 2, height / 2);
                    } else {
                        matrix.preRotate(tempDegree - subDegree, width / 2, height / 2);
                    }

                    float scaleX = waterImgWidth * 1F / width;
                    float scaleY = waterImgHeight * 1F / height;
                    // Scaling about the origin after the centred rotation moves the centre, so the
                    // translate shifts back by half the growth, -68 and -51 in the example.
                    matrix.postScale(scaleX, scaleY);
                    matrix.postTranslate(-(waterImgWidth - width) / 2, -(waterImgHeight - height) / 2);
                }

                canvas.drawBitmap(bitmap, matrix, null);
            } else {
                int tempDegree = 0;
                int subDegree = Math.abs(imageDegree - 20);

                int sinH1 = (int) (Math.sin(Math.toRadians(tiltAngle + subDegree)) * diagonal);
                // Portrait uses the inverse ratio so the long side drives the size.
                int sinH1cosA = sinH1 * height / width;
                if (sinH1 > 0 && sinH1cosA > 0) {
                    double cosH2H1 = Math.cos(Math.toRadians(tiltAngle - subDegree));
                    double wx = Math.sqrt(Math.pow(sinH1cosA, 2) + Math.pow(sinH1, 2));

                    int waterImgWidth = (int) (cosH2H1 * wx);
                    int waterImgHeight = sinH1 * waterImgWidth / sinH1cosA;

                    if (imageDegree > 20) {
                        matrix.preRotate(tempDegree + subDegree, width / 2, height / 2);
                    } else {
                        matrix.preRotate(tempDegree - subDegree, width / 2, height / 2);
                    }

                    // portrait images swap the computed width and height
                    float scaleX = waterImgHeight * 1F / width;
                    float scaleY = waterImgWidth * 1F / height;
                    matrix.postScale(scaleX, scaleY);
                    matrix.postTranslate(-(waterImgHeight - width) / 2, -(waterImgWidth - height) / 2);
                }
                bitmap.toString();
                matrix.toString();
                canvas.drawBitmap(bitmap, matrix, null);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        BitmapDrawable bm1;

        // The cast requires the drawable to be a BitmapDrawable.
        bm1 = (BitmapDrawable) getDrawable();
        bitmap = bm1.getBitmap();
        // Matching bitmap pixels to view pixels lets onDraw centre on the bitmap's own middle.
        bitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), false);
        diagonal = (int) Math.sqrt(Math.pow(bitmap.getHeight(), 2) + Math.pow(bitmap.getWidth(), 2));
    }

    public void setbitmap(Bitmap bm2) {
        bitmap = bm2;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setimgsize(int width, int height) {
    }

    public void setHflip() {
        Bitmap bmp = flipBitmap(bitmap, true, false);
        bitmap = bmp;
        setImageBitmap(bmp);

    }

    public void setVflip() {
        Bitmap bmp = flipBitmap(bitmap, false, true);
        bitmap = bmp;
        setImageBitmap(bmp);
    }

    public void setrotation() {

        Bitmap src = bitmap;

        Matrix matrix = new Matrix();
        // createBitmap moves the rotated bounds back to the origin, so this pivot does not shift
        // the result, and width and height swap.
        matrix.postRotate(90, src.getWidth(), src.getHeight());
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(src, 0, 0,
                src.getWidth(), src.getHeight(), matrix, true);

        setImageBitmap(resizedBitmap);
    }

    public void setimagedegree(int q) {
        imageDegree = q;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            // asin(h/d) for landscape and acos(h/d) for portrait both give the diagonal's angle to
            // the longer side; 400x300 gives 36.87, stored as 36.
            tiltAngle = (int) (Math.toDegrees(Math.asin((1F * bitmap.getHeight()) / diagonal)));
        } else {
            tiltAngle = (int) Math.toDegrees(Math.acos((1F * bitmap.getHeight()) / diagonal));
        }
    }

}
