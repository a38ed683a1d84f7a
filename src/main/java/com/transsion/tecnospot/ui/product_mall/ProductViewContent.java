/*
 * Replays a product view call with a stored product, modifier and two bit sets. Kind 0 calls
 * ProductCategoryPage2Kt.ProductViewV2, and every other kind calls WidgetKt.ProductView.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.Product;

public final class ProductViewContent implements xq.n_2 {
    /**
     * Only 0 is singled out; any other value, negatives included, reaches the WidgetKt branch.
     */
    public final int kind;
    public final Product product;
    public final androidx.compose.ui.o_2 modifier;
    public final int $$changed;
    public final int $$default;

    public ProductViewContent(Product product, androidx.compose.ui.o_2 modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.product = product;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
        ((Integer) o2).intValue();
        // The second argument is cast and unboxed only as a check, so a non-Integer throws before
        // either view is called.
        switch (kind) {
            case 0:
                {
                    // The changed bits get their lowest bit set, so 2 becomes 3, while the default
                    // bits pass as stored. The default branch does the same.
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    ProductCategoryPage2Kt.ProductViewV2(this.product, this.modifier, composer, changedFlags, this.$$default);
                    break;
                }
            default:
                {
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    WidgetKt.ProductView(this.product, this.modifier, composer, changedFlags, this.$$default);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
