/*
 * Maps an integer variant to one navigation step on a NavigatorController. The step is pushing one
 * of several prebuilt composable screens, pushing a freshly built MemberPageContent2 screen with a
 * timed slide transition, or calling popSync$default. Some variants first record a click through
 * DynamiteUtilKt.trackClick. Variants 3 and 6 push their card screen only when the current site
 * item has memberCardEnabled set. The controller is the only state, and every case returns the
 * unit value.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

public final class MemberNavigationAction implements xq.a_2 {
    /**
     * Cases run from 0 through 11; any other value, negatives included, falls to the default
     * branch, which pops exactly as cases 2 and 8 do.
     */
    public final int variant;
    public final NavigatorController controller;

    public MemberNavigationAction(NavigatorController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int currentVariant = variant;
        jq.v_2 unit = jq.v_2.a;
        NavigatorController navigatorController = controller;
        switch (currentVariant) {
            case 0:
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberQrCodePageKt.memberQrCodePageLambda1, 63);
                return unit;
            case 1:
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberQrCodePageKt.memberQrCodePageLambda0, 63);
                return unit;
            case 2:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 3:
                {
                    int defaultIndex = MemberCardKt.defaultIndex;
                    // The click is tracked before the site check, so it is recorded even when
                    // memberCardEnabled is false and nothing is pushed.
                    DynamiteUtilKt.trackClick("mine", "mine_elemnt_click", new DynamiteActionLambda(16));
                    SpecialModel instance = SpecialModel.Companion.instance();
                    // Only open the member card when the current site supports it
                    if (SpecialModel.Companion.getInstance().getSiteItem().memberCardEnabled) {
                        NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberCardKt.memberCardLambda, 63);
                    }
                    return unit;
                }
            case 4:
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberCardV2Kt.memberCardV2Lambda, 63);
                return unit;
            case 5:
                // Cases 5 and 7 always track under pointsmall and push without any site check.
                // They differ only in the tracking lambda and in which V3 screen lambda is pushed.
                DynamiteUtilKt.trackClick("pointsmall", "redirect_click", new DynamiteActionLambda(24));
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberCardV3Kt.memberCardV3ThirdLambda, 63);
                return unit;
            case 6:
                {
                    DynamiteUtilKt.trackClick("mine", "mine_elemnt_click", new DynamiteActionLambda(26));
                    SpecialModel instance = SpecialModel.Companion.instance();
                    // Same gate as case 3, but it pushes the V3 card. When memberCardEnabled is
                    // false, the call only tracks the click and returns.
                    if (SpecialModel.Companion.getInstance().getSiteItem().memberCardEnabled) {
                        NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberCardV3Kt.memberCardV3Lambda, 63);
                    }
                    return unit;
                }
            case 7:
                DynamiteUtilKt.trackClick("pointsmall", "redirect_click", new DynamiteActionLambda(25));
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MemberCardV3Kt.memberCardV3AltLambda, 63);
                return unit;
            case 8:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 9:
                {
                    TransAnimation transAnimation = FlutterNavKt.TimedSlideTransition;
                    // Unlike the other pushes, this builds a new screen lambda on every invoke,
                    // wrapping a MemberPageContent2 for this same controller with 5. It passes the
                    // slide transition as the second argument and 59 instead of 63.
                    MemberPageContent2 memberPageContent2 = new MemberPageContent2(navigatorController, 5);
                    NavigatorController.push$default(navigatorController, transAnimation, null,
                            new androidx.compose.runtime.internal.a_2(-809328766, memberPageContent2, true), 59);
                    return unit;
                }
            case 10:
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda4, 63);
                return unit;
            case 11:
                NavigatorController.push$default(navigatorController, null, null, ComposableSingletons$MinePageV2Kt.minePageV2Lambda5, 63);
                return unit;
            default:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
        }
    }
}
