// Stand-in for GPUImage's lookup (colour table) filter (the GL renderer is not available here).
package unnamed;

import android.graphics.Bitmap;

/** A colour-table filter; its value is the intensity. */
public class LookupFilter extends AdjustableFilter {
    public Bitmap lookupBitmap;

    public void setBitmap(Bitmap bitmap) {
        this.lookupBitmap = bitmap;
    }
}
