/*
 * Pushes a new screen onto the stored NavigatorController with FlutterNavKt.TimedSlideTransition
 * when invoked. The screen content is a ProductMallActionLambda (variant 1) that captures the
 * product detail, edition, page model and controller exactly as they were given to the
 * constructor. Nothing is checked or computed at push time, and the single return value is
 * jq.v_2.a.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.product_mall.BookProductPageModel;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class BookProductClickAction implements xq.a_2 {
    public final NavigatorController controller;
    public final ProductDetail2 detail;
    public final ProductEdition edition;
    public final BookProductPageModel model;

    public BookProductClickAction(ProductDetail2 productDetail2, ProductEdition productEdition, BookProductPageModel bookProductPageModel, NavigatorController navigatorController) {
        this.controller = navigatorController;
        this.detail = productDetail2;
        this.edition = productEdition;
        this.model = bookProductPageModel;
    }

    @Override
    public final Object invoke() {
        NavigatorController.push$default(this.controller, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(1577214947, new ProductMallActionLambda(this.detail, this.edition, this.model, this.controller, 1), true), 59);
        return jq.v_2.a;
    }
}
