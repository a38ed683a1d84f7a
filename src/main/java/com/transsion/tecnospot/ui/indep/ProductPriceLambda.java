/*
 * Re-invokes ProductPriceView with the modifier, product, currency info and two x2.u0_2 values
 * captured at construction, plus the composer it is called with.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.indep.Product;
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo;

public final class ProductPriceLambda implements xq.n_2 {
    public final androidx.compose.foundation.layout.c0_2 $modifier;
    public final Product $product;
    public final StoreCurrencyInfo $currencyInfo;
    public final x2.u0_2 $priceState;
    public final x2.u0_2 $discountState;
    public final int $$changed;

    public ProductPriceLambda(androidx.compose.foundation.layout.c0_2 modifier, Product product, StoreCurrencyInfo storeCurrencyInfo, x2.u0_2 priceState, x2.u0_2 discountState, int i) {
        this.$modifier = modifier;
        this.$product = product;
        this.$currencyInfo = storeCurrencyInfo;
        this.$priceState = priceState;
        this.$discountState = discountState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask is altered: its lowest bit is set before p_2.K, so 0 becomes 1;
        // the integer argument is unboxed and ignored.
        int updatedChanged = androidx.compose.runtime.p_2.K(this.$$changed | 1);
        ProductCategoryPage3Kt.ProductPriceView(this.$modifier, this.$product, this.$currencyInfo, this.$priceState, this.$discountState, composer, updatedChanged);
        return jq.v_2.a;
    }
}
