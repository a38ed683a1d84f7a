/*
 * Wraps an AlertDialog.Builder: the setters pass straight to the builder and return this for
 * chaining. The negative button's colour is held until show(), because the button can be
 * recoloured only once the dialog has been built.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * A message with a title and up to two buttons; a tap on a button runs its action, if any, and
 * closes the dialog.
 */
public class MessageDialog {
    private final AlertDialog.Builder builder;
    /**
     * Null means the theme's colour is kept.
     */
    private Integer negativeButtonColor;

    public interface OnClickListener {
        void onClick();
    }

    public MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public MessageDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MessageDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public MessageDialog setPositiveButton(String text, OnClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) listener.onClick();
        });
        return this;
    }

    public MessageDialog setNegativeButton(String text, OnClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> {
            if (listener != null) listener.onClick();
        });
        return this;
    }

    public MessageDialog setNegativeButtonColor(int color) {
        negativeButtonColor = color;
        return this;
    }

    public void show() {
        AlertDialog dialog = builder.show();
        // Only after builder.show() has built the dialog can its button be fetched and recoloured.
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButtonColor != null && negative != null) {
            negative.setTextColor(negativeButtonColor);
        }
    }
}
