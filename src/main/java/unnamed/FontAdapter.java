package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's font list: each font file of assets/fonts shown in its own typeface and tagged
 * with its file name.
 */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final String[] fonts;
    // Position of the highlighted font; -1 highlights none.
    public int selectedPosition = -1;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        }
        TextView sample = (TextView) convertView.findViewById(R.id.itemfont);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[position]));
        sample.setTag(fonts[position]);
        convertView.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
