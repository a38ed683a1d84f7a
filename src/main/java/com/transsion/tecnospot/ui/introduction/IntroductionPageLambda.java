/*
 * Two-stage composable callback. Variant 0 wraps content in AskTheme and hands it a new
 * IntroductionPageLambda with variant 1. That inner stage calls
 * IntroductionPageKt.IntroductionBanner with the items and a cached action. Both stages carry the
 * same items list and onAction, so the outer instance must be built with both for the banner to
 * receive them. Each stage runs its body only when composerImpl.U returns true; otherwise it calls
 * X and draws nothing.
 */
package com.transsion.tecnospot.ui.introduction;

import androidx.compose.material3.z1_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;

import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.List;

import jq.v_2;

import xq.n_2;

public final class IntroductionPageLambda implements n_2 {
    /**
     * Chooses the body in invoke: 0 gives the themed wrapper and any other value the banner
     * itself. The wrapper always builds its inner instance with 1.
     */
    public final int variant;
    public final List items;
    public final xq.a_2 onAction;

    public IntroductionPageLambda(List list, xq.a_2 action, int variant) {
        this.variant = variant;
        this.items = list;
        this.onAction = action;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    j_2 composer = (j_2) composerObj;
                    int changed = (Integer) changedObj;
                    // shouldRun is false only when the low two bits of changed equal 2. For
                    // example, changed 6 gives 6 & 3 = 2, so false, while changed 1 gives true
                    // with force 1.
                    boolean shouldRun = (changed & 3) != 2;
                    int force = changed & 1;
                    g0_2 composerImpl = (g0_2) composer;
                    if (composerImpl.U(force, shouldRun)) {
                        // Wrap the banner content in the app theme
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(1021368805, true, new IntroductionPageLambda(items, this.onAction, 1), composer),
                                composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return v_2.a;
                }
            default:
                {
                    j_2 composer = (j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2;
                    int force = changed & 1;
                    g0_2 composerImpl = (g0_2) composer;
                    if (composerImpl.U(force, shouldRun)) {
                        xq.a_2 currentAction = this.onAction;
                        boolean actionChanged = composerImpl.f(currentAction);
                        Object remembered = composerImpl.R();
                        // A new z1_2 around the current action is built and passed to o0 only when
                        // f reports the action changed or R returns i_2.a. Otherwise the object R
                        // returned is reused.
                        if (actionChanged || remembered == i_2.a) {
                            remembered = new z1_2(13, currentAction);
                            composerImpl.o0(remembered);
                        }
                        xq.a_2 rememberedAction = (xq.a_2) remembered;
                        IntroductionPageKt.IntroductionBanner(items, rememberedAction, composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return v_2.a;
                }
        }
    }
}
