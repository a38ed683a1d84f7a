/*
 * Sends the stored Message of whichever of the controller's positive, negative or neutral buttons
 * was clicked. When autoDismiss is set, it also posts message 1 with the dialog to the
 * controller's handler.
 */
package app.dialog;

import android.os.Message;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final DialogController dialog;

    public ButtonClickListener(DialogController dialogController) {
        this.dialog = dialogController;
    }

    @Override
    public void onClick(View view) {
        Message message;
        DialogController dialogController = this.dialog;
        // A copy is sent because sending a Message recycles it, and the stored template must stay
        // usable for the next click.
        if (view == dialogController.positiveButton && (message = dialogController.positiveMessage) != null) {
            message = Message.obtain(message);
        } else if (view != dialogController.negativeButton || (message = dialogController.negativeMessage) == null) {
            if (view == dialogController.neutralButton && (message = dialogController.neutralMessage) != null) {
                message = Message.obtain(message);
            } else {
                message = null;
            }
        } else {
            message = Message.obtain(message);
        }
        if (message != null) {
            message.sendToTarget();
        }
        // Posted even when no button message was found, for example on a button with no message
        // set.
        if (dialogController.autoDismiss) {
            dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
        }
    }
}
