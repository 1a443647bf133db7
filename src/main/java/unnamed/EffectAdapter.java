package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import bratelio.kawaiiphotoeditor.R;

/**
 * The editor's effect list: thumbnails of the items, read from the asset folder named by mode.
 */
public class EffectAdapter extends ItemAdapter {
    public final ArrayList<String> items;
    // "filter", "frame" or "light": what the list shows and the asset folder it is read from.
    public String mode = "filter";

    public EffectAdapter(Context context, ArrayList<String> items) {
        super(context, R.layout.item_effect);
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
    public void bind(int position, View row) {
        ImageView thumb = (ImageView) row.findViewById(R.id.itemeffect);
        thumb.setImageBitmap(AssetImages.decode(context, mode + "/" + items.get(position), 128));
    }
}
