/*
 * View click listener in the editor's package; its onClick receives the tapped view.
 */
package bratelio.kawaiiphotoeditor;

import android.view.View;

class EditorActivity$8
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        throw null;
    }

    public EditorActivity$8()
    {
        throw null;
    }
}
