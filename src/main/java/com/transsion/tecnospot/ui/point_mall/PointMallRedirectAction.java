/*
 * Turns a navigator controller into a tap handler whose kind chooses the destination. Kinds 0, 1
 * and 2 each record a pointsmall redirect_click event and then push a different precomposed
 * screen: two come from the version-2 home page set and one from the original set. Any other kind
 * skips tracking and pops the current screen.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class PointMallRedirectAction implements xq.a_2 {
    public final int kind;
    public final NavigatorController $controller;

    public PointMallRedirectAction(NavigatorController navigatorController, int i) {
        this.kind = i;
        this.$controller = navigatorController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each tracked branch gives trackClick a MemberUiLambda built with a different
                // number, 4, 5 or 7.
                DynamiteUtilKt.trackClick("pointsmall", "redirect_click", new com.transsion.tecnospot.ui.member.MemberUiLambda(4));
                // The tracking call runs before the push in every tracked branch.
                NavigatorController.push$default(this.$controller, null, null, ComposableSingletons$PointMallHomePage2Kt.d, 63);
                return jq.v_2.a;
            case 1:
                DynamiteUtilKt.trackClick("pointsmall", "redirect_click", new com.transsion.tecnospot.ui.member.MemberUiLambda(5));
                NavigatorController.push$default(this.$controller, null, null, ComposableSingletons$PointMallHomePage2Kt.e, 63);
                return jq.v_2.a;
            case 2:
                DynamiteUtilKt.trackClick("pointsmall", "redirect_click", new com.transsion.tecnospot.ui.member.MemberUiLambda(7));
                NavigatorController.push$default(this.$controller, null, null, ComposableSingletons$PointMallHomePageKt.b, 63);
                return jq.v_2.a;
            default:
                // Popping logs no event, unlike the push branches.
                NavigatorController.popSync$default(this.$controller, null, null, 7);
                return jq.v_2.a;
        }
    }
}
