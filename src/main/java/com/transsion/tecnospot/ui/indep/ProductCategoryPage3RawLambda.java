/*
 * Two-argument callback that calls ProductCategoryPage3Kt.ProductCategoryPage3Raw again with its
 * stored model, two Long values, flag and default flags, plus the received composer. Both kind
 * branches make the identical call and return jq.v_2.a, so the stored kind does not change the
 * outcome.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model;

public final class ProductCategoryPage3RawLambda implements xq.n_2 {
    /**
     * invoke sets bit 0 before passing this through p_2.K; for example, 6 becomes 7.
     */
    public final int changedFlags;
    public final boolean flag;
    /**
     * Passed through unchanged as the last argument of ProductCategoryPage3Raw.
     */
    public final int defaultFlags;
    public final int kind;
    public final ProductCategoryPage3Model model;
    public final Long firstValue;
    public final Long secondValue;

    public ProductCategoryPage3RawLambda(ProductCategoryPage3Model productCategoryPage3Model, Long l, Long l2, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.model = productCategoryPage3Model;
        this.firstValue = l;
        this.secondValue = l2;
        this.flag = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductCategoryPage3Model productCategoryPage3Model = this.model;
                Long l = this.firstValue;
                Long l2 = this.secondValue;
                boolean z = this.flag;
                int i = this.changedFlags;
                ProductCategoryPage3Kt.ProductCategoryPage3Raw(productCategoryPage3Model, l, l2, z, composer, androidx.compose.runtime.p_2.K(i | 1), this.defaultFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProductCategoryPage3Model productCategoryPage3Model2 = this.model;
                Long l3 = this.firstValue;
                Long l4 = this.secondValue;
                boolean z2 = this.flag;
                int i2 = this.changedFlags;
                ProductCategoryPage3Kt.ProductCategoryPage3Raw(productCategoryPage3Model2, l3, l4, z2, composer2, androidx.compose.runtime.p_2.K(i2 | 1), this.defaultFlags);
                break;
        }
        return jq.v_2.a;
    }
}
