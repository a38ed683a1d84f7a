/*
 * Builds the reservation details screen in two nested steps. Variant 0 calls ThemeKt.AskTheme and
 * hands it, through e2.b.d, a new ReservationDetailLambda of variant 1 over the same model and
 * reservation. Variant 1, or any non-zero variant, calls WidgetKt.ScaffoldTemplate_4H9BTSI titled
 * with the reservation_details string, with ProductMallComposeLambda variant 0 over the model and
 * reservation as its body.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.ProductReservation;
import com.transsion.tecnospot.model.product_mall.ProductReservationDetailPageModel;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ReservationDetailLambda implements xq.n_2 {
    public final int variant;
    public final ProductReservationDetailPageModel model;
    public final ProductReservation reservation;

    public ReservationDetailLambda(ProductReservationDetailPageModel model, ProductReservation reservation, int variant) {
        this.variant = variant;
        this.model = model;
        this.reservation = reservation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                int intValue = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // intValue 2 gives U(0, false) and 3 gives U(1, true); when U returns false, X()
                // is called and no theme is drawn.
                if (!composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.X();
                    break;
                } else {
                    // The inner lambda is created on each pass through this branch with the fields
                    // copied from this one, so the theme and scaffold layers always see the same
                    // model and reservation.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(807558784, true, new ReservationDetailLambda(this.model, this.reservation, 1), composer), composer, 3078, 6);
                    break;
                }
            }
            default: {
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) p1;
                int intValue2 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                // The same guard applies to the scaffold layer; when U returns false, X() is
                // called and the scaffold is not drawn.
                if (!composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl2.X();
                    break;
                } else {
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer2, R.string.reservation_details), null, null, null, androidx.compose.ui.graphics.v_2.l, androidx.compose.ui.graphics.v_2.f, 0L, false, false, null, e2.b.d(1647367221, true, new ProductMallComposeLambda(0, this.model, this.reservation), composer2), composer2, 221184, 6, 974);
                    break;
                }
            }
        }
        return jq.v_2.a;
    }
}
