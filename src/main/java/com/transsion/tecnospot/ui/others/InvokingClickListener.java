/*
 * Adapts a Kotlin one-argument function to a dialog click listener: each click calls action with
 * null and ignores which dialog and which button fired it.
 */
package com.transsion.tecnospot.ui.others;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class InvokingClickListener implements DialogInterface.OnClickListener {
    public final Function1 action;

    public InvokingClickListener(Function1 action) {
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.invoke(null);
    }
}
