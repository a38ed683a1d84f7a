/*
 * Draws the product-category page body for a ProductCategoryPage2Model. Kind 1 calls
 * ThemeKt.AskTheme and gives it, as its content, a kind 0 instance of this same class. Kind 0
 * emits a node with the theme's bgPrimary background, holding CategoryHeader and then the caller's
 * content slot. It passes that slot a weighted modifier and a ProductCategoryPageContent built
 * from the same model and coroutine scope.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ProductCategoryContent2 implements xq.n_2 {
    /**
     * Slot that kind0 calls with a modifier, the page content and the composer. kind1 passes it
     * unchanged to the kind 0 instance.
     */
    public final androidx.compose.runtime.internal.a_2 content;
    public final ProductCategoryPage2Model model;
    public final kotlinx.coroutines.b0_2 scope;
    public final int kind;

    public ProductCategoryContent2(androidx.compose.runtime.internal.a_2 content, ProductCategoryPage2Model model, kotlinx.coroutines.b0_2 scope, int kind) {
        this.kind = kind;
        this.content = content;
        this.model = model;
        this.scope = scope;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // The body runs only when U returns true. U gets bit 0 of the flags and whether the two
        // low bits differ from 2, so flags 2 gives U(0, false) and flags 3 gives U(1, true). When
        // U returns false, only X is called.
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.ui.o_2 background = androidx.compose.foundation.j_2.e(androidx.compose.foundation.layout.n2_2.c, ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).bgPrimary, androidx.compose.ui.graphics.e0.b_3);
            androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0);
            // The hash of the composer's T becomes the node's key hash. It is stored below, along
            // with the local map and the modifier materialized from the background.
            int keyHash = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 localMap = composerImpl.l();
            androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, background);
            xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
            // Emits the column node and applies its measure policy, locals, key hash and modifier.
            composerImpl.h0();
            // When S is true the node is created through k from nodeFactory; otherwise r0 is
            // called instead.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.r0();
            }
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d);
            ProductCategoryPage2Kt.CategoryHeader(composer, 0);
            androidx.compose.ui.o_2 fillWidthModifier = androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a, 1.0F);
            // The weight is the constant 1.0, so this check passes. j1.a_2.a is reached only for a
            // weight that is not positive.
            if (!(1.0F > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero");
            }
            androidx.compose.ui.o_2 weightedModifier = CommonUtils.applyFlexibleWeight(1.0F, fillWidthModifier, true);
            androidx.compose.runtime.internal.a_2 pageContent = e2.b.d(351893472, true, new ProductCategoryPageContent(this.model, this.scope, 0), composer);
            // The slot receives the flag word 432. p(true) follows the slot and pairs with h0
            // above, so any new child must go before it.
            this.content.invoke(weightedModifier, pageContent, composer, 432);
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            // AskTheme receives the two false values, the null and the flag words 3072 and 7. The
            // inner kind 0 instance shares this object's content, model and scope.
            ThemeKt.AskTheme(false, false, null, e2.b.d(-1802537284, true, new ProductCategoryContent2(this.content, this.model, this.scope, 0), composer), composer, 3072, 7);
        } else {
            composerImpl.X();
        }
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
