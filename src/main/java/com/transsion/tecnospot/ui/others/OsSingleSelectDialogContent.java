/*
 * Captures every argument of one OsDialogKt.OsSingleSelectDialog call and replays it when invoked
 * with a composer. The dialog can then be composed again with the same title, callbacks, texts,
 * colors and flags. All stored values are final, so only the composer comes from the caller.
 */
package com.transsion.tecnospot.ui.others;

public final class OsSingleSelectDialogContent implements functions.BinaryFunction {
    public final String title;
    public final functions.NoArgFunction onDismiss;
    public final functions.QuadFunction itemContent;
    public final Integer selectedIndex;
    public final functions.UnaryFunction onSelected;
    public final String confirmText;
    public final String cancelText;
    public final OsButtonColor buttonColor;
    public final functions.NoArgFunction onConfirm;
    public final functions.NoArgFunction onCancel;
    public final boolean dismissable;
    public final boolean enabled;
    public final boolean showCancel;
    public final boolean fullWidth;
    /**
     * changed and changed1 are recomputed through p_2.K on each invoke, while defaultFlags is
     * handed over as stored.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public OsSingleSelectDialogContent(String title, functions.NoArgFunction onDismiss, functions.QuadFunction itemContent, Integer selectedIndex, functions.UnaryFunction onSelected, String confirmText, String cancelText, OsButtonColor buttonColor, functions.NoArgFunction onConfirm, functions.NoArgFunction onCancel, boolean dismissable, boolean enabled, boolean showCancel, boolean fullWidth, int changed, int changed1, int defaultFlags) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.itemContent = itemContent;
        this.selectedIndex = selectedIndex;
        this.onSelected = onSelected;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.buttonColor = buttonColor;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.dismissable = dismissable;
        this.enabled = enabled;
        this.showCancel = showCancel;
        this.fullWidth = fullWidth;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // a1 must be the composer and a2 a non-null Integer. The second is cast and unboxed only,
        // so a null or a non-Integer throws before the dialog is called.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
        ((Integer) a2).intValue();
        // Bit 0 is forced on before K is applied: changed 6 becomes 7, and a value that is already
        // odd, such as 7, stays 7. changed1 gets no such bit.
        int changedUpdate = androidx.compose.runtime.p_2.K(this.changed | 1);
        int changed1Update = androidx.compose.runtime.p_2.K(this.changed1);
        
        OsDialogKt.OsSingleSelectDialog(
            this.title, this.onDismiss, this.itemContent, this.selectedIndex, this.onSelected, this.confirmText, this.cancelText, this.buttonColor, this.onConfirm, this.onCancel, this.dismissable, this.enabled, this.showCancel, this.fullWidth, composer, changedUpdate, changed1Update, this.defaultFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
