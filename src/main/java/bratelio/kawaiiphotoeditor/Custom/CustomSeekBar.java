package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of the editor's tilt control (the layout keeps it hidden).
 */
public class CustomSeekBar extends SeekBar {
    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
