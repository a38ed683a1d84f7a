package com.transsion.tecnospot.ui.others;

import android.content.DialogInterface;

public final class CancelCallback implements DialogInterface.OnCancelListener {

    public final xq.k callback;

    public CancelCallback(xq.k callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The callback always receives null, whichever dialog was cancelled.
        this.callback.invoke(null);
    }
}
