/*
 * Lays out a product-mall page by calling androidx.compose.material3 q2_2.a with three parts built
 * through e2.b.d. The top bar is a ProductMallBar made from the back, alignment, colour, divider,
 * title and actions settings. The snackbar host is a ProductMallPageLambda of kind 8 over the
 * snackbar state, and the body is a ProductCategoryContent3 of kind 3 around the caller's content.
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.material3.d3_2;

public final class ProductScaffoldContent implements xq.n_2 {
    public final long containerColor;
    public final boolean showBack;
    public final androidx.compose.ui.c_2 alignment;
    public final long titleColor;
    public final boolean showDivider;
    public final long iconColor;
    public final xq.o_2 actions;
    public final xq.o_2 content;
    public final androidx.compose.ui.o_2 modifier;
    public final xq.a_2 onBack;
    public final String title;
    public final d3_2 snackbarHostState;

    public ProductScaffoldContent(androidx.compose.ui.o_2 modifier, long containerColor, boolean showBack, androidx.compose.ui.c_2 alignment, long titleColor, boolean showDivider, long iconColor, xq.a_2 onBack, String title, xq.o_2 actions, d3_2 snackbarHostState, xq.o_2 content) {
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.showBack = showBack;
        this.alignment = alignment;
        this.titleColor = titleColor;
        this.showDivider = showDivider;
        this.iconColor = iconColor;
        this.onBack = onBack;
        this.title = title;
        this.actions = actions;
        this.snackbarHostState = snackbarHostState;
        this.content = content;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int intValue = (Integer) obj2;
        androidx.compose.runtime.u_2 compositionLocal = WidgetKt.contentLambda;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // The body runs only when U returns true for bit 0 of the flags and whether the two low
        // bits differ from 2, so flags 3 gives U(1, true). Otherwise X is called.
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.runtime.internal.a_2 topBar = e2.b.d(1925744770, true, new ProductMallBar(this.showBack, this.alignment, this.titleColor, this.showDivider, this.iconColor, this.onBack, this.title, this.actions), composer);
            androidx.compose.runtime.internal.a_2 snackbarHost = e2.b.d(-987081340, true, new ProductMallPageLambda(this.snackbarHostState, 8), composer);
            androidx.compose.runtime.internal.a_2 body = e2.b.d(-1933519667, true, new ProductCategoryContent3(this.content, 3), composer);
            // containerColor is the only colour passed directly; the title and icon colours reach
            // the page only through the top bar. The flag words 805309488 and 436 are passed as
            // given.
            androidx.compose.material3.q2_2.a(this.modifier, topBar, null, snackbarHost, null, 0, this.containerColor, 0L, null, body, composer, 805309488, 436);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
