/*
 * Points at a folder named after the app under the public DCIM directory, and lists the plain
 * files in it sorted by last-modified time. Nothing is created or written here.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import bratelio.kawaiiphotoeditor.R;

/**
 * The saved creations: the images SaveShareActivity writes to DCIM/&lt;app_name&gt;/.
 */
public final class ImageHistory {
    public final File folder;

    public ImageHistory(Context context) {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                context.getString(R.string.app_name));
    }

    /**
     * Absolute paths of the saved images, oldest first; empty when nothing was saved yet.
     */
    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist or can't be read, and that case
        // gives an empty list.
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            // Subfolders are skipped, and every other file counts, whatever its type.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
