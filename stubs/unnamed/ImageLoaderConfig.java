// Stand-in for universal-image-loader's ImageLoaderConfiguration (the real one names these members otherwise).
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.concurrent.Executor;

/** The settings ImageLoader works with, taken from a filled Builder. */
public final class ImageLoaderConfig {
    public final Context context;
    public final ImageMemoryCache memoryCache;
    public final DiskCache diskCache;
    public final BaseImageDownloader downloader;
    public final BitmapDecoder decoder;

    public ImageLoaderConfig(Builder builder) {
        context = builder.context;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        downloader = builder.downloader;
        decoder = builder.decoder;
    }

    /** Settings filled in by the caller; whatever it leaves null the caller fills with defaults. */
    public static class Builder {
        public final Context context;
        public Executor taskExecutor;
        public Executor cachedImagesExecutor;
        public boolean customExecutor;
        public boolean customCachedImagesExecutor;
        public int threadPriority = Thread.NORM_PRIORITY - 2;
        public QueueProcessingType processingType = QueueProcessingType.FIFO;
        public boolean denyMultipleSizesInMemory;
        public ImageMemoryCache memoryCache;
        public DiskCache diskCache;
        public long diskCacheSize;
        public FileNameGenerator fileNameGenerator;
        public BaseImageDownloader downloader;
        public BitmapDecoder decoder;
        public DisplayImageOptions defaultOptions;
        public boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
