// Stand-in for universal-image-loader's image decoder.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an image down-sampled toward a target size, turned as its EXIF says when asked. */
public class BitmapDecoder {
    final boolean writeLogs;

    public BitmapDecoder(boolean writeLogs) {
        this.writeLogs = writeLogs;
    }

    /** Null if the stream holds no image. */
    public Bitmap decode(String uri, BaseImageDownloader downloader, int targetWidth, int targetHeight,
                         DisplayImageOptions options) throws IOException {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        InputStream in = downloader.getStream(uri);
        BitmapFactory.decodeStream(in, null, decodeOptions);
        in.close();
        int width = decodeOptions.outWidth;
        int height = decodeOptions.outHeight;
        if (width <= 0 || height <= 0) {
            LoaderLog.log(6, null, "Image can't be decoded [" + uri + "]");
            return null;
        }
        int sampleSize = 1;
        if (options.imageScaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2) {
            // the largest power of two that still leaves the image at least as big as the target
            while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
                sampleSize *= 2;
            }
        }
        if (writeLogs && sampleSize > 1) {
            LoaderLog.debug("Subsample original image (" + width + "x" + height + ") by " + sampleSize + " [" + uri + "]");
        }
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        decodeOptions.inPreferredConfig = options.bitmapConfig;
        in = downloader.getStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
        in.close();
        // This stub reads EXIF from any file uri, while universal-image-loader reads it only for
        // JPEG files.
        if (bitmap == null || !options.considerExifParams || !uri.startsWith("file://")) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (new ExifInterface(uri.substring("file://".length())).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            // Flipped and transposed orientations come here and stay as decoded, while
            // universal-image-loader also mirrors them.
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
