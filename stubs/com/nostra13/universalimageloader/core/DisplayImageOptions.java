// Stand-in for universal-image-loader's DisplayImageOptions (the real one names these members otherwise).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** How an image is decoded and cached. */
public final class DisplayImageOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExif;
    public final ImageScaleType scaleType;
    public final Bitmap.Config bitmapConfig;

    public DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.h;
        cacheOnDisk = builder.i;
        considerExif = builder.m;
        scaleType = builder.j;
        bitmapConfig = builder.config;
    }

    public static class Builder {
        /** Cache in memory. */
        public boolean h = false;
        /** Cache on disk. */
        public boolean i = false;
        /** Turn the image as its EXIF orientation says. */
        public boolean m = false;
        /** How the image is scaled toward the target size while decoding. */
        public ImageScaleType j = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            config = bitmapConfig;
            return this;
        }
    }
}
