package unnamed;

import android.graphics.Rect;

import bratelio.kawaiiphotoeditor.Custom.StretchImageView;

/**
 * Runs 300 ms after StretchImageView.setStretchImage, once the first draw has placed the image and
 * its slices: adds the two handle areas, each 2 * marginOffset tall and as wide as the image,
 * centred on the cuts at a quarter and three quarters of the image height, and redraws.
 */
public final class DelayedStretchTask implements Runnable {
    public final StretchImageView view;

    public DelayedStretchTask(StretchImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int left = view.offsetX;
        int right = view.offsetX + view.imageBitmap.getWidth();
        int margin = view.marginOffset;
        // centerRect is the middle slice: its top and bottom are the two cuts.
        view.areas.add(new Rect(left, view.centerRect.top - margin, right, view.centerRect.top + margin));
        view.areas.add(new Rect(left, view.centerRect.bottom - margin, right, view.centerRect.bottom + margin));
        view.invalidate();
    }
}
