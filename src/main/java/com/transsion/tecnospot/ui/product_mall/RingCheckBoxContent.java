/*
 * Replays a WidgetKt.RingCheckBox call with the stored modifier, checked state and colour, on the
 * composer passed to invoke.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class RingCheckBoxContent implements xq.n_2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final long color;
    public final androidx.compose.ui.o_2 modifier;
    public final boolean checked;

    public RingCheckBoxContent(androidx.compose.ui.o_2 modifier, boolean checked, long color, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.checked = checked;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // changedFlags goes through p_2.K with bit 0 set, so 2 becomes 3, and changedFlags2 passes
        // unchanged. The Integer argument is not used for either flag word.
        WidgetKt.RingCheckBox_FNF3uiM(this.modifier, this.checked, this.color, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }
}
