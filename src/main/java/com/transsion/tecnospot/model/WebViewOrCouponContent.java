/*
 * Composable content over a string key and a boolean flag, with three variants. Variant 0 shows
 * TspotWebView for the key and flag. Variant 2 wraps a variant-1 instance with the same key and
 * flag in AskTheme. Variant 1 builds the coupon benefit page: it obtains a GetCouponPageModel and
 * builds a NavigateToCouponAction from the navigator controller and that model. It passes both to
 * a scaffold titled with the benefit_details string, whose content is a d2_2 lambda over the key,
 * model and flag.
 */
package com.transsion.tecnospot.model;

import androidx.compose.foundation.text.d2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e_2;
import androidx.compose.runtime.i_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.coupon.GetCouponPageModel;
import com.transsion.tecnospot.ui.coupon.NavigateToCouponAction;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.WebPageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WebViewOrCouponContent implements Function2 {
    private final int variant;
    public final boolean flag;
    public final String key;

    /**
     * The parameter order is variant, key, flag; any variant other than 0 or 1 takes the AskTheme
     * branch.
     */
    public WebViewOrCouponContent(int i, String str, boolean z) {
        this.variant = i;
        this.key = str;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    WebPageKt.TspotWebView(this.key, this.flag, composer, 0, 0);
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    Object objR = composerImpl2.R();
                    e_2 empty = i_2.a;
                    // The model is created and passed to o0 only when R returns the i_2.a marker;
                    // otherwise the object R returned is cast and used.
                    if (objR == empty) {
                        objR = new GetCouponPageModel();
                        composerImpl2.o0(objR);
                    }
                    GetCouponPageModel getCouponPageModel = (GetCouponPageModel) objR;
                    NavigatorController navigatorController = (NavigatorController) composerImpl2.j(FlutterNavKt.LocalNavigatorController);
                    String strStringResource = com.facebook.appevents.cloudbridge.d_2.L(composer2, R.string.benefit_details);
                    // Only the navigator controller is checked, not the model, so a new action is
                    // built when the navigator changed or R returned the marker.
                    boolean changed = composerImpl2.h(navigatorController);
                    Object objR2 = composerImpl2.R();
                    if (changed || objR2 == empty) {
                        objR2 = new NavigateToCouponAction(navigatorController, getCouponPageModel, 0);
                        composerImpl2.o0(objR2);
                    }
                    // The action goes in as the tenth argument, cast to Function0, with false as
                    // the eighth; the content lambda gets the key, the model, the flag and 1.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(strStringResource, null, null, null, 0L, 0L, 0L, false, false, (Function0) objR2, ComposableLambdaKt.rememberComposableLambda(-1369377693, true, new d2_2(this.key, getCouponPageModel, this.flag, 1), composer2, 0), composer2, 0, 6, 510);
                } else {
                    composerImpl2.X();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.U(intValue3 & 1, (intValue3 & 3) != 2)) {
                    // Creates a variant-1 instance with this key and flag, so this branch adds
                    // only the AskTheme wrapping around the coupon page.
                    ThemeKt.AskTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(870808376, true, new WebViewOrCouponContent(1, this.key, this.flag), composer3, 0), composer3, 3072, 7);
                } else {
                    composerImpl3.X();
                }
                return Unit.INSTANCE;
        }
    }
}
