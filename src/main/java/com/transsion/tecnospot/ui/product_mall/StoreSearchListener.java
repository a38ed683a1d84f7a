/*
 * On an input event it reads the current text of the model's search text state; if that text is
 * non-empty, it clears the model's search filter and passes a StoreListPage2Kt search object built
 * on the model to kotlinx.coroutines.d0.w on the scope.
 */
package com.transsion.tecnospot.ui.product_mall;

public final class StoreSearchListener implements o1.d_2 {
    public final StoreListPage2Model model;
    public final kotlinx.coroutines.b0_2 scope;

    public StoreSearchListener(StoreListPage2Model model, kotlinx.coroutines.b0_2 scope) {
        this.model = model;
        this.scope = scope;
    }

    @Override
    public final void a(androidx.compose.foundation.text.input.internal.g1_2 input) {
        StoreListPage2Model model = this.model;
        CharSequence text = model.searchTextState.a.d().c;
        if (text.length() == 0) {
            text = null;
        }
        // Searches only when the query is not empty.
        if ((text != null ? text.toString() : null) != null) {
            ((androidx.compose.runtime.l2_2) model.searchFilter).setValue(null);
            StoreListPage2Kt$StoreListPageInner$1$6$5$1$1$1 search = new StoreListPage2Kt$StoreListPageInner$1$6$5$1$1$1(model, null);
            kotlinx.coroutines.d0.w(this.scope, null, null, search, 3);
        }
    }
}
