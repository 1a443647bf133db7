package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's sticker grid: the stickers of one asset folder, each tagged with its file name.
 */
public class StickerAdapter extends ItemAdapter {
    public final String[] names;
    // Asset folder of the shown category, e.g. "sticker/stic_cat_1"; set before the grid binds.
    public String folder;

    public StickerAdapter(Context context, String[] names) {
        super(context, R.layout.item_sticker);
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
    public void bind(int position, View row) {
        ImageView sticker = (ImageView) row.findViewById(R.id.ivStickerListItem);
        sticker.setImageBitmap(AssetImages.decode(context, folder + "/" + names[position], 128));
        sticker.setTag(names[position]);
    }
}
