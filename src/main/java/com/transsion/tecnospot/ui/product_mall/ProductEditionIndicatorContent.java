/*
 * Replays one of two WidgetKt indicator calls with the same stored arguments. Kind 0 draws
 * ProductEditionIndicatorV2 and any other kind draws RingCheckIndicator. Both receive the items,
 * the selected index, the item size, the modifier, the spacing, the border width, the onSelect
 * callback and the composer from invoke, in the same order.
 */
package com.transsion.tecnospot.ui.product_mall;

import java.util.List;

public final class ProductEditionIndicatorContent implements xq.n_2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final xq.k onSelect;
    public final float spacing;
    public final List items;
    public final androidx.compose.ui.o_2 modifier;
    public final float borderWidth;
    public final int kind;
    public final float itemSize;
    /**
     * Passed through with no range check in this class. How an index outside items is handled
     * depends on the called widget.
     */
    public final int selectedIndex;

    public ProductEditionIndicatorContent(List items, int selectedIndex, float itemSize, androidx.compose.ui.o_2 modifier, float spacing, float borderWidth, xq.k onSelect, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.itemSize = itemSize;
        this.modifier = modifier;
        this.spacing = spacing;
        this.borderWidth = borderWidth;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        // The stored changedFlags is passed with bit 0 set, so 6 becomes 7, and changedFlags2 is
        // passed unchanged. The Integer argument has no effect on either. kind1 handles its flags
        // the same way.
        WidgetKt.ProductEditionIndicatorV2_3GLzNTs(this.items, this.selectedIndex, this.itemSize, this.modifier, this.spacing, this.borderWidth, this.onSelect, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        num.intValue();
        WidgetKt.RingCheckIndicator_3GLzNTs(this.items, this.selectedIndex, this.itemSize, this.modifier, this.spacing, this.borderWidth, this.onSelect, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), this.changedFlags2);
        return jq.v_2.a;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return kind0((androidx.compose.runtime.j_2) obj, (Integer) obj2);
            default:
                return kind1((androidx.compose.runtime.j_2) obj, (Integer) obj2);
        }
    }
}
