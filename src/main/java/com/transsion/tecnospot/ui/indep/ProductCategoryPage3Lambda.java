/*
 * Two-argument callback with two nested kinds, built around a ProductCategoryPage3Model and a b0_2
 * coroutine scope. Kind 0 gets a NestedScrollViewState and calls VerticalNestedScrollView, passing
 * ComposableSingletons$ProductCategoryPage3Kt.lambda2 and content that wraps a new kind-1 instance
 * with the same model and scope. Kind 1 calls ReloadableContent_zYA1wlE with the model's loading
 * state, a reload callback cached in the composer, and content built from the model. Each kind
 * does its work only when U passes; otherwise it calls X.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

import kotlinx.coroutines.b0_2;

public final class ProductCategoryPage3Lambda implements xq.n_2 {
    public final int kind;
    public final ProductCategoryPage3Model model;
    public final b0_2 scope;

    public ProductCategoryPage3Lambda(ProductCategoryPage3Model productCategoryPage3Model, b0_2 coroutineScope, int i) {
        this.kind = i;
        this.model = productCategoryPage3Model;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // False only when the low two bits equal 2, as with flags 2 or 6.
                boolean z = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, z)) {
                    NestedScrollViewState rememberNestedScrollViewState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3);
                    // The inner content is a kind-1 instance sharing this model and scope, so both
                    // kinds work on the same page state.
                    androidx.compose.runtime.internal.a_2 content = e2.b.d(-1128569728, true, new ProductCategoryPage3Lambda(this.model, this.scope, 1), composer);
                    // The state from the line above goes in second, and lambda2 goes in third.
                    NestedScrollKt.VerticalNestedScrollView(null, rememberNestedScrollViewState, ComposableSingletons$ProductCategoryPage3Kt.lambda2, content, composer, 3456, 1);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean z2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, z2)) {
                    androidx.compose.foundation.layout.j0 fillModifier = n2_2.c;
                    ProductCategoryPage3Model productCategoryPage3Model = this.model;
                    // pageState is read each time this branch runs, so the loading state passed on
                    // is the model's value at that run.
                    LoadingState loadingState = productCategoryPage3Model.pageState.getLoadingState();
                    b0_2 coroutineScope = this.scope;
                    // Non-short-circuit OR, so both h checks run on every pass.
                    boolean changed = composerImpl2.h(coroutineScope) | composerImpl2.h(productCategoryPage3Model);
                    Object onReload = composerImpl2.R();
                    // A ProductCategoryReloadLambda with selector 0 is created and stored through
                    // o0 when the scope or model changed, or when R returns the i_2.a marker.
                    // Otherwise the earlier callback is reused, so the same object is handed over
                    // while both inputs stay the same.
                    if (changed || onReload == androidx.compose.runtime.i_2.a) {
                        onReload = new ProductCategoryReloadLambda(0, coroutineScope, productCategoryPage3Model);
                        composerImpl2.o0(onReload);
                    }
                    // fillModifier, the loading state and the cached reload callback fill the
                    // first, second and fourth places. The ninth is an l_2 built from the model
                    // with selector 6 and wrapped by e2.b.d.
                    UtilKt.ReloadableContent_zYA1wlE(fillModifier, loadingState, null, (xq.a_2) onReload, null, null, false, null, e2.b.d(-1165116910, true, new androidx.compose.foundation.text.l_2(productCategoryPage3Model, 6), composer2), composer2, 100663302, 244);
                } else {
                    composerImpl2.X();
                }
                return unitValue;
        }
    }
}
