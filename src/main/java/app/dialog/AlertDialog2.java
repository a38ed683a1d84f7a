package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The OS-style prompt dialog: a Dialog whose title, message, custom view and buttons its
 * controller lays out from the builder's DialogParams.
 */
public class AlertDialog2 extends Dialog {

    public final DialogController controller;

    public AlertDialog2(Context context, int themeResId) {
        super(context, themeResId);
        this.controller = new DialogController(getContext(), this, getWindow());
    }

    /** How dark the screen behind the dialog turns, from 0 (not at all) to 1. */
    public void setDimAmount(float amount) {
        if (getWindow() != null) {
            getWindow().setDimAmount(amount);
        }
    }
}
