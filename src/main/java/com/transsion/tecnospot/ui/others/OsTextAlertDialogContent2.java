/*
 * Two-argument composable callback that draws a text alert dialog by passing every captured field
 * to OsDialogKt.OsTextAlertDialog. The first argument is cast to androidx.compose.runtime.j_2 and
 * the second is unused. All state is fixed at construction, so each call renders the same texts,
 * colours, callbacks and switches.
 */
package com.transsion.tecnospot.ui.others;

public final class OsTextAlertDialogContent2 implements xq.n_2 {
    public final String title;
    public final String message;
    public final String confirmText;
    public final String dismissText;
    public final OsButtonColor buttonColor;
    public final xq.a_2 onConfirm;
    public final xq.a_2 onDismiss;
    public final boolean cancelable;
    public final boolean dismissOnClickOutside;
    public final boolean showIcon;
    /**
     * Both flag words are forwarded to the dialog: flags is altered on each call, while extraFlags
     * is passed exactly as stored.
     */
    public final int flags;
    public final int extraFlags;

    public OsTextAlertDialogContent2(String title, String message, String confirmText, String dismissText, OsButtonColor buttonColor, xq.a_2 onConfirm, xq.a_2 onDismiss, boolean cancelable, boolean dismissOnClickOutside, boolean showIcon, int flags, int extraFlags) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dismissText = dismissText;
        this.buttonColor = buttonColor;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.cancelable = cancelable;
        this.dismissOnClickOutside = dismissOnClickOutside;
        this.showIcon = showIcon;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        // flags has bit 0 forced on before androidx.compose.runtime.p_2.K sees it, so a stored 6
        // arrives as 7 and a stored 7 stays 7.
        OsDialogKt.OsTextAlertDialog(this.title, this.message, this.confirmText, this.dismissText, this.buttonColor, this.onConfirm, this.onDismiss, this.cancelable, this.dismissOnClickOutside, this.showIcon, (androidx.compose.runtime.j_2) obj, androidx.compose.runtime.p_2.K(this.flags | 1), this.extraFlags);
        return jq.v_2.a;
    }
}
