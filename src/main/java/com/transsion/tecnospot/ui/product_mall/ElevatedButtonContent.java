/*
 * Holds the arguments of one WidgetKt.ElevatedButton_s1Az16s call so the call can be replayed
 * later on the composer passed to invoke. Every stored field goes back unchanged, except the first
 * flag word, which gets its low bit set.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class ElevatedButtonContent implements xq.n_2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final x2.u0_2 textStyle;
    public final String text;
    public final xq.a_2 onClick;
    public final androidx.compose.ui.o_2 modifier;
    public final float elevation;
    public final boolean enabled;
    public final long color;

    public ElevatedButtonContent(androidx.compose.ui.o_2 modifier, String text, xq.a_2 onClick, long color, x2.u0_2 textStyle, boolean enabled, float elevation, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.color = color;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // The flags come from the stored fields, not from the Integer argument. changedFlags has
        // bit 0 set before p_2.K, so 4 becomes 5, and changedFlags2 is passed as is.
        WidgetKt.ElevatedButton_s1Az16s(this.modifier, this.text, this.onClick, this.color, this.textStyle, this.enabled, this.elevation, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }
}
