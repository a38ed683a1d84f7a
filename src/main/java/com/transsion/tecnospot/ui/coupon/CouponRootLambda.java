/*
 * Builds the coupon detail screen in two nested layers with one class. Variant 0 renders AskTheme,
 * whose content is a new CouponRootLambda of variant 1 carrying the same value, scope and
 * callback. Variant 1 renders ScaffoldTemplate, titled with the coupon_detail string, whose
 * content is a CouponPageLambda over those same three values. In both layers the low bits of the
 * changed Integer decide between drawing and calling X.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CouponRootLambda implements Function2 {
    public final int variant;
    public final LoadableValue value;
    public final kotlinx.coroutines.b0_2 scope;
    public final Function1 callback;

    public CouponRootLambda(LoadableValue value, kotlinx.coroutines.b0_2 scope, Function1 callback, int variant) {
        this.variant = variant;
        this.value = value;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.g0_2 composer2 = (androidx.compose.runtime.g0_2) composer;
                // The second argument to U is false only when the low two bits of changed are
                // exactly 2, as with 2 or 6; 3 gives true.
                if (composer2.U(changed & 1, (changed & 3) != 2)) {
                    // The inner layer is always variant 1, so the theme wraps the scaffold and
                    // never itself again.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-1896161933, true, new CouponRootLambda(this.value, this.scope, this.callback, 1), composer), composer,
                            3072, 7);
                } else {
                    composer2.X();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.j_2 composer1 = (androidx.compose.runtime.j_2) obj;
                int changed = (Integer) obj2;
                androidx.compose.runtime.g0_2 composer3 = (androidx.compose.runtime.g0_2) composer1;
                if (composer3.U(changed & 1, (changed & 3) != 2)) {
                    // CouponPageLambda takes its arguments in the order value, callback, scope,
                    // which differs from this class's own constructor order.
                    CouponPageLambda coupontempdetailKt$couponpage$lambda$1$2 = new CouponPageLambda(0, this.value, this.callback, this.scope);
                    com.transsion.tecnospot.ui.product_mall.WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer1,
                            R.string.coupon_detail), null, null, null, 0L, 0L, 0L, false, false, null,
                            e2.b.d(2078631720, true, coupontempdetailKt$couponpage$lambda$1$2, composer1), composer1, 0, 6, 1022);
                } else {
                    composer3.X();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
