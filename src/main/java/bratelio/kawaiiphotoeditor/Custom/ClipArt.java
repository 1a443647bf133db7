package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import unnamed.AssetImages;

/**
 * A sticker over the editor image: a picture from the assets (or a given bitmap) that can be
 * dragged, turned, scaled and closed through its handles.
 */
public class ClipArt extends OverlayLayout {
    public ImageView image;
    public int baseSize;

    public ClipArt(Context context) {
        super(context, new ImageView(context));
        image = (ImageView) content;
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int size = Math.round(120 * getResources().getDisplayMetrics().density);
        image.getLayoutParams().width = size;
        image.getLayoutParams().height = size;
    }

    /**
     * Shows the sticker file name from the asset folder, e.g. ("circle_1.png", "sticker/stic_cat_1").
     */
    public void setImage(String name, String folder) {
        image.setImageBitmap(AssetImages.decode(getContext(), folder + "/" + name, 512));
    }

    public void setBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    @Override
    public void beginScale() {
        baseSize = image.getLayoutParams().width;
    }

    @Override
    public void scale(float factor) {
        // Never smaller than a handle, so the sticker can still be grabbed.
        int size = Math.max(Math.round(baseSize * factor), closeButton.getLayoutParams().width);
        image.getLayoutParams().width = size;
        image.getLayoutParams().height = size;
        image.requestLayout();
    }
}
