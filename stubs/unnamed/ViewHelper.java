// Stand-in for a support library's view compatibility helper (not available here).
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    /** Animators by view. */
    public static WeakHashMap<View, ViewAnimation> animators = new WeakHashMap<>();
    public static final Compat compat = new Compat();

    public static final class Compat {
        public float getElevation(View view) {
            return view.getElevation();
        }
    }

    /** Callers reach these through a null-typed receiver, so they are static. */
    public static final class ClipBoundsAccess {
        public static Rect getClipBounds(View view) {
            return view.getClipBounds();
        }

        public static void setClipBounds(View view, Rect rect) {
            view.setClipBounds(rect);
        }
    }
}
