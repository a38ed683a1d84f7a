/*
 * Runs when book-now is clicked on a product detail page: it records the click under
 * "productsdetail"/"booknow_click", then picks one of three paths from the site and the selected
 * edition. Off the India site, it passes the sheet state and context to kotlinx.coroutines.d0.w on
 * the stored scope. On the India site with no edition chosen, it finds the first page whose pair
 * has a non-null first element and passes that indexed value and the pager state to d0.w. With an
 * edition chosen, it pushes a composable built from the page model and that edition onto the
 * navigator.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.content.Context;

import androidx.compose.material3.d3_2;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.product_mall.ProductDetailPageModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class BookNowClickAction implements xq.a_2 {
    public final kotlinx.coroutines.b0_2 scope;
    /**
     * Each element, after kotlin.collections.p_2.d1, is cast to kotlin.collections.u_2 whose b
     * field must be a Pair, so the list has to hold Pairs.
     */
    public final List pages;
    public final ProductDetailPageModel pageModel;
    /**
     * Holds the chosen ProductEdition or null; invoke() reads it once to pick the branch and again
     * to get the edition it pushes.
     */
    public final androidx.compose.runtime.z0_2 selectedEdition;
    public final d3_2 sheetState;
    public final Context context;
    public final androidx.compose.foundation.pager.c_2 pagerState;
    public final NavigatorController navigatorController;

    public BookNowClickAction(kotlinx.coroutines.b0_2 scope, List pages, ProductDetailPageModel pageModel, androidx.compose.runtime.z0_2 selectedEdition, d3_2 sheetState, Context context, androidx.compose.foundation.pager.c_2 pagerState, NavigatorController navigatorController) {
        this.scope = scope;
        this.pages = pages;
        this.pageModel = pageModel;
        this.selectedEdition = selectedEdition;
        this.sheetState = sheetState;
        this.context = context;
        this.pagerState = pagerState;
        this.navigatorController = navigatorController;
    }

    @Override
    public final Object invoke() {
        // Tracking runs before any branch, so every click is recorded, even when nothing else
        // happens.
        DynamiteUtilKt.trackClick("productsdetail", "booknow_click", new ProductMallEffectLambda(6, this.pageModel, this.selectedEdition));
        _LazyResetImpl lazyInstance = SpecialModel.lazyInstance;
        // The site flag is read from SpecialModel's shared instance on every click rather than
        // stored in a field.
        boolean isIndiaSite = SpecialModel.Companion.getInstance().getSiteItem().isIndiaSite;
        final kotlinx.coroutines.b0_2 coroutineScope = this.scope;
        if (!isIndiaSite) {
            kotlinx.coroutines.d0.w(coroutineScope, null, null, new ProductDetailPageKt$ProductDetailContent$4$1$3$1$2(this.sheetState, this.context, null), 3);
        } else if (((ProductEdition) this.selectedEdition.getValue()) == null) {
            // Finds the first page whose pair has a non-null first element.
            Iterator iterator = kotlin.collections.p_2.d1((Iterable) this.pages).iterator();
            Object found;
            do {
                er.b indexingIterator = (er.b) iterator;
                if (!indexingIterator.b.hasNext()) {
                    found = null;
                    break;
                }
                found = indexingIterator.next();
            } while (((Pair) ((kotlin.collections.u_2) found).b).getFirst() == null);
            kotlin.collections.u_2 indexedValue = (kotlin.collections.u_2) found;
            // A null here means no page had a non-null first element, and the click then does
            // nothing beyond tracking.
            if (indexedValue != null) {
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new ProductDetailPageKt$ProductDetailContent$4$1$3$1$4$1(this.pagerState, indexedValue, null), 3);
            }
        } else {
            // The state is read a second time here, and the null check below means the push only
            // runs if this read is non-null.
            ProductEdition productEdition = (ProductEdition) this.selectedEdition.getValue();
            if (productEdition != null) {
                // Variant 4 of ProductMallContentLambda over the page model and this edition
                // becomes the content of the pushed screen, so that screen is tied to the edition
                // read at click time.
                ProductMallContentLambda content = new ProductMallContentLambda(4, this.pageModel, productEdition);
                androidx.compose.runtime.internal.a_2 composableLambda = new androidx.compose.runtime.internal.a_2(-1664158648, content, true);
                NavigatorController.push(this.navigatorController, null, null, composableLambda, 63);
            }
        }
        return jq.v_2.a;
    }
}
