package com.transsion.tecnospot.model.indep;

import android.os.Bundle;

import androidx.compose.animation.core.f0_2;
import androidx.compose.foundation.lazy.d0;
import androidx.compose.foundation.lazy.n_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.ui.layout.s_2;

import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import app.time.l_2;

import kotlin.Pair;

public final class ProductCategoryPage3DynamiteState {

    public final ProductCategoryPage3Model model;

    public final s_2 positionTracker;

    public d0 listState;

    public l_2 enterJob;

    public l_2 leaveJob;

    public ProductCategoryPage3DynamiteState(ProductCategoryPage3Model model) {
        this.model = model;
        this.positionTracker = new s_2();
    }

    public final void DynamitePageExposureDuration(androidx.compose.runtime.j_2 composer, final int changed) {
        int dirty;
        g0_2 impl = (g0_2) composer;
        impl.f0(1586333368);
        // Bits of mask 6 describe this receiver; when unset, compare this and record 4 if changed
        // or 2 if unchanged.
        if ((changed & 6) == 0) {
            if (impl.h(this)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // A result of 2 in the low two bits means unchanged, so the body may be skipped.
        if (!impl.U(dirty & 1, (dirty & 3) != 2)) {
            impl.X();
        } else {
            final Screen screen = (Screen) impl.j(FlutterNavKt.screenStateSaver);
            final NavigatorController navigatorController = (NavigatorController) impl.j(FlutterNavKt.LocalNavigatorController);
            boolean thisChanged = impl.h(this);
            Object onEnterValue = impl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            // Remembered callbacks run when the screen is entered and left.
            if (thisChanged || onEnterValue == empty) {
                onEnterValue = new f0_2(this, 27);
                impl.o0(onEnterValue);
            }
            xq.a_2 onEnter = (xq.a_2) onEnterValue;
            // The leave callback also captures screen and navigator, so it is rebuilt when any of
            // the three changes.
            boolean anyChanged = impl.h(this) | impl.h(screen) | impl.h(navigatorController);
            Object onLeaveValue = impl.R();
            if (anyChanged || onLeaveValue == empty) {
                onLeaveValue = new androidx.compose.foundation.gestures.i_2(this, 12, screen, navigatorController);
                impl.o0(onLeaveValue);
            }
            FlutterNavKt.ScreenLifecycleEffect(onEnter, (xq.a_2) onLeaveValue, false, impl, 0, 4);
        }
        // Registers a restart that recomposes with the same changed flags.
        o1_2 scope = impl.t();
        if (scope != null) {
            scope.d = new n_2(this, changed, 4);
        }
    }

    /**
     * The pair must hold the category name first and the sub-category name second, both Strings.
     */
    public static void putProductArgs(Bundle bundle, int position, Product product, Pair pair) {
        bundle.putString("product_id", String.valueOf(product.productId));
        bundle.putString("product_name", product.productName);
        // Positions are zero-based here but reported one-based; index 0 is sent as 1.
        bundle.putInt("position", position + 1);
        bundle.putString("price", String.valueOf(product.recommendedRetailPrice));
        // Sent as 1 when the activity type set contains "1105", otherwise 0.
        bundle.putInt("with_coupon", product.activityTypeIdSet.contains("1105") ? 1 : 0);
        bundle.putString("category_nm", (String) pair.getFirst());
        bundle.putString("sub_category_nm", (String) pair.getSecond());
    }
}
