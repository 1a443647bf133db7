package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from the app's assets for the list thumbnails and the sticker overlays.
 */
public final class AssetImages {
    /**
     * Decodes assets/path, down-sampled while both sides stay at least maxSize; null if the file
     * can't be read.
     */
    public static Bitmap decode(Context context, String path, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / maxSize);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getAssets().open(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
