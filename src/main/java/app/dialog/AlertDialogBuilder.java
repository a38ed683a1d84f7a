package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * Collects the settings of an AlertDialog2 in its params; create() builds the dialog from them.
 */
public class AlertDialogBuilder {

    public final DialogParams params;
    private final int themeResId;
    private Runnable cancelAction;

    public AlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        this.themeResId = themeResId;
        this.params = new DialogParams(new ContextThemeWrapper(context, themeResId));
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        params.message = message;
        return this;
    }

    /** The dialog's content below the title: a layout inflated when the dialog is created. */
    public AlertDialogBuilder setView(int layoutResId) {
        params.customView = null;
        params.viewLayoutResId = layoutResId;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    /** What runs when the dialog is cancelled by back or an outside touch. */
    public AlertDialogBuilder onCancel(Runnable action) {
        cancelAction = action;
        return this;
    }

    public AlertDialog2 create() {
        AlertDialog2 dialog = new AlertDialog2(params.context.getBaseContext(), themeResId);
        dialog.controller.apply(params);
        if (cancelAction != null) {
            dialog.setOnCancelListener(d -> cancelAction.run());
        }
        return dialog;
    }

    public AlertDialog2 show() {
        AlertDialog2 dialog = create();
        dialog.show();
        return dialog;
    }
}
