/*
 * Touch handler that, when both flags are set, consumes every touch on the view and cancels the
 * dialog when the finger lifts. Otherwise it returns false and lets the touch go through to normal
 * handling.
 */
package app.effects;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.AlertDialog2;

public final class DialogTouchListener implements View.OnTouchListener{
    public final boolean cancelOnTouch;
    public final boolean consumeTouch;
    public final AlertDialog2 dialog;
    public DialogTouchListener(boolean cancelOnTouch, boolean consumeTouch, AlertDialog2 dialog) {
        this.cancelOnTouch = cancelOnTouch;
        this.consumeTouch = consumeTouch;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both flags must be true; if either one is false, every event passes through untouched.
        boolean needCancel = this.cancelOnTouch && this.consumeTouch;
        if (!needCancel) {
            return false;
        }
        // The dialog cancels on lift, and only while it is showing. Down
        // and move are still consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
        return true;
    }
}
