/*
 * Wraps MemberCornerRaw as a two-argument composable function over one stored o2_2 state. The
 * constructor taking an extra int ignores that int and fixes kind 1, while the one-argument
 * constructor fixes kind 0. Kind 0 reads the changed flags from the second argument and may skip
 * the call. Kind 1 always calls with p_2.K(1).
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.o2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MemberCardHostContent implements Function2 {
    public final int kind;
    public final o2_2 state;

    public MemberCardHostContent(o2_2 state, int i) {
        this.kind = 1;
        this.state = state;
    }

    public MemberCardHostContent(o2_2 state) {
        this.kind = 0;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                int changedFlags = changed;
                // Only the low two bits matter here; flags 2 make this false, while 0, 1 or 3 make
                // it true.
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceCompose = changedFlags & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // MemberCornerRaw runs only when U returns true for these flags; otherwise X is
                // called instead.
                if (composerImpl.U(forceCompose, shouldCompose)) {
                    MemberCardKt.MemberCornerRaw(this.state, composer, 0);
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            }
            default:
                // This branch never reads the changed-flags argument and always passes p_2.K(1).
                MemberCardKt.MemberCornerRaw(this.state, composer, androidx.compose.runtime.p_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
