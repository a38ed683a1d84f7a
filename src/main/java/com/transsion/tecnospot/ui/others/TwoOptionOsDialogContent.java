/*
 * Captures every argument of one OsDialogKt.TwoOptionOsDialog_seJ8HY0 call and replays it with the
 * composer given to invoke. The captured arguments run from the texts and button color to the
 * confirm and cancel callbacks, the dim amount and the extra content. Fields are final, so
 * repeated calls rebuild the same dialog.
 */
package com.transsion.tecnospot.ui.others;

public final class TwoOptionOsDialogContent implements functions.BinaryFunction {
    public final String title;
    public final String message;
    public final String subtitle;
    public final OsButtonColor buttonColor;
    public final functions.NoArgFunction onConfirm;
    public final functions.NoArgFunction onCancel;
    public final boolean dismissable;
    /**
     * Passed through as stored, with no range check here.
     */
    public final float dimAmount;
    public final boolean enabled;
    public final boolean showDivider;
    public final functions.ComposeFunction3 content;
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public TwoOptionOsDialogContent(String title, String message, String subtitle, OsButtonColor buttonColor, functions.NoArgFunction onConfirm, functions.NoArgFunction onCancel, boolean dismissable, float dimAmount, boolean enabled, boolean showDivider, functions.ComposeFunction3 content, int changed, int changed1, int defaultFlags) {
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
        this.buttonColor = buttonColor;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.dismissable = dismissable;
        this.dimAmount = dimAmount;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // a2 must be a non-null Integer, since it is unboxed next; its value is ignored.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
        ((Integer) a2).intValue();
        // changed gets bit 0 set before K, so 2 becomes 3. changed1 goes to K as it is.
        int updatedFlag1 = androidx.compose.runtime.p_2.K(this.changed | 1);
        int updatedFlag2 = androidx.compose.runtime.p_2.K(this.changed1);
        
        // The positional order is the eleven stored values, then the composer, then the two K
        // results, then defaultFlags unchanged.
        OsDialogKt.TwoOptionOsDialog_seJ8HY0(
            this.title, this.message, this.subtitle, this.buttonColor, this.onConfirm, this.onCancel, this.dismissable, this.dimAmount, this.enabled, this.showDivider, this.content, composer, updatedFlag1, updatedFlag2, this.defaultFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
