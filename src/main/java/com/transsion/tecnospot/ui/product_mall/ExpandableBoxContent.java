/*
 * Replays a WidgetKt.ExpandableBox call with the stored expanded flag, on the composer passed to
 * invoke.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class ExpandableBoxContent implements xq.n_2 {
    public final int changedFlags;
    public final boolean expanded;

    public ExpandableBoxContent(boolean expanded, int changedFlags) {
        this.expanded = expanded;
        this.changedFlags = changedFlags;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // The stored changedFlags has bit 0 set before p_2.K, so 0 becomes 1 and 1 stays 1.
        WidgetKt.ExpandableBox(this.expanded, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
        return jq.v_2.a;
    }
}
