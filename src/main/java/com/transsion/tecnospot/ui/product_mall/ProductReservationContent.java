/*
 * Draws a single product reservation. Variant 0 renders the full ProductReservationDetailPage, and
 * any other variant renders ProductReservationItemView from the list page. Both calls receive the
 * stored reservation and the stored changedFlags with the lowest bit set, so 2 becomes 3.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductReservation;

public final class ProductReservationContent implements xq.n_2 {
    public final int variant;
    public final ProductReservation reservation;
    public final int changedFlags;

    public ProductReservationContent(ProductReservation productReservation, int changedFlags, int variant) {
        this.variant = variant;
        this.reservation = productReservation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                ProductReservationDetailPageKt.ProductReservationDetailPage(this.reservation, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                return jq.v_2.a;
            default:
                ProductReservationListPageKt.ProductReservationItemView(this.reservation, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                return jq.v_2.a;
        }
    }
}
