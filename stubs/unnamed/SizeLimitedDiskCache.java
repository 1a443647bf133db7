// Stand-in for universal-image-loader's size-limited disk cache.
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/** A disk cache that deletes its oldest files once they add up to more than maxSize bytes. */
public class SizeLimitedDiskCache extends DiskCache {
    final long maxSize;

    public SizeLimitedDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator, long maxSize)
            throws IOException {
        super(cacheDir, reserveDir, fileNameGenerator);
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot open disk cache in " + cacheDir);
        }
        this.maxSize = maxSize;
    }

    @Override
    public File save(String uri, InputStream in) throws IOException {
        File saved = super.save(uri, in);
        File[] files = cacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        if (files != null) {
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Age here is the file's modification time, so reading a cached file never
                    // makes it newer, unlike universal-image-loader's LruDiskCache, which orders
                    // entries by last access.
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (int n = 0; total > maxSize && n < files.length; n++) {
                if (!files[n].equals(saved)) {
                    total -= files[n].length();
                    files[n].delete();
                }
            }
        }
        return saved;
    }
}
