/*
 * Turns touches outside the dialog window into message 1 on the controller's handler, but only
 * when the controller is both cancelable and canceled-on-touch-outside.
 */
package app.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchDismissListener implements View.OnTouchListener {

    public final DialogController dialog;
    public final Context context;

    public TouchDismissListener(DialogController dialogController, Context context) {
        this.dialog = dialogController;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DialogController dialogController = this.dialog;
        if (dialogController.cancelable && dialogController.canceledOnTouchOutside) {
            boolean outsideAction = true;
            boolean isUp = motionEvent.getAction() == MotionEvent.ACTION_UP;
            View decorView = dialogController.window.getDecorView();
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            int scaledWindowTouchSlop = ViewConfiguration.get(this.context).getScaledWindowTouchSlop();
            // The window touch slop widens the window's bounds on every side. With a slop of 16
            // and a width of 300, x = -10 and x = 310 count as inside, while x = -20 and x = 320
            // count as outside.
            boolean isOutside = x < (-scaledWindowTouchSlop) || y < (-scaledWindowTouchSlop) || x > decorView.getWidth() + scaledWindowTouchSlop || y > decorView.getHeight() + scaledWindowTouchSlop;
            if (motionEvent.getAction() != MotionEvent.ACTION_OUTSIDE) {
                outsideAction = false;
            }
            // A release outside the widened bounds qualifies, and so does any ACTION_OUTSIDE event
            // whatever its coordinates. A press alone never posts.
            if ((isOutside && isUp) || outsideAction) {
                dialogController.handler.obtainMessage(1, dialogController.dialog).sendToTarget();
            }
        }
        // Every touch is consumed, even when the dialog is not cancelable.
        return true;
    }
}
