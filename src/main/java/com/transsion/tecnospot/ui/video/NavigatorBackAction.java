/*
 * Invoking it calls NavigatorController.popBack on the stored navigator with two null arguments
 * and the value 7, then returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import com.transsion.tecnospot.ui.widget.NavigatorController;

// Back action handed to the scaffold.
public final class NavigatorBackAction implements xq.a_2 {
    public final int variant;
    public final NavigatorController navigator;

    public NavigatorBackAction(NavigatorController navigatorController, int variant) {
        this.variant = variant;
        this.navigator = navigatorController;
    }

    @Override
    public final Object invoke() {
        // The variant does not change the outcome: both branches make the identical popBack call.
        switch (variant) {
            case 0:
                NavigatorController.popBack(this.navigator, null, null, 7);
                break;
            default:
                NavigatorController.popBack(this.navigator, null, null, 7);
                break;
        }
        return jq.v_2.a;
    }
}
