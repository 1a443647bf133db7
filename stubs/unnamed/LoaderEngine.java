// Stand-in for universal-image-loader's ImageLoaderEngine.
package unnamed;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Serves a load from the memory cache, the disk cache or the source, in that order. */
public final class LoaderEngine {
    final ImageLoaderConfig configuration;

    public LoaderEngine(ImageLoaderConfig configuration) {
        this.configuration = configuration;
    }

    /** Loads uri toward the screen size; null if it can't be read or decoded. */
    public Bitmap load(String uri, DisplayImageOptions options) {
        DisplayMetrics metrics = configuration.context.getResources().getDisplayMetrics();
        int targetWidth = metrics.widthPixels;
        int targetHeight = metrics.heightPixels;
        // the uri first, so all sizes of one image can be found by prefix
        String key = uri + "_" + targetWidth + "x" + targetHeight;
        Bitmap bitmap = configuration.memoryCache.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            LoaderLog.debug("Load image from memory cache [" + key + "]");
            return bitmap;
        }
        try {
            String source = uri;
            if (options.cacheOnDisk) {
                File file = configuration.diskCache.get(uri);
                if (!file.exists()) {
                    InputStream in = configuration.downloader.getStream(uri);
                    file = configuration.diskCache.save(uri, in);
                    in.close();
                }
                source = "file://" + file.getAbsolutePath();
            }
            bitmap = configuration.decoder.decode(source, configuration.downloader, targetWidth, targetHeight, options);
        } catch (IOException | RuntimeException e) {
            LoaderLog.error(e);
            return null;
        }
        if (bitmap != null && options.cacheInMemory) {
            configuration.memoryCache.put(key, bitmap);
        }
        return bitmap;
    }
}
