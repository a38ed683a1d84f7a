/*
 * Collects the title, message and buttons on one AlertDialog.Builder, and show builds the dialog
 * from whatever was set so far, so every setter must be called before show.
 */
package framework.base.app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A title, a message and up to two buttons; a button without a listener just closes the dialog.
 */
public class CommonDialog {
    private final AlertDialog.Builder builder;

    public interface OnButtonClickListener {
        void onClick();
    }

    public CommonDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitleText(String title) {
        builder.setTitle(title);
    }

    public void setMessageText(String message) {
        builder.setMessage(message);
    }

    /**
     * A second call replaces the earlier positive button rather than adding another.
     */
    public void setPositiveButton(String text, OnButtonClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) listener.onClick();
        });
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> {
            if (listener != null) listener.onClick();
        });
    }

    /**
     * Each call builds and shows a new dialog from the builder's current settings, so calling it
     * twice opens two dialogs.
     */
    public void show() {
        builder.show();
    }
}
