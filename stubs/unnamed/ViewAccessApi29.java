// Stand-in for a transition library's view access on SDK 29 and up (not available here).
package unnamed;

import android.view.View;

/** SDK 29 makes the transition calls public. */
public class ViewAccessApi29 extends ViewAccessApi23 {
    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public float getTranslationAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTranslationAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
