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
            InputStream in = context.getAssets().open(path);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / maxSize);
            options.inJustDecodeBounds = false;
            in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
