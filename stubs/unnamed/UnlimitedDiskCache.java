// Stand-in for universal-image-loader's unlimited disk cache.
package unnamed;

import java.io.File;

/** A disk cache that never deletes on its own. */
public class UnlimitedDiskCache extends DiskCache {

    public UnlimitedDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveDir, fileNameGenerator);
    }
}
