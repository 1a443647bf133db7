package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's effect list: thumbnails of the items, read from the asset folder named by mode.
 */
public class EffectAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<String> items;
    // "filter", "frame" or "light": what the list shows and the asset folder it is read from.
    public String mode = "filter";

    public EffectAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false);
        }
        ImageView thumb = (ImageView) convertView.findViewById(R.id.itemeffect);
        thumb.setImageBitmap(AssetImages.decode(context, mode + "/" + items.get(position), 128));
        return convertView;
    }
}
