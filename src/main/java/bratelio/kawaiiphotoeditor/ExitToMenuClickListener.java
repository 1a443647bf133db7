/*
 * Leaves the editor for the main menu. It starts MainMenu, then finishes the editor activity it
 * was constructed with, removing it from the back stack.
 */
package bratelio.kawaiiphotoeditor;

import android.content.Intent;
import android.view.View;

class ExitToMenuClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public ExitToMenuClickListener(EditorActivity editorActivity) {
        super();
        activity = editorActivity;
    }

    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainMenu.class));
        activity.finish();
    }
}
