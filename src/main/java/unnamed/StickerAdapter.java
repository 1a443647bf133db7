package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's sticker grid: the stickers of one asset folder, each tagged with its file name.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final String[] names;
    // Asset folder of the shown category, e.g. "sticker/stic_cat_1"; set before the grid binds.
    public String folder;

    public StickerAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        }
        ImageView sticker = (ImageView) convertView.findViewById(R.id.ivStickerListItem);
        sticker.setImageBitmap(AssetImages.decode(context, folder + "/" + names[position], 128));
        sticker.setTag(names[position]);
        return convertView;
    }
}
