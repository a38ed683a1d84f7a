/*
 * No-argument action whose behavior is fixed by the constructor that built it. (scope, target,
 * controller) gives variant 0, which passes the top-content block with target and controller to
 * d0.w. (scope, controller, target) gives variant 1, which passes the MyOrders block with
 * controller and target, then records a Reviews element click. Both use the same three fields and
 * return the unit value.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MinePageAction implements xq.a_2 {
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final String target;
    public final NavigatorController controller;

    public MinePageAction(kotlinx.coroutines.b0_2 scope, String target, NavigatorController controller) {
        this.variant = 0;
        this.scope = scope;
        this.target = target;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MinePageV2Kt$MinePageTopContent$2$4$1$1$1$1$1$1 block = new MinePageV2Kt$MinePageTopContent$2$4$1$1$1$1$1$1(target,
                            controller, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    MinePageV2Kt$MyOrders$2$1$4$1$1 block = new MinePageV2Kt$MyOrders$2$1$4$1$1(controller, target, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    MinePageV2Kt.trackElementClick("Reviews");
                    break;
                }
        }
        return jq.v_2.a;
    }

    /**
     * Differs from the first constructor only in argument order, and that order alone selects
     * variant 1.
     */
    public MinePageAction(kotlinx.coroutines.b0_2 scope, NavigatorController controller, String target) {
        this.variant = 1;
        this.scope = scope;
        this.controller = controller;
        this.target = target;
    }
}
