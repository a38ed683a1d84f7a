/*
 * Click handler for a checkable row. It flips the controller's checkBox and then tells an optional
 * listener, passing the controller's dialog and which = 0.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckedTextView;

public final class CheckedClickListener implements View.OnClickListener {

    public final DialogController dialog;
    public final DialogInterface.OnClickListener listener;

    public CheckedClickListener(DialogController dialogController, DialogInterface.OnClickListener onClickListener) {
        this.dialog = dialogController;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        DialogController dialogController = this.dialog;
        CheckedTextView checkBox = dialogController.checkBox;
        // Toggling comes first, so the listener sees the new checked state.
        checkBox.setChecked(!checkBox.isChecked());
        DialogInterface.OnClickListener onClickListener = this.listener;
        if (onClickListener != null) {
            onClickListener.onClick(dialogController.dialog, 0);
        }
    }
}
