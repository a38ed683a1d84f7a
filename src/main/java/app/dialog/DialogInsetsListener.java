package app.dialog;

import android.os.Handler;
import android.view.View;

import insets.InsetsListener;
import insets.InsetsState;

import pickerevents.DismissCallback;

public final class DialogInsetsListener implements InsetsListener, DismissCallback {

    public final DateTimeDialogBuilder dialogBuilder;

    public DialogInsetsListener(DateTimeDialogBuilder dateTimeDialogBuilder) {
        this.dialogBuilder = dateTimeDialogBuilder;
    }

    @Override
    public final InsetsState onApplyInsets(View view, InsetsState insets) {
        // Showing cancels any pending message 1001. Once the keyboard has been seen, each hidden
        // pass sends 1001 after 300 ms. keyboardVisible is not reset here.
        boolean keyboardShown = insets.impl.isVisible(8);
        DateTimeDialogBuilder dateTimeDialogBuilder = this.dialogBuilder;
        if (keyboardShown) {
            dateTimeDialogBuilder.keyboardVisible = true;
            Handler handler = dateTimeDialogBuilder.alertDialog;
            if (handler != null) {
                handler.removeMessages(1001);
            }
        } else if (dateTimeDialogBuilder.keyboardVisible) {
            Handler handler = dateTimeDialogBuilder.alertDialog;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1001, 300L);
            }
        }
        return insets;
    }
}
