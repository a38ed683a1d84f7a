/*
 * One action class serves three callers, chosen by kind, and casts the untyped first, second and
 * third fields differently in each branch. Kind 0 passes a page task, built from a
 * GetCouponPageModel and a string, to d0.w on the scope held in first. Kind 1 pushes a store list
 * page together with a CouponsPageEffectLambda over the same store model and validator. Any other
 * kind opens the coupon eligibility web content for the coupon's code, but only when the site base
 * url and the code are both non-null; otherwise it does nothing.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class CouponNavigationAction2 implements xq.a_2 {
    /**
     * Values other than 0 and 1 fall to the default branch. Passing fields whose types do not
     * match the kind fails with ClassCastException at the casts in invoke.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CouponNavigationAction2(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                kotlinx.coroutines.d0.w((kotlinx.coroutines.b0_2) this.first, null, null, new GetCouponPageKt$GetCouponPageContent$3$1$1((GetCouponPageModel) this.second, (String) this.third, null), 3);
                break;
            case 1:
                NavigatorController navigatorController = (NavigatorController) this.first;
                StoreListPage2Model storeListPage2Model = (StoreListPage2Model) this.second;
                OsTextFieldValidator osTextFieldValidator = (OsTextFieldValidator) this.third;
                // The store model is shared by the effect lambda and the StoreListPage2Composable,
                // so both work on the same selection and validator.
                NavigatorController.push$default(navigatorController, null, new CouponsPageEffectLambda(2, storeListPage2Model, osTextFieldValidator), new androidx.compose.runtime.internal.a_2(465788718, new StoreListPage2Composable(storeListPage2Model, 0), true), 55);
                break;
            default:
                IndependentSiteModel independentSiteModel = (IndependentSiteModel) this.first;
                Coupon coupon = (Coupon) this.second;
                NavigatorController navigatorController2 = (NavigatorController) this.third;
                // Only a null model is guarded; siteItem is dereferenced without a check.
                String baseUrl = independentSiteModel != null ? independentSiteModel.siteItem.baseUrl : null;

                if (baseUrl != null) {
                    String code = coupon.code;
                    if (code != null) {
                        // CouponSortContent kind 1 sends baseUrl, the writeoff_code path and the
                        // code to TspotWebView.
                        NavigatorController.push$default(navigatorController2, null, null, new androidx.compose.runtime.internal.a_2(-427754423, new CouponSortContent(1, baseUrl, code), true), 63);
                        break;
                    }
                }
                break;
        }
        return jq.v_2.a;
    }
}
