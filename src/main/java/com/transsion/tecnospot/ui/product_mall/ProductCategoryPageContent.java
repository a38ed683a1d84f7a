/*
 * Builds the scrolling body of the product-category page from two kinds of the same class. Kind 0
 * remembers a NestedScrollViewState and passes it, with the fixed headerContent and a kind 1
 * instance, to VerticalNestedScrollView. Kind 1 fills the space with UtilKt.ReloadableContent,
 * which follows the model's operateTypes loading state. It shows a ProductCategoryContent3 of kind
 * 1 for the page itself.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

public final class ProductCategoryPageContent implements xq.n_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final int kind;
    /**
     * Both kinds share this model. Kind 1 reads operateTypes from it, and the reload action is
     * keyed on it.
     */
    public final ProductCategoryPage2Model model;

    public ProductCategoryPageContent(ProductCategoryPage2Model model, kotlinx.coroutines.b0_2 scope, int kind) {
        this.kind = kind;
        this.model = model;
        this.scope = scope;
    }

    private final Object kind0(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // The same gate is used in both kinds: flags 2 gives U(0, false) and flags 3 gives U(1,
        // true), and X runs when U returns false.
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            NestedScrollViewState nestedScrollViewState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3);
            androidx.compose.runtime.internal.a_2 scrollContent = e2.b.d(-785497807, true, new ProductCategoryPageContent(this.model, this.scope, 1), composer);
            NestedScrollKt.VerticalNestedScrollView(null, nestedScrollViewState, ComposableSingletons$ProductCategoryPage2Kt.headerContent, scrollContent, composer, 3456, 1);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }

    private final Object kind1(androidx.compose.runtime.j_2 composer, Integer num) {
        int intValue = num.intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
            ProductCategoryPage2Model productCategoryPage2Model = this.model;
            LoadingState loadingState = productCategoryPage2Model.operateTypes.a();
            kotlinx.coroutines.b0_2 coroutineScope = this.scope;
            // The reload action is kept in the composer through R and o0. It is rebuilt only when
            // h reports a change to the scope or the model, or when R returns i_2.a. The action is
            // a PageActionLambda of kind 3 over the scope and the model.
            boolean changed = composerImpl.h(coroutineScope) | composerImpl.h(productCategoryPage2Model);
            Object reloadAction = composerImpl.R();
            if (changed || reloadAction == androidx.compose.runtime.i_2.a) {
                reloadAction = new PageActionLambda(3, coroutineScope, productCategoryPage2Model);
                composerImpl.o0(reloadAction);
            }
            // ReloadableContent receives the flag words 100663302 and 244 as given, along with
            // nulls and false for its other parameters.
            UtilKt.ReloadableContent_zYA1wlE(fillModifier, loadingState, null, (xq.a_2) reloadAction, null, null, false, null, e2.b.d(-2118107453, true, new ProductCategoryContent3(productCategoryPage2Model, 1), composer), composer, 100663302, 244);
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
