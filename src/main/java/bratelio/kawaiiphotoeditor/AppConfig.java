/*
 * Builds the image loader's configuration when the application process starts and installs it into
 * the shared ImageLoader singleton. A builder is filled setting by setting, and a warning is
 * logged wherever an already-present value would override or ignore the new one. Every field still
 * null then gets a default: two executors, a disk cache under the app's cache directory, a memory
 * cache sized from the device memory class, a downloader, a decoder and display options. The
 * finished configuration is installed under the singleton's lock, after which both its memory and
 * disk caches are emptied.
 */
package bratelio.kawaiiphotoeditor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;

import unnamed.BitmapDecoder;
import unnamed.CacheFileNameGenerator;
import unnamed.CacheKeyComparator;
import unnamed.DefaultFileNameGenerator;
import unnamed.DiskCache;
import unnamed.ExecutorFactory;
import unnamed.FileNameGenerator;
import unnamed.ImageLoaderConfig;
import unnamed.KeyMatchingMemoryCache;
import unnamed.LimitedMemoryCache;
import unnamed.LoaderEngine;
import unnamed.LoaderLog;
import unnamed.SizeLimitedDiskCache;
import unnamed.StorageHelper;
import unnamed.UnlimitedDiskCache;

/**
 * The platform runs its onCreate once per process, before any activity starts, so the loader is
 * configured before any screen is shown.
 */
public class AppConfig extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        ImageLoader imageLoader = ImageLoader.getInstance();

        ImageLoaderConfig.Builder builder = new ImageLoaderConfig.Builder(context);
        // Warns at level 5 when an executor is already present, because the thread priority and
        // processing order set below would then be ignored: a preset executor is kept and only
        // flagged as custom further down.
        if (builder.taskExecutor != null || builder.cachedImagesExecutor != null) {
            LoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // Priority 3 reaches only the two default executors created below; it does not affect an
        // executor supplied beforehand.
        builder.threadPriority = 3;
        // Causes the memory cache to be wrapped in a KeyMatchingMemoryCache further down.
        builder.denyMultipleSizesInMemory = true;
        CacheFileNameGenerator nameGenerator = new CacheFileNameGenerator();
        if (builder.diskCache != null) {
            LoaderLog.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        // Because a generator is set here, the DefaultFileNameGenerator fallback below never
        // applies in this method.
        builder.fileNameGenerator = nameGenerator;
        if (builder.diskCache != null) {
            LoaderLog.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 52428800 bytes is 50 × 1024 × 1024, i.e. 50 MiB. Being above zero, it makes the code
        // below try the size-limited disk cache first.
        builder.diskCacheSize = 52428800;
        // LIFO runs the most recently queued load first, and both executors use this order.
        QueueProcessingType type = QueueProcessingType.LIFO;
        if (builder.taskExecutor != null || builder.cachedImagesExecutor != null) {
            LoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.processingType = type;
        // Passed on to the BitmapDecoder created below.
        builder.writeLogs = true;

        // fill every setting that was not given above with its default
        if (builder.taskExecutor == null) {
            // Default task pool: 3 threads at priority 3, LIFO order.
            builder.taskExecutor = ExecutorFactory.createExecutor(3, builder.threadPriority, type);
        } else {
            builder.customExecutor = true;
        }
        if (builder.cachedImagesExecutor == null) {
            // A second pool for images already in the cache, built the same way with 3 threads and
            // the order stored on the builder, which is LIFO here.
            builder.cachedImagesExecutor = ExecutorFactory.createExecutor(3, builder.threadPriority, builder.processingType);
        } else {
            builder.customCachedImagesExecutor = true;
        }
        if (builder.diskCache == null) {
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = new DefaultFileNameGenerator();
            }
            Context builderContext = builder.context;
            FileNameGenerator generator = builder.fileNameGenerator;
            long diskCacheSize = builder.diskCacheSize;
            // The reserve directory is the uil-images folder under the directory returned for
            // false. If that folder can't be created, the parent is used instead. Both disk cache
            // variants below receive it.
            File reserveRoot = StorageHelper.getCacheDirectory(builderContext, false);
            File reserveDir = new File(reserveRoot, "uil-images");
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = reserveRoot;
            }
            DiskCache diskCache = null;
            // With a positive size, a size-limited cache is opened in the uil-images folder of the
            // directory returned for true, falling back to that root if mkdir fails. An
            // IOException is logged and leaves diskCache null, so the unlimited cache is used
            // instead.
            if (diskCacheSize > 0L) {
                File cacheRoot = StorageHelper.getCacheDirectory(builderContext, true);
                File cacheDir = new File(cacheRoot, "uil-images");
                File limitedDir = !cacheDir.exists() && !cacheDir.mkdir() ? cacheRoot : cacheDir;
                try {
                    diskCache = new SizeLimitedDiskCache(limitedDir, reserveDir, generator, diskCacheSize);
                } catch (IOException e) {
                    LoaderLog.error(e);
                }
            }
            // no size limit, or the limited cache could not be opened
            if (diskCache == null) {
                File cacheRoot = StorageHelper.getCacheDirectory(builderContext, true);
                // The unlimited fallback stores files directly in the cache root, not in its
                // uil-images folder.
                diskCache = new UnlimitedDiskCache(cacheRoot, reserveDir, generator);
            }
            builder.diskCache = diskCache;
        }
        if (builder.memoryCache == null) {
            Context builderContext = builder.context;
            ActivityManager activityManager = (ActivityManager) builderContext.getSystemService(Context.ACTIVITY_SERVICE);
            // The memory class is in megabytes, and an eighth of it becomes the cache limit in
            // bytes. Example: 256 × 1048576 / 8 = 33554432 bytes (32 MiB). The int product stays
            // in range only for classes below 2048.
            int memoryClass = activityManager.getMemoryClass();
            // If the manifest requests a large heap, the larger memory class is used for the limit
            // instead.
            if ((builderContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            // an eighth of the available memory, in bytes
            builder.memoryCache = new LimitedMemoryCache(memoryClass * 1048576 / 8);
        }
        if (builder.denyMultipleSizesInMemory) {
            // The wrap is applied after any default has been chosen, so it also covers a preset
            // memory cache. Since denyMultipleSizesInMemory is set above, it always runs here.
            builder.memoryCache = new KeyMatchingMemoryCache(builder.memoryCache, new CacheKeyComparator());
        }
        if (builder.downloader == null) {
            builder.downloader = new BaseImageDownloader(builder.context);
        }
        if (builder.decoder == null) {
            builder.decoder = new BitmapDecoder(builder.writeLogs);
        }
        if (builder.defaultOptions == null) {
            builder.defaultOptions = new DisplayImageOptions(new DisplayImageOptions.Builder());
        }
        ImageLoaderConfig configuration = new ImageLoaderConfig(builder);

        // Locking on the singleton makes the first installed configuration win. A repeated call
        // only logs a warning and leaves the existing engine and configuration in place.
        synchronized (imageLoader) {
            if (imageLoader.configuration == null) {
                LoaderLog.debug("Initialize ImageLoader with configuration");
                imageLoader.engine = new LoaderEngine(configuration);
                imageLoader.configuration = configuration;
            } else {
                LoaderLog.log(5, null,
                        "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }

        // clear the memory cache
        ImageLoader memoryCacheLoader = ImageLoader.getInstance();
        // The caches are reached through the singleton, so if installation was skipped above, it
        // is the earlier configuration's caches that get emptied. This happens on every process
        // start.
        memoryCacheLoader.checkConfiguration();
        memoryCacheLoader.configuration.memoryCache.clear();
        // clear the disk cache
        ImageLoader diskCacheLoader = ImageLoader.getInstance();
        diskCacheLoader.checkConfiguration();
        diskCacheLoader.configuration.diskCache.clear();
    }

}
