// Stand-in for a UI library's shape drawable with elevation (not available here).
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable whose z is its own elevation plus the elevation of the views above it. */
public class ElevatedDrawable extends Drawable {
    public final State state = new State();

    public void setElevation(float elevation) {
        if (this.state.elevation != elevation) {
            this.state.elevation = elevation;
            updateZ();
        }
    }

    public void updateZ() {
        this.state.z = this.state.elevation + this.state.parentElevation;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static final class State {
        public ElevationOverlay overlayProvider;
        public float elevation;
        public float parentElevation;
        public float z;
    }
}
