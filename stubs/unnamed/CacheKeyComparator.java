// Stand-in for universal-image-loader's memory cache key comparator.
package unnamed;

import java.util.Comparator;

/** Compares memory cache keys (uri + "_" + size) by their uri alone. */
public class CacheKeyComparator implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return uriOf(key1).compareTo(uriOf(key2));
    }

    static String uriOf(String key) {
        int end = key.lastIndexOf('_');
        return end < 0 ? key : key.substring(0, end);
    }
}
