// Stand-in for a transition library's view access on SDK 22 (not available here).
package unnamed;

import android.view.View;

/** SDK 22 has View.setLeftTopRightBottom, hidden until SDK 29. */
public class ViewAccessApi22 extends ViewAccess {
    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        try {
            View.class.getMethod("setLeftTopRightBottom", int.class, int.class, int.class, int.class)
                    .invoke(view, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            super.setBounds(view, left, top, right, bottom);
        }
    }
}
