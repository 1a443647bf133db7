// Stand-in for universal-image-loader's LRU memory cache.
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps images up to maxBytes in all, dropping the least recently used first. */
public class LimitedMemoryCache implements ImageMemoryCache {
    final int maxBytes;
    final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(0, 0.75f, true);
    int size;

    /**
     * A maxBytes of zero or less is accepted here, unlike universal-image-loader's LruMemoryCache,
     * which throws IllegalArgumentException; puts of non-empty bitmaps then evict every entry, the
     * new one too.
     */
    public LimitedMemoryCache(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized void put(String key, Bitmap bitmap) {
        size += bitmap.getByteCount();
        Bitmap previous = map.put(key, bitmap);
        if (previous != null) {
            size -= previous.getByteCount();
        }
        Iterator<Map.Entry<String, Bitmap>> eldest = map.entrySet().iterator();
        while (size > maxBytes && eldest.hasNext()) {
            size -= eldest.next().getValue().getByteCount();
            eldest.remove();
        }
    }

    @Override
    public synchronized Bitmap get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized Bitmap remove(String key) {
        Bitmap bitmap = map.remove(key);
        if (bitmap != null) {
            size -= bitmap.getByteCount();
        }
        return bitmap;
    }

    @Override
    public synchronized Collection<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    @Override
    public synchronized void clear() {
        map.clear();
        size = 0;
    }
}
