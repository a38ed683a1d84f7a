/*
 * Forwards taps on the order shortcuts to one shared tab callback and then tracks the element.
 * Kinds 0, 1 and 2 pass tab index 0, 1 or 2 as both arguments of the callback. Any higher kind
 * passes 3. The element tracked is "MyOrdersMore", "Pending", "Picked" or "Cancelled"
 * respectively.
 */
package com.transsion.tecnospot.ui.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyOrdersTabClickLambda implements Function0 {
    public final int kind;
    public final Function2 onTabClick;

    public MyOrdersTabClickLambda(int i, Function2 function2) {
        this.kind = i;
        this.onTabClick = function2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer tab = 0;
                // The tab index goes in as both arguments, and the callback runs before the click
                // is tracked.
                this.onTabClick.invoke(tab, tab);
                MinePageV2Kt.trackElementClick("MyOrdersMore");
                return Unit.INSTANCE;
            case 1:
                Integer tab2 = 1;
                this.onTabClick.invoke(tab2, tab2);
                MinePageV2Kt.trackElementClick("Pending");
                return Unit.INSTANCE;
            case 2:
                Integer tab3 = 2;
                this.onTabClick.invoke(tab3, tab3);
                MinePageV2Kt.trackElementClick("Picked");
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 2 opens tab 3 and tracks "Cancelled".
                Integer tab4 = 3;
                this.onTabClick.invoke(tab4, tab4);
                MinePageV2Kt.trackElementClick("Cancelled");
                return Unit.INSTANCE;
        }
    }
}
