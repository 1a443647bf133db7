// Stand-in for GPUImage's GL view (a GL renderer with a native library; not usable here).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ShaderFilter;

/**
 * A plain View in place of the GL surface: it holds the image and the filter, runs the filter's
 * queued draw work on each render, and capture() hands back the image it holds.
 */
public class GPUImageView extends View {
    Bitmap image;
    ShaderFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        requestRender();
    }

    public void setFilter(ShaderFilter shaderFilter) {
        this.filter = shaderFilter;
        requestRender();
    }

    /** Draws a frame: the filter's queued work runs, as on the GL thread before a draw. */
    public void requestRender() {
        if (this.filter != null) {
            this.filter.runPendingOnDraw();
        }
        invalidate();
    }

    /** Renders a frame and returns a copy of the image it holds (null when there is none). */
    public Bitmap capture() throws InterruptedException {
        requestRender();
        return this.image == null ? null : this.image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
