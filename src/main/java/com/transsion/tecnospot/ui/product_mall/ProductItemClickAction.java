/*
 * Handles a tap on a product item by pushing a ProductDetailPageComposer screen for the stored
 * product onto the NavigatorController, passing null for the transition. Variant 0 first records a
 * click event under store and item_click, carrying a ProductAnalyticsBundleAction for the product,
 * and then opens page variant 0. Any other variant skips tracking and opens page variant 1.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.Product;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class ProductItemClickAction implements xq.a_2 {
    public final int variant;
    public final NavigatorController controller;
    public final Product product;

    public ProductItemClickAction(NavigatorController navigatorController, Product product, int variant) {
        this.variant = variant;
        this.controller = navigatorController;
        this.product = product;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                DynamiteUtilKt.trackClick("store", "item_click", new ProductAnalyticsBundleAction(this.product, 1));
                NavigatorController.push$default(this.controller, null, null, new androidx.compose.runtime.internal.a_2(1003912663, new ProductDetailPageComposer(this.product, 0), true), 63);
                return jq.v_2.a;
            default:
                NavigatorController.push$default(this.controller, null, null, new androidx.compose.runtime.internal.a_2(164656226, new ProductDetailPageComposer(this.product, 1), true), 63);
                return jq.v_2.a;
        }
    }
}
