/*
 * Holds nine small bodies chosen by variant, each working on one captured object cast to the type
 * its variant expects. Variants 0 to 6 draw, in order: a product edition row, the store list, the
 * category page content, a list over an UpdatableState, a reservation detail page, store contacts,
 * and the city selector. Variant 7 writes a clamped Float into a state, and any other variant
 * passes a sheet state to material3.m_2.k. The captured object must match its variant, because a
 * mismatch surfaces only as a ClassCastException inside invoke().
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.foundation.layout.y2_2;
import androidx.compose.material3.d3_2;

import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.ProductReservation;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.product_mall.BookProductPageModel;
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model;

import java.util.WeakHashMap;

import kotlin.Pair;

public final class ProductMallPageLambda implements xq.n_2 {
    public final int variant;
    /**
     * Its type depends on the variant: ProductEdition (0), BookProductPageModel (1),
     * ProductCategoryPage2Model (2), UpdatableState (3), ProductReservation (4), Pair (5),
     * StoreListPage2Model (6), a state taking a Float (7), and d3_2 for any other value.
     */
    public final Object captured;

    public ProductMallPageLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                ProductEdition productEdition = (ProductEdition) this.captured;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                int intValue = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // As in the other guarded variants, intValue 2 gives U(0, false) and 3 gives U(1,
                // true); a false result calls X() and draws nothing.
                if (!composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.X();
                    break;
                } else {
                    String name = productEdition.name;
                    String image = productEdition.image;
                    // A null image is replaced by an empty string before the row is drawn.
                    if (image == null) {
                        image = "";
                    }
                    // The price shown comes from effectivePrice rather than another price field,
                    // and the number argument is fixed at 0.
                    BookProductPageKt.ProductChildView(name, image, productEdition.nameMin, productEdition.effectivePrice, 0, composer, 0, 16);
                    break;
                }
            }
            case 1: {
                BookProductPageModel model = (BookProductPageModel) this.captured;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) p1;
                int intValue2 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (!composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composerImpl2.X();
                    break;
                } else {
                    // Only the page model's storeListModel is passed on.
                    StoreListPage2Kt.StoreListPage2(model.storeListModel, false, composer2, 0, 2);
                    break;
                }
            }
            case 2:
                // 71 | 1 is still 71, since bit 1 is already set; this variant does not read p2.
                ProductCategoryPage2Kt.ProductCategoryPage2Content((ProductCategoryPage2Model) this.captured, (androidx.compose.runtime.j_2) p1, androidx.compose.runtime.p_2.K(71 | 1));
                break;
            case 3: {
                UpdatableState updatableState = (UpdatableState) this.captured;
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) p1;
                int intValue3 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl3 = (androidx.compose.runtime.g0_2) composer3;
                if (!composerImpl3.U(intValue3 & 1, (intValue3 & 3) != 2)) {
                    composerImpl3.X();
                    break;
                } else {
                    final androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
                    WeakHashMap weakHashMap = y2_2.v;
                    // Extra bottom space for the navigation bar insets.
                    float bottomPadding = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer3).e, composer3).a() + 40;
                    // Only the bottom side is padded: with an inset a() of 24 it becomes 64, while
                    // the other three sides are 0.
                    final androidx.compose.foundation.layout.d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0f, 0.0f, 0.0f, bottomPadding, 7);
                    boolean changed = composerImpl3.h(updatableState);
                    Object remembered = composerImpl3.R();
                    // The item lambda, ProductMallHandler variant 5 over the state, is rebuilt
                    // only when h reports a new state or when R() returns i_2.a.
                    if (changed || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new ProductMallHandler(updatableState, 5);
                        composerImpl3.o0(remembered);
                    }
                    // Unlike ProductListLambda, no list state and no arrangement are passed; both
                    // are null.
                    androidx.compose.foundation.lazy.t_2.a(fillModifier, null, contentPadding, null, null, null, false, null, (xq.k) remembered, composer3, 6, 506);
                    break;
                }
            }
            case 4: {
                ProductReservation reservation = (ProductReservation) this.captured;
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) p1;
                int intValue4 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl4 = (androidx.compose.runtime.g0_2) composer4;
                if (!composerImpl4.U(intValue4 & 1, (intValue4 & 3) != 2)) {
                    composerImpl4.X();
                    break;
                } else {
                    ProductReservationDetailPageKt.ProductReservationDetailPage(reservation, composer4, 0);
                    break;
                }
            }
            case 5:
                // The Pair is passed as is, with K(1) as the changed flags; p2 is not read.
                StoreContactsPageKt.StoreContactsContent((Pair) this.captured, (androidx.compose.runtime.j_2) p1, androidx.compose.runtime.p_2.K(1));
                break;
            case 6: {
                StoreListPage2Model model = (StoreListPage2Model) this.captured;
                androidx.compose.runtime.j_2 composer5 = (androidx.compose.runtime.j_2) p1;
                int intValue5 = (Integer) p2;
                androidx.compose.runtime.g0_2 composerImpl5 = (androidx.compose.runtime.g0_2) composer5;
                if (!composerImpl5.U(intValue5 & 1, (intValue5 & 3) != 2)) {
                    composerImpl5.X();
                    break;
                } else {
                    // The model's searchFilter is read here, so the selector receives the filter
                    // pair current at composition time.
                    CitySelectorPageKt.CitySelectorPage(true, (Pair) ((androidx.compose.runtime.l2_2) model.searchFilter).getValue(), composer5, 6, 0);
                    break;
                }
            }
            case 7: {
                float floatValue = (Float) p1;
                ((androidx.compose.runtime.z0_2) this.captured).setValue(Float.valueOf(Math.max(0.0f, floatValue)));
                break;
            }
            default: {
                final d3_2 sheetState = (d3_2) this.captured;
                androidx.compose.runtime.j_2 composer6 = (androidx.compose.runtime.j_2) p1;
                int intValue6 = (Integer) p2;
                final androidx.compose.runtime.u_2 contentLambda = WidgetKt.contentLambda;
                androidx.compose.runtime.g0_2 composerImpl6 = (androidx.compose.runtime.g0_2) composer6;
                if (!composerImpl6.U(intValue6 & 1, (intValue6 & 3) != 2)) {
                    composerImpl6.X();
                    break;
                } else {
                    androidx.compose.material3.m_2.k(sheetState, androidx.compose.foundation.layout.d_2.r(androidx.compose.ui.l_2.a), null, composer6, 6, 4);
                    break;
                }
            }
        }
        return jq.v_2.a;
    }

    // The middle int is ignored; the last one selects the variant.
    public ProductMallPageLambda(Object captured, int flags, int variant) {
        this.variant = variant;
        this.captured = captured;
    }
}
