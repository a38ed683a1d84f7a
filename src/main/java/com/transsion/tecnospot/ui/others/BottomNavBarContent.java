/*
 * Calls MainBottomNavBarKt.MainBottomNavBarNoDpi with a stored modifier and model when given a
 * composer and an Integer of changed flags, in a mode chosen by caseIndex. The two-argument
 * constructor always picks mode 0, which checks the incoming flags first. Mode 1 and every other
 * index call straight through, with flags built by p_2.K(1).
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.ComposerImpl;

public final class BottomNavBarContent implements xq.n_2 {
    public final int caseIndex;
    public final androidx.compose.ui.o_2 modifier;
    public final MainBottomNavBarModel navBarModel;

    public BottomNavBarContent(androidx.compose.ui.o_2 modifier, MainBottomNavBarModel navBarModel) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.navBarModel = navBarModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;

        jq.v_2 unit = jq.v_2.a;

        MainBottomNavBarModel navBarModelLocal = this.navBarModel;
        androidx.compose.ui.o_2 modifierLocal   = this.modifier;

        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        Integer changedFlagsWrapper = (Integer) changed;

        switch (caseIndex) {
            case 0: {
                int composerChangedFlags = changedFlagsWrapper.intValue();
                androidx.compose.runtime.p2_2 navBarState = MainBottomNavBarKt.navBarState;

                // runs the content unless the changed flags allow skipping
                boolean shouldSkipRecomposition = (composerChangedFlags & 3) != 2;
                int recompositionAction = 1;

                int maskedCondition = composerChangedFlags & recompositionAction;
                ComposerImpl composerImplLocal = (ComposerImpl) currentComposer;

                // For flags 2, (2 & 3) equals 2, so the boolean is false and the masked bit is 0;
                // for flags 3 the boolean is true and the bit is 1. A false answer from U leads to
                // X() in place of the call.
                if (composerImplLocal.U(maskedCondition, shouldSkipRecomposition)) {
                    // Passes 0 as the flag argument, not the incoming bits.
                    MainBottomNavBarKt.MainBottomNavBarNoDpi(modifierLocal, navBarModelLocal, currentComposer, 0);
                } else {
                    composerImplLocal.X();
                }
                return unit;
            }

            case 1: {
                int composerChangedBits = changedFlagsWrapper.intValue();
                int composerChangedMask = 1;

                // The flag argument is p_2.K(1) whatever bits arrive.
                int finalRecompositionFlags = androidx.compose.runtime.p_2.K(composerChangedMask);
                MainBottomNavBarKt.MainBottomNavBarNoDpi(modifierLocal, navBarModelLocal, currentComposer, finalRecompositionFlags);
                return unit;
            }

            // Same call as branch 1, reached by any caseIndex other than 0 and 1.
            default: {
                int composerChangedBits = changedFlagsWrapper.intValue();

                int controlFlags       = 1;
                int encodedParameterFlags = androidx.compose.runtime.p_2.K(controlFlags);

                MainBottomNavBarKt.MainBottomNavBarNoDpi(modifierLocal, navBarModelLocal, currentComposer, encodedParameterFlags);
                return unit;
            }
        }
    }

    /**
     * Lets callers choose the mode directly instead of the fixed mode 0.
     */
    public BottomNavBarContent(androidx.compose.ui.o_2 modifier, MainBottomNavBarModel navBarModel, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.navBarModel = navBarModel;
    }
}
