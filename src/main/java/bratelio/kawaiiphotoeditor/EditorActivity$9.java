/*
 * Another editor view click listener; its single handler takes the clicked view.
 */
package bratelio.kawaiiphotoeditor;

import android.view.View;

class EditorActivity$9
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        throw null;
    }

    public EditorActivity$9()
    {
        throw null;
    }
}
