// Stand-in for universal-image-loader's ImageLoader (the real one keeps these members private).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import unnamed.ImageLoaderConfig;
import unnamed.LoaderEngine;

/** The process-wide loader: set up once with a configuration, then loads images synchronously. */
public class ImageLoader {
    static volatile ImageLoader instance;

    public ImageLoaderConfig configuration;
    public LoaderEngine engine;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void checkConfiguration() {
        if (configuration == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }

    /** Loads the image at uri (content://, file://, assets://); null if it can't be read. */
    public Bitmap loadImageSync(String uri, DisplayImageOptions options) {
        checkConfiguration();
        return engine.load(uri, options);
    }
}
