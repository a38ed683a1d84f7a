/*
 * Runs one navigation action chosen by $r8$classId. Each call pushes a page onto the
 * NavigatorController whose content is a RedemptionOrderDetailLambda built for the stored
 * RedemptionOrder. The id decides the lambda's variant number and whether
 * FlutterNavKt.TimedSlideTransition is passed, and invoke always returns the unit value.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.RedemptionOrder;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class RedemptionPageLauncher implements xq.a_2 {
    public final int $r8$classId;
    public final NavigatorController navigator;
    public final RedemptionOrder order;

    public RedemptionPageLauncher(NavigatorController navigatorController, RedemptionOrder redemptionOrder, int i) {
        this.$r8$classId = i;
        this.navigator = navigatorController;
        this.order = redemptionOrder;
    }

    @Override
    public final Object invoke() {
        RedemptionOrderDetailLambda redemptionOrderDetailLambda;
        // Id 0 gives variant 3, 1 gives 4, 2 gives 6, 3 gives 1, and any other id, such as 4 or
        // -1, gives 8.
        switch (this.$r8$classId) {
            case 0:
                redemptionOrderDetailLambda = new RedemptionOrderDetailLambda(this.order, 3, (byte) 0);
                // Each invoke builds a new lambda under its own fixed integer key and calls push
                // again.
                NavigatorController.push$default(this.navigator, null, null, new androidx.compose.runtime.internal.a_2(-838158814, redemptionOrderDetailLambda, true), 63);
                break;
            case 1:
                redemptionOrderDetailLambda = new RedemptionOrderDetailLambda(this.order, 4, (byte) 0);
                NavigatorController.push$default(this.navigator, null, null, new androidx.compose.runtime.internal.a_2(-1376509200, redemptionOrderDetailLambda, true), 63);
                break;
            case 2:
                // Passing a transition goes with mask 59 instead of 63; these differ only in the
                // bit worth 4, since 63 is binary 111111 and 59 is 111011.
                NavigatorController.push$default(this.navigator, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(-325253176, new RedemptionOrderDetailLambda(this.order, 6, (byte) 0), true), 59);
                break;
            case 3:
                redemptionOrderDetailLambda = new RedemptionOrderDetailLambda(this.order, 1, (byte) 0);
                NavigatorController.push$default(this.navigator, null, null, new androidx.compose.runtime.internal.a_2(936327471, redemptionOrderDetailLambda, true), 63);
                break;
            default:
                NavigatorController.push$default(this.navigator, FlutterNavKt.TimedSlideTransition, null, new androidx.compose.runtime.internal.a_2(920265894, new RedemptionOrderDetailLambda(this.order, 8, (byte) 0), true), 59);
                break;
        }
        return jq.v_2.a;
    }
}
