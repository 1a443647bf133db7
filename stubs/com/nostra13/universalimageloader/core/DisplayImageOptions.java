// Stand-in for universal-image-loader's DisplayImageOptions (the real one names these members otherwise).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** How an image is decoded and cached. */
public final class DisplayImageOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExifParams;
    public final ImageScaleType imageScaleType;
    public final Bitmap.Config bitmapConfig;

    public DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        considerExifParams = builder.considerExifParams;
        imageScaleType = builder.imageScaleType;
        bitmapConfig = builder.config;
    }

    public static class Builder {
        /** Cache in memory. */
        public boolean cacheInMemory = false;
        /** Cache on disk. */
        public boolean cacheOnDisk = false;
        /** Turn the image as its EXIF orientation says. */
        public boolean considerExifParams = false;
        /** How the image is scaled toward the target size while decoding. */
        public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            config = bitmapConfig;
            return this;
        }
    }
}
