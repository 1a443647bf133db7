/*
 * Builds every adapter view in onLayout whenever the list has no children, measures each at its
 * own width and the list's full height, and places them in one row shifted left by scrollOffset.
 * The gesture detector changes scrollOffset and asks for a new layout. The data set observer
 * removes all children, so the next layout builds them again.
 */
package bratelio.kawaiiphotoeditor.Custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list whose items sit side by side: a drag scrolls it sideways and a tap on an item goes to
 * its OnItemClickListener. All items are made when the data set is bound or changes.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    // How far the list is scrolled, 0 to the items' width beyond the view's.
    public int scrollOffset;
    /**
     * Total measured width of all items, set on each layout; onScroll uses it to cap scrollOffset,
     * so it is 0 before the first layout.
     */
    public int itemsWidth;
    public final GestureDetector gestureDetector;
    /**
     * Removing the children is what makes onLayout rebuild every item from the adapter.
     */
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event lets the detector see the rest of the gesture's scroll and
                // tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left. Example: items 900 px wide in
                // a 600 px view cap the offset at 300; items narrower than the view make the min
                // negative, and the max keeps it at 0.
                scrollOffset = Math.max(0, Math.min((int) (scrollOffset + distanceX), itemsWidth - getWidth()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect bounds = new Rect();
                // Child i is adapter position i, because onLayout adds one child per position, in
                // order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(bounds);
                    if (bounds.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        adapter.registerDataSetObserver(observer);
        // Scrolling starts again at the first item, and the direct onChanged call drops the old
        // views and lays out the new ones.
        scrollOffset = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        // Later layouts, such as after a scroll, only move the existing children.
        if (getChildCount() == 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
                // Unbounded width lets each item keep its own width, while its height is forced to
                // the list's.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        // x ends at the right edge of the last item, so adding scrollOffset back gives the total
        // width at any scroll.
        itemsWidth = x + scrollOffset;
    }
}
