package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's text colour list: one swatch a colour, tagged with the colour as a decimal string
 * (what the list's click handler parses).
 */
public class ColorAdapter extends ItemAdapter {
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        super(context, R.layout.item_color);
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public void bind(int position, View row) {
        ImageView swatch = (ImageView) row.findViewById(R.id.itmcolor);
        swatch.setBackgroundColor(colors[position]);
        swatch.setTag(String.valueOf(colors[position]));
    }
}
