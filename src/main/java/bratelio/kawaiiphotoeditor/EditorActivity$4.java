/*
 * Click listener for an editor view. Its onClick builds RelativeLayout parameters with
 * MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
 */
package bratelio.kawaiiphotoeditor;

import android.view.View;

class EditorActivity$4
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -2);
        throw null;
    }

    public EditorActivity$4()
    {
        throw null;
    }
}
