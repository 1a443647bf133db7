/*
 * Dismisses the dialog it was given when the view it is attached to is clicked.
 */
package bratelio.kawaiiphotoeditor;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements android.view.View.OnClickListener
{

    /**
     * Holds only the dialog it closes.
     */
    public DismissDialogClickListener(Dialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    public final Dialog dialog;
}
