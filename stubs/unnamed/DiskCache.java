// Stand-in for universal-image-loader's disk cache.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps copies of loaded images as files named by the uri's generated name. */
public abstract class DiskCache {
    protected final File cacheDir;
    final File reserveDir;
    final FileNameGenerator fileNameGenerator;

    protected DiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.reserveDir = reserveDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The file that holds (or would hold) the copy of uri. */
    public File get(String uri) {
        File dir = cacheDir;
        // the reserve folder only serves when the cache folder can't be made
        if (!dir.exists() && !dir.mkdirs() && reserveDir != null && (reserveDir.exists() || reserveDir.mkdirs())) {
            dir = reserveDir;
        }
        return new File(dir, fileNameGenerator.generate(uri));
    }

    /** Copies the stream into the file of uri and returns that file. */
    public File save(String uri, InputStream in) throws IOException {
        File file = get(uri);
        File tmp = new File(file.getPath() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[32 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            out.close();
        } catch (IOException | RuntimeException e) {
            tmp.delete();
            throw e;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot write " + file);
        }
        return file;
    }

    /** Deletes every cached file. */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
