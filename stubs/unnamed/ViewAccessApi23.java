// Stand-in for a transition library's view access on SDK 23 to 28 (not available here).
package unnamed;

import android.view.View;

/** SDK 23 has View.setTransitionVisibility, hidden until SDK 29. */
public class ViewAccessApi23 extends ViewAccessApi22 {
    @Override
    public void setVisibility(int visibility, View view) {
        try {
            View.class.getMethod("setTransitionVisibility", int.class).invoke(view, visibility);
        } catch (ReflectiveOperationException e) {
            super.setVisibility(visibility, view);
        }
    }
}
