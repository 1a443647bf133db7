package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the editor's list adapters: each row is inflated from the adapter's item layout and
 * filled by bind.
 */
public abstract class ItemAdapter extends BaseAdapter {
    public final Context context;
    public final int itemLayout;

    public ItemAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    /**
     * Shows the item at position in row.
     */
    public abstract void bind(int position, View row);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        bind(position, convertView);
        return convertView;
    }
}
