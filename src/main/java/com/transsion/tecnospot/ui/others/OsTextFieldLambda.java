/*
 * Two-argument callback that calls OsBaseTextField again with values captured in the constructor
 * plus the composer supplied at call time. Thirteen captured values are passed on in constructor
 * order, followed by the composer and three integer masks. Only the two changed masks are
 * transformed before the call, and flags is passed through as stored.
 */
package com.transsion.tecnospot.ui.others;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class OsTextFieldLambda implements xq.n_2 {
    /**
     * outerModifier holds the constructor's first modifier argument, and modifier holds the input
     * wrapper modifier. Keep this mapping, because OsBaseTextField receives them in that order.
     */
    public final androidx.compose.ui.o_2 outerModifier;
    public final androidx.compose.ui.o_2 modifier;
    /**
     * style stores the selectionStyle parameter and is passed as the third argument.
     */
    public final o1.q_2 style;
    public final boolean enabled;
    public final o1.m_2 shape;
    public final String text;
    /**
     * A boxed Integer that is passed on as is, so a null value reaches OsBaseTextField unchanged.
     */
    public final Integer maxLength;
    public final androidx.compose.foundation.text.i1_2 fieldStyle;
    public final o1.c_2 colors;
    public final o1.f_2 textStyle;
    public final OsTextFieldValidator validator;
    public final x2.u0_2 trailing;
    public final xq.n_2 content;
    public final int changed;
    public final int changed2;
    public final int flags;

    public OsTextFieldLambda(androidx.compose.ui.o_2 modifier, androidx.compose.ui.o_2 inputWrapperModifier, o1.q_2 selectionStyle, boolean enabled, o1.m_2 shape, String text, Integer maxLength, androidx.compose.foundation.text.i1_2 fieldStyle, o1.c_2 colors, o1.f_2 textStyle, OsTextFieldValidator validator, x2.u0_2 trailingContent, xq.n_2 fieldContent, int changed, int changed2, int flags) {
        this.outerModifier = modifier;
        this.modifier = inputWrapperModifier;
        this.style = selectionStyle;
        this.enabled = enabled;
        this.shape = shape;
        this.text = text;
        this.maxLength = maxLength;
        this.fieldStyle = fieldStyle;
        this.colors = colors;
        this.textStyle = textStyle;
        this.validator = validator;
        this.trailing = trailingContent;
        this.content = fieldContent;
        this.changed = changed;
        this.changed2 = changed2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerObj = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Only the first mask gets its lowest bit set, so a stored 4 becomes 5, while changed2 is
        // converted without that bit.
        int newChanged = androidx.compose.runtime.p_2.K(this.changed | 1);
        int newChanged2 = androidx.compose.runtime.p_2.K(changed2);
        OsDialogKt.OsBaseTextField(outerModifier, modifier, style, enabled, shape, text, maxLength, fieldStyle, colors, textStyle, validator, trailing, content, composerObj, newChanged, newChanged2, flags);
        return jq.v_2.a;
    }

}
