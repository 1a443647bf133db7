// Stand-in for universal-image-loader's log helper.
package unnamed;

import android.util.Log;

/** Writes the loader's messages to the Android log under the tag "ImageLoader". */
public final class LoaderLog {
    static final String TAG = "ImageLoader";

    public static void log(int level, Throwable throwable, String message) {
        if (throwable != null) {
            message = (message == null ? throwable.getMessage() : message) + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level, TAG, message);
    }

    public static void error(Throwable throwable) {
        log(Log.ERROR, throwable, null);
    }

    public static void debug(String message) {
        log(Log.DEBUG, null, message);
    }
}
