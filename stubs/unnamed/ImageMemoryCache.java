// Stand-in for universal-image-loader's memory cache interface.
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;

/** Decoded images kept in memory by key. */
public interface ImageMemoryCache {
    void put(String key, Bitmap bitmap);

    Bitmap get(String key);

    Bitmap remove(String key);

    /** A copy of the keys, safe to walk while removing. */
    Collection<String> keys();

    void clear();
}
