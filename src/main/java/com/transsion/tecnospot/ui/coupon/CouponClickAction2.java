/*
 * Handles a click on a coupon package in one of two modes, chosen by which constructor built the
 * object and recorded in kind. Mode 0 holds a Coupon and a CouponHomePageModel. Mode 1 holds an
 * o2_2 whose value is a CouponPackage, plus a Context. In each mode invoke reads the package's
 * requestState: an Ok state pushes a screen on the NavigatorController, and otherwise a handler
 * object built from the captured values is passed to d0.w along with the CoroutineScope.
 */
package com.transsion.tecnospot.ui.coupon;

import android.content.Context;

import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.model.CouponPackage;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class CouponClickAction2 implements xq.a_2 {
    /**
     * Set to 0 by the coupon constructor and 1 by the package-state constructor; invoke treats any
     * value other than 0 as the package case.
     */
    public final int kind;
    /**
     * Typed as Object because its class depends on kind: a Coupon when kind is 0, or an o2_2
     * holding a CouponPackage when kind is 1. In the same way, extra is a CouponHomePageModel or a
     * Context.
     */
    public final Object payload;
    public final NavigatorController navigator;
    public final CoroutineScope scope;
    public final Object extra;

    public CouponClickAction2(Coupon coupon, NavigatorController navigatorController, CoroutineScope coroutineScope, CouponHomePageModel couponHomePageModel) {
        this.kind = 0;
        this.payload = coupon;
        this.navigator = navigatorController;
        this.scope = coroutineScope;
        this.extra = couponHomePageModel;
    }

    public CouponClickAction2(CoroutineScope coroutineScope, NavigatorController navigatorController, o2_2 packageState, Context context) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.navigator = navigatorController;
        this.payload = packageState;
        this.extra = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        v_2 unitValue = v_2.a;
        Object obj = this.extra;
        Object obj2 = this.payload;
        CoroutineScope coroutineScope = this.scope;
        switch (i) {
            case 0:
                Coupon coupon = (Coupon) obj2;
                CouponHomePageModel couponHomePageModel = (CouponHomePageModel) obj;
                NavigatorController navigatorController = this.navigator;
                // Only an Ok request state navigates straight away; Loading, Err or any other
                // state hands the navigator, coupon, scope and model to a CommonCouponPackageView
                // handler instead.
                if (coupon.requestState.getState() instanceof LoadingState.Ok) {
                    NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$CouponHomePageKt.couponHomeLambda2, 63);
                } else {
                    d0.w(coroutineScope, null, null, new CouponHomePageKt$CommonCouponPackageView$1$2$1$2$1$1(navigatorController, coupon, coroutineScope, couponHomePageModel, null), 3);
                }
                return unitValue;
            default:
                final o2_2 packageState = (o2_2) obj2;
                final NavigatorController navigatorController2 = this.navigator;
                final Context context = (Context) obj;
                final TecnoIdLoginModel loginModelInstance = TecnoIdLoginModel.Companion.instance();
                // Logged-in users open the package once it is loaded; otherwise the package is (re)loaded.
                if (TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo() != null) {
                    // While the package is Loading, a click makes no call at all. Any state other
                    // than Loading or Ok, such as Err, passes packageState, the navigator and the
                    // context to a SpecialCouponPackageView handler.
                    if (!(((CouponPackage) packageState.getValue()).requestState.getState() instanceof LoadingState.Loading)) {
                        if (((CouponPackage) packageState.getValue()).requestState.getState() instanceof LoadingState.Ok) {
                            NavigatorController.push$default(navigatorController2, null, null, ComposableSingletons$CouponHomePageKt.couponHomeLambda3, 63);
                        } else {
                            d0.w(coroutineScope, null, null, new CouponHomePageKt$SpecialCouponPackageView$1$2$1$2(packageState, navigatorController2, context, null), 3);
                        }
                    }
                } else if (!(((CouponPackage) packageState.getValue()).requestState.getState() instanceof LoadingState.Loading)) {
                    d0.w(coroutineScope, null, null, new CouponHomePageKt$SpecialCouponPackageView$1$2$1$1(packageState, null), 3);
                }
                return unitValue;
        }
    }
}
