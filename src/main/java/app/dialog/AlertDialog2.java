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
        this.controller = new DialogController(context, this, getWindow());
    }
}
