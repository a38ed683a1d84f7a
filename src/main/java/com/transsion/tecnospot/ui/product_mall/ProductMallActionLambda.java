/*
 * Bundles three unrelated two-argument actions chosen by variant, over four untyped captures.
 * Variant 0 takes a ProvinceOfStore as its second argument, makes it the current province, clears
 * the selected province, and passes the list state to kotlinx.coroutines.d0.w on the scope.
 * Variant 1 draws BookProductConfirmDialog for a product detail and edition with the page model's
 * book info state, passing it a remembered ProductMallHandler built on the navigator. Any other
 * variant forwards a modifier, map box, lat-lng state and Location to StoreListPageKt.MapLayer.
 */
package com.transsion.tecnospot.ui.product_mall;

import android.location.Location;

import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.ProvinceOfStore;
import com.transsion.tecnospot.model.product_mall.BookInfoState;
import com.transsion.tecnospot.model.product_mall.BookProductPageModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class ProductMallActionLambda implements xq.n_2 {
    public final int variant;
    public final Object first;
    /**
     * The map constructor assigns third and second crosswise: the map box goes to third and latLng
     * to second, and the default branch casts them back in that same arrangement.
     */
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Argument order matters here: variant 0 expects scope, current-province state,
     * selected-province state and list state; variant 1 expects detail, edition, page model and
     * navigator.
     */
    public ProductMallActionLambda(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Always builds the map variant; the trailing int is ignored.
    public ProductMallActionLambda(androidx.compose.ui.o_2 modifier, androidx.compose.runtime.o2_2 mapBox,
            androidx.compose.runtime.z0_2 latLng, Location location, int flags) {
        this.variant = 2;
        this.first = modifier;
        this.third = mapBox;
        this.second = latLng;
        this.fourth = location;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) this.first;
                androidx.compose.runtime.z0_2 currentProvince$delegate = (androidx.compose.runtime.z0_2) this.second;
                androidx.compose.runtime.z0_2 selectedProvince$delegate = (androidx.compose.runtime.z0_2) this.third;
                androidx.compose.foundation.lazy.d0 lazyListState = (androidx.compose.foundation.lazy.d0) this.fourth;
                // In this variant, p2 carries the chosen province and p1 is not read.
                ProvinceOfStore provinceOfStore = (ProvinceOfStore) p2;
                currentProvince$delegate.setValue(provinceOfStore);
                // The selected province is set to null right after the current one changes, so no
                // selection is held when a new province becomes current.
                selectedProvince$delegate.setValue(null);
                kotlinx.coroutines.d0.w(scope, null, null, new CitySelectorPageKt$CitySelector$3$1$2$2$1$1(lazyListState, null), 3);
                break;
            }
            case 1: {
                ProductDetail2 detail = (ProductDetail2) this.first;
                ProductEdition productEdition = (ProductEdition) this.second;
                BookProductPageModel bookProductPageModel = (BookProductPageModel) this.third;
                NavigatorController navigatorController = (NavigatorController) this.fourth;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                int intValue2 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (!composerImpl.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl.X();
                    break;
                } else {
                    BookInfoState bookInfoState = bookProductPageModel.bookInfoState;
                    // The handler is rebuilt only when h reports a different navigator, or when
                    // R() returns i_2.a; otherwise the one stored by o0 is passed again.
                    boolean changed = composerImpl.h(navigatorController);
                    Object remembered = composerImpl.R();
                    if (changed || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new ProductMallHandler(navigatorController, 1);
                        composerImpl.o0(remembered);
                    }
                    BookProductConfirmDialogKt.BookProductConfirmDialog(detail, productEdition, bookInfoState, (xq.k) remembered, composer, 0);
                    break;
                }
            }
            default: {
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.first;
                androidx.compose.runtime.o2_2 mapBox$delegate = (androidx.compose.runtime.o2_2) this.third;
                androidx.compose.runtime.z0_2 latLng$delegate = (androidx.compose.runtime.z0_2) this.second;
                Location location = (Location) this.fourth;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) p1;
                // The changed flags are the constant 7, whatever p2 holds.
                StoreListPageKt.MapLayer(modifier, mapBox$delegate, latLng$delegate, location, composer2, androidx.compose.runtime.p_2.K(7));
                break;
            }
        }
        return jq.v_2.a;
    }
}
