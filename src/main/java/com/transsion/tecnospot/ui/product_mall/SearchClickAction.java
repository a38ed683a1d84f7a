/*
 * Two navigation actions share this class, chosen by kind. 0 records a store search click and
 * pushes the ComposableSingletons page c onto the navigator. Any other value calls popSync$default
 * on the navigator.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class SearchClickAction implements xq.a_2 {
    public final int kind;
    public final NavigatorController navigator;

    public SearchClickAction(NavigatorController navigatorController, int kind) {
        this.kind = kind;
        this.navigator = navigatorController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The click is tracked under store and search_click, with a SelectorCallback
                    // built from 3, before push$default runs with two nulls, content c and 63.
                    DynamiteUtilKt.trackClick("store", "search_click", new SelectorCallback(3));
                    androidx.compose.runtime.internal.a_2 content = ComposableSingletons$ProductCategoryPage2Kt.c;
                    NavigatorController.push$default(this.navigator, null, null, content, 63);
                    break;
                }
            default:
                NavigatorController.popSync$default(this.navigator, null, null, 7);
                break;
        }
        return jq.v_2.a;
    }
}
