/*
 * Runs when the dialog is dismissed. It removes any pending keyboard-hidden message 1001 and
 * clears the builder's handler, so a delayed message cannot touch the picker afterwards and the
 * insets listener stops posting.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DateTimeDialogBuilder dialogBuilder;

    public DialogDismissListener(DateTimeDialogBuilder dateTimeDialogBuilder, app.account.ui2.DialogDismissListener dialogDismissListener) {
        this.dialogBuilder = dateTimeDialogBuilder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DateTimeDialogBuilder dateTimeDialogBuilder = this.dialogBuilder;
        Handler handler = dateTimeDialogBuilder.alertDialog;
        if (handler != null) {
            handler.removeMessages(1001);
            dateTimeDialogBuilder.alertDialog = null;
        }
    }
}
