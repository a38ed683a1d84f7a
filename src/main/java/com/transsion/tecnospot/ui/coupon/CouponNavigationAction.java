/*
 * Five no-argument actions for the coupon and store screens in one class: the constructor stores a
 * kind and two untyped objects, and invoke() casts them according to the kind. Kind 0 hands a
 * CouponHomePageKt$CouponHomePageContent$2$2$1$1 block for the home model to d0.w, kind 1 stores a
 * coupon type in the coupons model and refilters, and kinds 2, 3 and all others push a new a_2
 * page wrapper onto a NavigatorController. Every branch returns v_2.a.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;
import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.model.CouponType;
import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.List;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class CouponNavigationAction implements xq.a_2 {

    /**
     * 0 to 3 pick their own branch; every other value takes the detail-page branch, so first and
     * second must then be a NavigatorController and an o2_2, or the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CouponNavigationAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Here first is the scope and second the model; the block gets the model and a
                // null second argument.
                CoroutineScope coroutineScope = (CoroutineScope) this.first;
                CouponHomePageModel couponHomePageModel = (CouponHomePageModel) this.second;
                CouponHomePageKt$CouponHomePageContent$2$2$1$1 block = new CouponHomePageKt$CouponHomePageContent$2$2$1$1(couponHomePageModel, null);
                d0.w(coroutineScope, null, null, block, 3);
                break;
            }
            case 1: {
                CouponsPageModel couponsPageModel = (CouponsPageModel) this.first;
                CouponType couponType = (CouponType) this.second;
                // selectedCouponType is cast to l2_2 to call setValue, and setValue runs before
                // filterCoupons(), so filterCoupons() is called after the selection has changed.
                l2_2 selectedState = (l2_2) couponsPageModel.selectedCouponType;
                selectedState.setValue(couponType);
                couponsPageModel.filterCoupons();
                break;
            }
            case 2: {
                NavigatorController navigatorController = (NavigatorController) this.first;
                List list = (List) this.second;
                // The list goes into CouponPageContent variant 0, then into an a_2 with its own
                // constant int and a true flag, unlike the false flag used by the
                // ComposableSingletons classes.
                CouponPageContent pageContent = new CouponPageContent(list, 0);
                a_2 composable = new a_2(-1289465141, pageContent, true);
                // The two nulls and 63 are the same in all three push branches; only the wrapped
                // content and its constant int differ.
                NavigatorController.push(navigatorController, null, null, composable, 63);
                break;
            }
            case 3: {
                NavigatorController navigatorController = (NavigatorController) this.first;
                StoreListPage2Model storeListPage2Model = (StoreListPage2Model) this.second;
                // StoreListContent variant 1 receives the store list model passed in as second.
                StoreListContent storeListContent = new StoreListContent(storeListPage2Model, 1);
                a_2 composable = new a_2(765529363, storeListContent, true);
                NavigatorController.push(navigatorController, null, null, composable, 63);
                break;
            }
            default: {
                NavigatorController navigatorController = (NavigatorController) this.first;
                o2_2 state = (o2_2) this.second;
                // CouponDetailLambda variant 1 receives the o2_2 state object itself from second.
                CouponDetailLambda detailContent = new CouponDetailLambda(state, 1);
                a_2 composable = new a_2(-1176012462, detailContent, true);
                NavigatorController.push(navigatorController, null, null, composable, 63);
                break;
            }
        }
        return v_2.a;
    }
}
