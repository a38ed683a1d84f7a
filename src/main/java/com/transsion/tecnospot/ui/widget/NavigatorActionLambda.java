/*
 * Wraps one of four navigator operations chosen by kind: setting top-active on, setting it off,
 * reporting canPop, or popping.
 */
package com.transsion.tecnospot.ui.widget;

public final class NavigatorActionLambda implements xq.a_2 {
    public final int kind;
    public final NavigatorController navigator;

    public NavigatorActionLambda(NavigatorController navigatorController, int kind) {
        this.kind = kind;
        this.navigator = navigatorController;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        jq.v_2 unitValue = jq.v_2.a;
        NavigatorController navigatorController = this.navigator;
        switch (i) {
            case 0:
                {
                    TransAnimation transition = FlutterNavKt.SlideTransition;
                    navigatorController.setTopActive(true);
                    return unitValue;
                }
            case 1:
                {
                    TransAnimation transition = FlutterNavKt.SlideTransition;
                    navigatorController.setTopActive(false);
                    return unitValue;
                }
            case 2:
                // Returns the canPop result rather than unitValue; ScreenLifecycleLambda builds a
                // state from this kind and casts its value to Boolean.
                return navigatorController.canPop();
            case 3:
                // Kind 3 and every unmatched kind make the same popSync$default call, with null,
                // null and 7 as the remaining arguments.
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unitValue;
            default:
                NavigatorController.popSync$default(navigatorController, null, null, 7);
                return unitValue;
        }
    }
}
