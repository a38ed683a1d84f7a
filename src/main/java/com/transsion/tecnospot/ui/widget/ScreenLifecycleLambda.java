/*
 * Wraps content for one Screen. It passes ScreenLifecycleEffect an onEnter action built on
 * lifecycleState, plus a MenuActionLambda holding the focus manager and the same state. It then
 * gives ff.e_2.a the current canPop value with a pop that is skipped while a pop animates, and
 * finally draws content. All of this runs only when composerImpl.U accepts the invoke flags;
 * otherwise only X is called.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.o2_2;

public final class ScreenLifecycleLambda implements xq.n_2 {
    public final Screen screen;
    public final xq.n_2 content;
    public final NavigatorController navigator;
    public final androidx.compose.runtime.z0_2 lifecycleState;

    public ScreenLifecycleLambda(Screen screen, xq.n_2 content, NavigatorController navigator, androidx.compose.runtime.z0_2 lifecycleState) {
        this.screen = screen;
        this.content = content;
        this.navigator = navigator;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
        int intValue = ((Integer) o1).intValue();
        boolean valid = (intValue & 3) != 2;
        int bit = intValue & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(bit, valid)) {
            // Read through composerImpl.j from platform.y0_2.i and cast to focus.k; it keys the
            // MenuActionLambda below.
            androidx.compose.ui.focus.k focusManager = (androidx.compose.ui.focus.k) composerImpl.j(androidx.compose.ui.platform.y0_2.i);
            Object rememberedValue = composerImpl.R();
            androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
            if (rememberedValue == emptyValue) {
                // The state wraps NavigatorActionLambda kind 2, so its value is the boxed result
                // of navigator.canPop(). It is built only when the slot equals emptyValue.
                rememberedValue = androidx.compose.runtime.p_2.o(new NavigatorActionLambda(this.navigator, 2));
                composerImpl.o0(rememberedValue);
            }
            o2_2 state = (o2_2) rememberedValue;
            Object rememberedValue2 = composerImpl.R();
            androidx.compose.runtime.z0_2 mutableState = this.lifecycleState;
            // Unlike the other two actions, this one is not keyed on h(...), so it is built only
            // for an empty slot.
            if (rememberedValue2 == emptyValue) {
                rememberedValue2 = new BooleanSetterAction(mutableState, 5);
                composerImpl.o0(rememberedValue2);
            }
            xq.a_2 onEnter = (xq.a_2) rememberedValue2;
            boolean changed = composerImpl.h(focusManager);
            Object rememberedValue3 = composerImpl.R();
            if (changed || rememberedValue3 == emptyValue) {
                rememberedValue3 = new MenuActionLambda(1, focusManager, mutableState);
                composerImpl.o0(rememberedValue3);
            }
            FlutterNavKt.ScreenLifecycleEffect(onEnter, (xq.a_2) rememberedValue3, false, composer, 6, 4);
            boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
            Screen screen = this.screen;
            boolean changed2 = composerImpl.h(screen);
            Object rememberedValue4 = composerImpl.R();
            if (changed2 || rememberedValue4 == emptyValue) {
                rememberedValue4 = new ScreenActionLambda(screen, 1);
                composerImpl.o0(rememberedValue4);
            }
            // The first argument follows canPop; ScreenActionLambda kind 1 pops only when the
            // screen is not already animating a pop.
            ff.e_2.a(booleanValue, (xq.a_2) rememberedValue4, composer, 0, 0);
            // content runs last with flags 0, after both calls above are set up.
            this.content.invoke(composer, 0);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
