/*
 * Builds the book-product detail screen as a three-level chain of instances of this same class,
 * where each level wraps the next. Variant 0 applies ScriptMappingFoldable with a 360-wide ByWidth
 * mapping, variant 1 applies AskTheme, and variant 2 draws BookProductPageContent. Variant 0 is
 * the entry point: it creates variant 1, which creates variant 2, and the product detail and
 * edition are handed down unchanged. Every level runs the same check on the changed bits before
 * doing any work.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ProductDetailContent implements xq.n_2 {
    public final int variant;
    public final ProductDetail2 detail;
    public final ProductEdition edition;

    public ProductDetailContent(int variant, ProductDetail2 productDetail2, ProductEdition productEdition) {
        this.variant = variant;
        this.detail = productDetail2;
        this.edition = productEdition;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                boolean parametersChanged = true;
                // parametersChanged is false only when the two low bits equal exactly 2. A changed
                // value of 2 gives false, while 0, 1 and 3 give true.
                if ((changed & 3) == 2) {
                    parametersChanged = false;
                }
                // The lowest bit is passed separately, so changed 3 yields forceFlag 1 and changed
                // 2 yields 0.
                int forceFlag = changed & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // When U returns false, X is called instead and the next level is not constructed
                // on this pass. Either way, the result is jq.v_2.a.
                if (composerImpl.U(forceFlag, parametersChanged)) {
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-1183666322, true, new ProductDetailContent(1, this.detail, this.edition), composer), composer, 48);
                    return jq.v_2.a;
                }
                composerImpl.X();
                return jq.v_2.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                int changed2 = (Integer) changedArg;
                boolean parametersChanged2 = true;
                if ((changed2 & 3) == 2) {
                    parametersChanged2 = false;
                }
                int forceFlag2 = changed2 & 1;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(forceFlag2, parametersChanged2)) {
                    ThemeKt.AskTheme(false, false, null, e2.b.d(755001486, true, new ProductDetailContent(2, this.detail, this.edition), composer2), composer2, 3072, 7);
                    return jq.v_2.a;
                }
                composerImpl2.X();
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composerArg;
                int changed3 = (Integer) changedArg;
                boolean parametersChanged3 = true;
                if ((changed3 & 3) == 2) {
                    parametersChanged3 = false;
                }
                int forceFlag3 = changed3 & 1;
                androidx.compose.runtime.g0_2 composerImpl3 = (androidx.compose.runtime.g0_2) composer3;
                if (composerImpl3.U(forceFlag3, parametersChanged3)) {
                    // The innermost level passes 0 as its changed flags instead of forwarding its
                    // own changed3 value.
                    BookProductPageKt.BookProductPageContent(this.detail, this.edition, composer3, 0);
                } else {
                    composerImpl3.X();
                }
                return jq.v_2.a;
        }
    }
}
