// Stand-in for a transition library's view access before SDK 22 (not available here).
package unnamed;

import android.view.View;

/** View calls that exist on every SDK. */
public class ViewAccess {
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public float getTranslationAlpha(View view) {
        return view.getAlpha();
    }

    public void setTranslationAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setVisibility(int visibility, View view) {
        view.setVisibility(visibility);
    }
}
