/*
 * Builds the product category page as three nested composable lambdas that share one model and
 * category id, with kind choosing the layer. Kind 2 calls AskTheme around a new instance with kind
 * 0. Kind 1 calls ScriptMappingFoldable with a 360 width around a new instance with kind 2. Kind 0
 * keeps a scope built once from EmptyCoroutineContext, obtains a lazy grid state, stores an effect
 * block keyed on them, and renders TemplatePage with the model state. Each branch runs its content
 * only when U returns true, and otherwise calls X.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.product_mall.ProductCategoryPageModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ProductCategoryPageContent2 implements xq.n_2 {
    /**
     * 0 draws the page itself. 1 adds the width mapping around kind 2. Any other value adds the
     * theme around kind 0, so starting at 1 passes through all three layers.
     */
    public final int kind;
    public final ProductCategoryPageModel model;
    public final Long categoryId;

    public ProductCategoryPageContent2(ProductCategoryPageModel productCategoryPageModel, Long categoryId, int kind) {
        this.kind = kind;
        this.model = productCategoryPageModel;
        this.categoryId = categoryId;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    // needsCompose is false only when the low two bits equal 2: for example, 6 & 3
                    // = 2 gives false, while 7 & 3 = 3 gives true. flag keeps bit 0 alone. Both
                    // values go to U.
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    boolean shouldExecute = composerImpl.U(flag, needsCompose);
                    jq.v_2 unit = jq.v_2.a;
                    if (shouldExecute) {
                        // A new scope is built and written with o0 only when the slot read by R
                        // equals i_2.a. Later passes read back the same scope object instead of
                        // building another.
                        Object remembered = composerImpl.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        if (remembered == empty) {
                            remembered = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                            composerImpl.o0(remembered);
                        }
                        kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) remembered;
                        androidx.compose.foundation.lazy.grid.v_2 gridState = androidx.compose.foundation.lazy.grid.w_2.a(composer);
                        // Negative header offset in pixels
                        int offset = -(int) ((h3.c_2) composerImpl.j(androidx.compose.ui.platform.y0_2.h)).l0(TemplateKt.headerOffset);
                        // The key checks are joined with non-short-circuit |, so every h, f and d
                        // call runs on each pass. The block is rebuilt when any key reports a
                        // change or when the slot still holds i_2.a.
                        boolean changed = composerImpl.h(scope);
                        ProductCategoryPageModel model = this.model;
                        boolean changedModel = changed | composerImpl.h(model);
                        Long categoryId = this.categoryId;
                        boolean invalid = changedModel | composerImpl.f(categoryId) | composerImpl.f(gridState) | composerImpl.d(offset);
                        Object effect = composerImpl.R();
                        androidx.compose.foundation.lazy.grid.v_2 pageGridState;
                        if (!invalid && effect != empty) {
                            pageGridState = gridState;
                        } else {
                            // pageGridState is assigned inside the argument list, so the new block
                            // and TemplatePage share the same grid state. On the reuse path it is
                            // also gridState.
                            ProductCategoryPageKt$ProductCategoryPage$1$1$1$1$1 block = new ProductCategoryPageKt$ProductCategoryPage$1$1$1$1$1(scope,
                                    model, categoryId, pageGridState = gridState, offset, null);
                            composerImpl.o0(block);
                            effect = block;
                        }
                        androidx.compose.runtime.p_2.f(composer, unit, (xq.n_2) effect);
                        // The title comes from the product_mall string resource. The content
                        // lambda is the shared ComposableSingletons value a, and nulls fill the
                        // third and fifth arguments.
                        TemplateKt.TemplatePage(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.product_mall),
                                model.state, null, pageGridState, null, ComposableSingletons$ProductCategoryPageKt.a, composer, 196608, 20);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(flag, needsCompose)) {
                        // The content is a new kind 2 instance carrying the same model and
                        // categoryId, so this layer ends in the themed page.
                        UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0F),
                                e2.b.d(-811914947, true, new ProductCategoryPageContent2(this.model, this.categoryId, 2), composer), composer, 48);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(flag, needsCompose)) {
                        // The kind 0 instance built here does the real page work inside AskTheme,
                        // which receives false, false and null for its first three arguments.
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(-1186755555, true, new ProductCategoryPageContent2(this.model, this.categoryId, 0), composer), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
