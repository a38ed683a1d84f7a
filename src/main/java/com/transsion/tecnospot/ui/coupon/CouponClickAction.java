/*
 * Handles a tap on a coupon by choosing among three outcomes from the flags and models stored at
 * construction. When isLoggedIn is true, it reads the current login info. With no info, it passes
 * navigator to a block run through d0.w on scope. With info present, it pushes a page built from
 * coupon, whose result callback is made from scope and homeModel. When isLoggedIn is false, it
 * pushes CouponWebContent built from the site URL and coupon, or does nothing if no URL is
 * available.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlinx.coroutines.CoroutineScope;

public final class CouponClickAction implements xq.a_2 {
    public final boolean isLoggedIn;
    public final CoroutineScope scope;
    public final NavigatorController navigator;
    public final IndependentSiteModel site;
    public final CouponHomePageModel homeModel;
    public final Coupon coupon;

    public CouponClickAction(boolean isLoggedIn, CoroutineScope scope, NavigatorController navigator,
            IndependentSiteModel site, CouponHomePageModel homeModel, Coupon coupon) {
        this.isLoggedIn = isLoggedIn;
        this.scope = scope;
        this.navigator = navigator;
        this.site = site;
        this.homeModel = homeModel;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke() {
        boolean isLoggedIn = this.isLoggedIn;
        NavigatorController navigator = this.navigator;
        Coupon coupon = this.coupon;
        // The flag is fixed when the action is built, so a login change after that point is not
        // seen here; only the login info read below is current.
        if (isLoggedIn) {
            TecnoIdLoginModel instance = TecnoIdLoginModel.Companion.instance();
            TecnoIdLoginModel.LoggedInInfo info = TecnoIdLoginModel.Companion.getInstance().getLoggedInInfo();
            CoroutineScope scope = this.scope;
            // Null info sends control to the navigator block on scope instead of pushing the
            // coupon page.
            if (info == null) {
                kotlinx.coroutines.d0.w(scope, null, null,
                        new CouponHomePageKt$CommonCouponPackageView$1$2$1$1$1$1(navigator, null), 3);
            } else {
                CouponsPageEffectLambda onResult = new CouponsPageEffectLambda(0, scope, this.homeModel);
                CouponContentLambda4 content = new CouponContentLambda4(coupon, 1);
                NavigatorController.push$default(navigator, null, onResult,
                        new androidx.compose.runtime.internal.a_2(-223907376, content, true), 55);
            }
        } else {
            IndependentSiteModel site = this.site;
            String siteUrl;
            // site may be null. A null site and a null siteUrl both leave siteUrl null, which
            // skips the push below, so the tap does nothing.
            if (site != null) {
                siteUrl = site.siteItem.siteUrl;
            } else {
                siteUrl = null;
            }
            if (siteUrl != null) {
                CouponWebContent webContent = new CouponWebContent(siteUrl, coupon);
                NavigatorController.push$default(navigator, null, null,
                        new androidx.compose.runtime.internal.a_2(-785522827, webContent, true), 63);
            }
        }
        return jq.v_2.a;
    }
}
