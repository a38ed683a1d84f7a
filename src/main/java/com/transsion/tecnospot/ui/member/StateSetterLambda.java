/*
 * Either writes a Float into a MutableState (kinds 0 and 1, with identical code) or composes
 * MinePageTopContent with that state (kind 2).
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateSetterLambda implements Function2 {
    public final int kind;
    public final MutableState state;

    /**
     * Sets kind 2, the composable case; the int changed argument is not stored.
     */
    public StateSetterLambda(MutableState state, int changed) {
        kind = 2;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // The first argument must be a Float or the cast fails; the second argument is
                    // ignored.
                    Float value = (Float) o;
                    state.setValue(value);
                    break;
                }
            case 1:
                {
                    Float value = (Float) o;
                    state.setValue(value);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    // MinePageTopContent gets the state itself with flags from K(7).
                    int flags = androidx.compose.runtime.p_2.K(7);
                    MinePageV2Kt.MinePageTopContent(state, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * The caller picks kind; the byte only tells this constructor apart from the other one and is
     * not stored.
     */
    public StateSetterLambda(MutableState state, int kind, byte marker) {
        this.kind = kind;
        this.state = state;
    }
}
