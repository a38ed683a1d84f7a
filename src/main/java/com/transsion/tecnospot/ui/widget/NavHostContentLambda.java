/*
 * Draws the stored Screen's content and then a NavigatorInner for the stored navigator, but only
 * when composerImpl.U accepts the invoke flags; otherwise only X is called.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.foundation.layout.n2_2;

public final class NavHostContentLambda implements xq.n_2 {
    public final Screen screen;
    public final NavigatorController navigator;

    public NavHostContentLambda(Screen screen, NavigatorController navigator) {
        this.screen = screen;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        int intValue = ((Integer) o2).intValue();
        TransAnimation transAnimation = FlutterNavKt.SlideTransition;
        boolean valid = (intValue & 3) != 2;
        int bit = intValue & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(bit, valid)) {
            // The screen content is invoked first with flags 0. NavigatorInner follows with
            // n2_2.c, showTopBar false, showBottomBar true and a null content argument.
            this.screen.content.invoke(composer, 0);
            FlutterNavKt.NavigatorInner(n2_2.c, this.navigator, false, true, null, composer, 28038);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
