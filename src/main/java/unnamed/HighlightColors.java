package unnamed;

import android.content.Context;

import bratelio.kawaiiphotoeditor.R;

/**
 * Colours StretchImageView paints its stretchable band with.
 */
public final class HighlightColors {
    /**
     * The translucent blue fill of the band between the two cuts.
     */
    public static int fillColor(Context context) {
        return context.getColor(R.color.blue_trans);
    }
}
