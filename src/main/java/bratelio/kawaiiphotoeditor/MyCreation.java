/*
 * Reads the saved image paths from ImageHistory once in onCreate and shows the empty message only
 * when there are none. The grid's adapter then decodes each file into a 200 by 200 thumbnail when
 * its cell is shown.
 */
package bratelio.kawaiiphotoeditor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.ImageHistory;

/**
 * Lists the saved creations as thumbnails, or says there are none. Its callers finish themselves,
 * so back opens the main menu again.
 */
public class MyCreation extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ArrayList<String> paths = new ImageHistory(this).getPaths();
        GridView grid = (GridView) findViewById(R.id.grid_creations);
        ((TextView) findViewById(R.id.txt_empty)).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        // Resource id 0 is passed because getView builds its own ImageView instead of inflating a
        // layout.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused and only its bitmap is replaced.
                ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                thumb.setAdjustViewBounds(true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side: a 4000 by 3000 photo becomes 1000 by 750, and
                // then its centre is cropped to 200 by 200.
                options.inSampleSize = 4;
                thumb.setImageBitmap(ThumbnailUtils.extractThumbnail(
                        BitmapFactory.decodeFile(getItem(position), options), 200, 200));
                return thumb;
            }
        });
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, MainMenu.class));
        finish();
    }
}
