package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's text colour list: one swatch a colour, tagged with the colour as a decimal string
 * (what the list's click handler parses).
 */
public class ColorAdapter extends BaseAdapter {
    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        }
        ImageView swatch = (ImageView) convertView.findViewById(R.id.itmcolor);
        swatch.setBackgroundColor(colors[position]);
        swatch.setTag(String.valueOf(colors[position]));
        return convertView;
    }
}
