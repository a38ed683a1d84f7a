/*
 * Builds the product detail page from three levels of this same class. Variant 0 wraps a variant-1
 * copy in UtilKt.ScriptMappingFoldable with ByWidth 360. Variant 1 wraps a variant-2 copy in
 * ThemeKt.AskTheme. Any other variant draws WidgetKt.ScaffoldTemplate_4H9BTSI around a
 * ProductMallComposableLambda of variant 5. model and label pass unchanged through each level.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

/**
 * One class covers three nested composable levels. variant picks the level, and each level creates
 * the next one with model and label copied across.
 */
public final class ProductDetailPageContent implements xq.n_2 {
    public final int variant;
    public final ProductDetailPageModel model;
    public final String label;

    /**
     * The parameter order is model, label, variant, which matches each nested call below.
     */
    public ProductDetailPageContent(ProductDetailPageModel model, String label, int variant) {
        this.variant = variant;
        this.model = model;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                // changed is false only when the low two bits of the flag word equal 2, and
                // forceFlag is bit 0. For example, 6 gives changed true and forceFlag 0, while 2
                // gives changed false.
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Skips the body when the composer reports nothing changed.
                if (composerImpl.U(forceFlag, changed)) {
                    // Each level wraps the next one through e2.b.d with its own constant key
                    // (1905735784 here) and true, then passes it to the surrounding layout.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f),
                            e2.b.d(1905735784, true, new ProductDetailPageContent(this.model, this.label, 1), composer),
                            composer, 48);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // The theme is applied at this middle level, so the scaffold from the default
                // branch is always drawn inside AskTheme.
                if (composerImpl.U(forceFlag, changed)) {
                    ThemeKt.AskTheme(false, false, null,
                            e2.b.d(-709176504, true, new ProductDetailPageContent(this.model, this.label, 2), composer),
                            composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            default: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Any variant other than 0 or 1 ends here. The scaffold receives fixed arguments
                // and a ProductMallComposableLambda of variant 5 that carries model and label.
                if (composerImpl.U(forceFlag, changed)) {
                    WidgetKt.ScaffoldTemplate_4H9BTSI("", null, null, null, 0L, 0L, 0L, true, false, null,
                            e2.b.d(-954156547, true, new ProductMallComposableLambda(5, this.model, this.label), composer),
                            composer, 12582918, 6, 894);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
