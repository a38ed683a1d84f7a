/*
 * Captures every argument of one OsDialogKt.OsTextFieldDialog call and replays it with the
 * composer given to invoke. The captured arguments include the text field's state holder,
 * transform, style and label content. All fields are final, so each replay uses the same dialog
 * setup and only the composer differs.
 */
package com.transsion.tecnospot.ui.others;

public final class OsTextFieldDialogContent implements functions.BinaryFunction {
    public final String title;
    public final String subtitle;
    public final textinput.SelectionStateHolder textFieldValue;
    public final textinput.TextInputTransform offsetMapping;
    public final String label;
    public final Integer maxLength;
    public final androidx.compose.foundation.text.i1_2 textStyle;
    public final functions.BinaryFunction labelContent;
    public final String confirmText;
    public final String cancelText;
    public final OsButtonColor buttonColor;
    public final functions.NoArgFunction onConfirm;
    public final functions.NoArgFunction onCancel;
    public final boolean enabled;
    public final boolean singleLine;
    public final boolean showClose;
    /**
     * The three ints end the argument list in the order defaultFlags, changed, changedFlags.
     * Despite the names, defaultFlags is the one that gets bit 0 set, and changedFlags is passed
     * as stored.
     */
    public final int defaultFlags;
    public final int changed;
    public final int changedFlags;

    public OsTextFieldDialogContent(String title, String subtitle, textinput.SelectionStateHolder textFieldValue, textinput.TextInputTransform offsetMapping, String label, Integer maxLength, androidx.compose.foundation.text.i1_2 textStyle, functions.BinaryFunction labelContent, String confirmText, String cancelText, OsButtonColor buttonColor, functions.NoArgFunction onConfirm, functions.NoArgFunction onCancel, boolean enabled, boolean singleLine, boolean showClose, int defaultFlags, int changed, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.textFieldValue = textFieldValue;
        this.offsetMapping = offsetMapping;
        this.label = label;
        this.maxLength = maxLength;
        this.textStyle = textStyle;
        this.labelContent = labelContent;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.buttonColor = buttonColor;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.showClose = showClose;
        this.defaultFlags = defaultFlags;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // The composer comes from a1. a2 must be a non-null Integer, or the unboxing that follows
        // throws; its value is not used.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
        ((Integer) a2).intValue();
        // Bit 0 of defaultFlags is set before K, so 4 becomes 5 and 5 stays 5. changed goes to K
        // without that bit.
        int defaultFlagsUpdate = androidx.compose.runtime.p_2.K(this.defaultFlags | 1);
        int changedUpdate = androidx.compose.runtime.p_2.K(this.changed);
        
        // The argument order must match OsTextFieldDialog's parameters: the sixteen stored values,
        // then the composer, then the two K results, then changedFlags.
        OsDialogKt.OsTextFieldDialog(
            this.title, this.subtitle, this.textFieldValue, this.offsetMapping, this.label, this.maxLength, this.textStyle, this.labelContent, this.confirmText, this.cancelText, this.buttonColor, this.onConfirm, this.onCancel, this.enabled, this.singleLine, this.showClose, composer, defaultFlagsUpdate, changedUpdate, this.changedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
