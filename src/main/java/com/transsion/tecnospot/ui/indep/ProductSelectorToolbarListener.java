/*
 * A text-field action listener that, on each onAction, ignores the action scope and passes the
 * held scope, a new ProductSelectorPageKt$Toolbar$1$3$1$1 holding model, and 3 to d0.w.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.foundation.text.input.internal.g1_2;

public final class ProductSelectorToolbarListener implements input.TextFieldListener {
    public final ProductSelectorPageModel model;
    public final kotlinx.coroutines.CoroutineScope scope;

    public ProductSelectorToolbarListener(kotlinx.coroutines.CoroutineScope coroutineScope, ProductSelectorPageModel productSelectorPageModel) {
        this.scope = coroutineScope;
        this.model = productSelectorPageModel;
    }

    @Override // input.TextFieldListener
    public final void onAction(g1_2 actionScope) {
        kotlinx.coroutines.d0.w(this.scope, null, null, new ProductSelectorPageKt$Toolbar$1$3$1$1(this.model, null), 3);
    }
}
