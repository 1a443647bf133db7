package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's font list: each font file of assets/fonts shown in its own typeface and tagged
 * with its file name.
 */
public class FontAdapter extends ItemAdapter {
    public final String[] fonts;
    // Position of the highlighted font; -1 highlights none.
    public int selectedPosition = -1;

    public FontAdapter(Context context, String[] fonts) {
        super(context, R.layout.item_font);
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public void bind(int position, View row) {
        TextView sample = (TextView) row.findViewById(R.id.itemfont);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[position]));
        sample.setTag(fonts[position]);
        row.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
