/*
 * Re-invokes BookProductConfirmDialogKt.BookProductConfirmDialog with the stored detail, edition,
 * state and onConfirm. The incoming Integer is unboxed and then ignored, and the flags passed on
 * are p_2.K applied to changedFlags with bit 0 set.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.product_mall.BookInfoState;

public final class BookProductConfirmDialogContent implements xq.n_2 {
    public final ProductDetail2 detail;
    public final ProductEdition edition;
    public final BookInfoState state;
    public final xq.k onConfirm;
    public final int changedFlags;

    public BookProductConfirmDialogContent(int changedFlags, ProductDetail2 detail, ProductEdition edition,
                                           BookInfoState state,
                                           xq.k onConfirm) {
        this.detail = detail;
        this.edition = edition;
        this.state = state;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).intValue();
        // The | 1 always sets bit 0 before K, so changedFlags 6 becomes 7 and changedFlags 7 stays
        // 7.
        int updatedFlags = androidx.compose.runtime.p_2.K(changedFlags | 1);
        BookProductConfirmDialogKt.BookProductConfirmDialog(detail, edition, state, onConfirm, composer, updatedFlags);
        return jq.v_2.a;
    }
}
