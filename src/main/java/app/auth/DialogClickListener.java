/*
 * Dispatches a dialog click by mode. Mode 1 dismisses the dialog. Mode 0 and every other mode
 * reach handlers with empty bodies, so the dialog stays as it is and the button index plays no
 * part.
 */
package app.auth;

import android.content.DialogInterface;

/**
 * 通用 DialogInterface 点击回调。
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                onDialogConfirm(dialog, which);
                break;
            case 1:
                onDialogCancel(dialog, which);
                break;
            default:
                onDialogDismiss(dialog, which);
                break;
        }
    }

    private final void onDialogConfirm(DialogInterface dialog, int which) {
    }

    /**
     * This is the only handler that acts, closing the dialog for mode 1.
     */
    private final void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final void onDialogDismiss(DialogInterface dialog, int which) {
    }
}
