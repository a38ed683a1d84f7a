/*
 * Replays a WidgetKt.ScaffoldTemplate call on the composer passed to invoke. It uses the stored
 * title, modifier, actions slot, alignment, three colours, back and divider switches, back
 * callback and content slot.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class ScaffoldContent implements xq.n_2 {
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * These three flag words feed the three flag parameters of ScaffoldTemplate. Only the first
     * has bit 0 set before use.
     */
    public final int changedFlags3;
    public final xq.o_2 actions;
    public final long containerColor;
    public final long titleColor;
    public final long iconColor;
    public final boolean showBack;
    public final boolean showDivider;
    public final xq.a_2 onBack;
    public final xq.o_2 content;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.ui.c_2 alignment;
    public final String title;

    public ScaffoldContent(String title, androidx.compose.ui.o_2 modifier, xq.o_2 actions, androidx.compose.ui.c_2 alignment, long containerColor, long titleColor, long iconColor, boolean showBack, boolean showDivider, xq.a_2 onBack, xq.o_2 content, int changedFlags, int changedFlags2, int changedFlags3) {
        this.title = title;
        this.modifier = modifier;
        this.actions = actions;
        this.alignment = alignment;
        this.containerColor = containerColor;
        this.titleColor = titleColor;
        this.iconColor = iconColor;
        this.showBack = showBack;
        this.showDivider = showDivider;
        this.onBack = onBack;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags with bit 0 set (8 becomes 9) and changedFlags2 unchanged both go through
        // p_2.K, while changedFlags3 is passed raw. The arguments follow the constructor's order,
        // with the composer placed before the flags.
        WidgetKt.ScaffoldTemplate_4H9BTSI(this.title, this.modifier, this.actions, this.alignment, this.containerColor, this.titleColor, this.iconColor, this.showBack, this.showDivider, this.onBack, this.content, (androidx.compose.runtime.j_2) obj, androidx.compose.runtime.p_2.K(this.changedFlags | 1), androidx.compose.runtime.p_2.K(this.changedFlags2), this.changedFlags3);
        return jq.v_2.a;
    }
}
