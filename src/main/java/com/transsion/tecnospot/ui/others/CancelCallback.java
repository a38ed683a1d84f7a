/*
 * Adapts a one-argument function to a dialog cancel listener, so cancelling the dialog it is
 * attached to invokes that function with null.
 */
package com.transsion.tecnospot.ui.others;

import android.content.DialogInterface;

public final class CancelCallback implements DialogInterface.OnCancelListener {

    public final kotlin.jvm.functions.Function1 callback;

    public CancelCallback(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.invoke(null);
    }
}
