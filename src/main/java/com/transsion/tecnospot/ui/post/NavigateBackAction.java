/*
 * Pops the navigator through NavigatorController.popSync$default, with the arguments chosen by
 * kind: kinds 5 and 7 pass TRUE with 6, kind 6 passes FALSE with 6, and every other kind passes
 * null with 7.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.List;

public final class NavigateBackAction implements xq.a_2 {
    public final int kind;
    public final NavigatorController controller;

    /**
     * Any int is accepted; values outside 0 to 7 take the default branch, which behaves like kinds
     * 0 to 4.
     */
    public NavigateBackAction(NavigatorController navigatorController, int i) {
        this.kind = i;
        this.controller = navigatorController;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        NavigatorController navigatorController = this.controller;
        switch (kind) {
            case 0:
                List list = ForumPageKt.tabNames;
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 1:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 2:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 3:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 4:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
            case 5:
                // Kinds 5 to 7 pass a Boolean as the second argument, so the final number here is
                // 6 rather than the 7 used when both are null.
                NavigatorController.popSync$default(navigatorController, Boolean.TRUE, null, 6);
                return unit;
            case 6:
                NavigatorController.popSync$default(navigatorController, Boolean.FALSE, null, 6);
                return unit;
            case 7:
                NavigatorController.popSync$default(navigatorController, Boolean.TRUE, null, 6);
                return unit;
            default:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unit;
        }
    }
}
