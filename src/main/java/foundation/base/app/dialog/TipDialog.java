/*
 * Collects a title, a message and two buttons on an AlertDialog.Builder, then shows the dialog.
 * The setters return nothing, so each is a separate call, and all must come before show(), since
 * show builds the dialog from the builder's state at that moment.
 */
package foundation.base.app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a title, a message, a confirm and a cancel button; either button closes it.
 */
public class TipDialog {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final AlertDialog.Builder builder;

    public TipDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTipTitle(String title) {
        builder.setTitle(title);
    }

    public void setTipMessage(String message) {
        builder.setMessage(message);
    }

    public void setConfirmButton(String text, OnButtonClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            // A null listener leaves a button that only closes the dialog.
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setCancelButton(String text, OnButtonClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        builder.show();
    }
}
