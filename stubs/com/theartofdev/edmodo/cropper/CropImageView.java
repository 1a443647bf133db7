// Stand-in for the Android Image Cropper library's CropImageView (not served).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image stretched over the view with its crop window outlined, and crops the image to
 * that window: the whole image in freeform, the largest centred rectangle of the aspect ratio when
 * the ratio is fixed.
 */
public class CropImageView extends ImageView {
    final Paint windowPaint = new Paint();
    Bitmap bitmap;
    int aspectRatioX = 1;
    int aspectRatioY = 1;
    boolean fixedAspectRatio;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(3);
        windowPaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect window = cropWindow(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(cropWindow(getWidth(), getHeight()), windowPaint);
    }

    // The crop window within a width x height area.
    Rect cropWindow(int width, int height) {
        if (!fixedAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = width * aspectRatioY / aspectRatioX;
        if (h > height) {
            h = height;
            w = height * aspectRatioX / aspectRatioY;
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
