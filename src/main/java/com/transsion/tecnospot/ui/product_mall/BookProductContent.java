/*
 * Draws one of three book-product composables from BookProductPageKt, chosen by variant: 0 gives
 * BookProductPage, 1 gives StoreView, and any other value gives BookProductPageContent. Each call
 * receives the stored detail and edition plus the stored changedFlags with its lowest bit set.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;

public final class BookProductContent implements xq.n_2 {
    public final int variant;
    public final ProductDetail2 detail;
    public final ProductEdition edition;
    public final int changedFlags;

    public BookProductContent(ProductDetail2 productDetail2, ProductEdition productEdition, int changedFlags, int variant) {
        this.variant = variant;
        this.detail = productDetail2;
        this.edition = productEdition;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // OR-ing in 1 turns a stored 0 into 1 and 4 into 5, while an odd value such as 5
                // stays 5.
                BookProductPageKt.BookProductPage(this.detail, this.edition, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                return jq.v_2.a;
            case 1:
                BookProductPageKt.StoreView(this.detail, this.edition, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                return jq.v_2.a;
            default:
                BookProductPageKt.BookProductPageContent(this.detail, this.edition, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1));
                return jq.v_2.a;
        }
    }
}
