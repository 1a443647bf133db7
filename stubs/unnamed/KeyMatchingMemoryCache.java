// Stand-in for universal-image-loader's fuzzy-key memory cache.
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/** Wraps a memory cache so that a new image replaces every entry whose key the comparator matches. */
public class KeyMatchingMemoryCache implements ImageMemoryCache {
    final ImageMemoryCache cache;
    final Comparator<String> comparator;

    public KeyMatchingMemoryCache(ImageMemoryCache cache, Comparator<String> comparator) {
        this.cache = cache;
        this.comparator = comparator;
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        synchronized (cache) {
            for (String existing : cache.keys()) {
                if (comparator.compare(key, existing) == 0) {
                    cache.remove(existing);
                }
            }
            cache.put(key, bitmap);
        }
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
