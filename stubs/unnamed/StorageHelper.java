// Stand-in for universal-image-loader's storage helper.
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Finds the app's cache folder. */
public final class StorageHelper {

    /** The external cache folder when preferred and mounted, else the internal one. */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File dir = null;
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
