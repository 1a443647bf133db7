package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The delayed half of EditorActivity.showPanel: hides the main menu scroll view once a tool panel
 * has opened. hidePanel shows it again.
 */
public final class MenuScrollRunnable implements Runnable {
    public final HorizontalScrollView scrollView;

    public MenuScrollRunnable(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        this.scrollView.setVisibility(View.GONE);
    }
}
