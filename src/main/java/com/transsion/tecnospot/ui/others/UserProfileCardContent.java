/*
 * Three pieces of profile UI that share one state holder, chosen by variant. Variant 0 composes
 * UserProfilePage for the uid of the User in userState. Variant 1 builds one layout node with a
 * modifier, measure policy and composition data and composes MemberCorner inside it. Any other
 * variant takes two Floats and stores the first one in userState.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.User;
import com.transsion.tecnospot.ui.member.MemberCardKt;

public final class UserProfileCardContent implements functions.BinaryFunction {
    public final int variant;
    /**
     * Read as a User in variant 0, handed to MemberCorner in variant 1, and written with a Float
     * in the default branch. A state holding anything but a User makes the cast in variant 0
     * throw.
     */
    public final androidx.compose.runtime.z0_2 userState;

    public UserProfileCardContent(androidx.compose.runtime.z0_2 userState, int variant) {
        this.variant = variant;
        this.userState = userState;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (variant) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
                int intValue = (Integer) a2;
                boolean flag = (intValue & 3) != 2;
                int bitFlag = intValue & 1;
                
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // The profile page is built only when U returns true; otherwise X is called.
                if (composerImpl.U(bitFlag, flag)) {
                    UserProfilePageKt.UserProfilePage(((User) userState.getValue()).uid, composer, 0);
                } else {
                    composerImpl.X();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) a1;
                int intValue = (Integer) a2;
                boolean flag = (intValue & 3) != 2;
                int bitFlag = intValue & 1;
                
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(bitFlag, flag)) {
                    androidx.compose.ui.o_2 modifier = androidx.compose.foundation.layout.d_2.B(androidx.compose.ui.l_2.a, 12, 0.0f, 2);
                    androidx.compose.ui.o_2 fillMaxWidth = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0f);
                    androidx.compose.ui.layout.n0_2 rememberBoxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    // Long.hashCode folds the 64-bit T into an int as the high 32 bits XOR the low
                    // 32 bits. For example, T equal to 1L << 32 gives 1.
                    int hash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 currentCompositionLocals = composerImpl.l();
                    androidx.compose.ui.o_2 materialize = androidx.compose.ui.a_2.c(composer, fillMaxWidth);
                    functions.NoArgFunction constructor = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // The branch on S picks between k with the node constructor and r0. The values
                    // below are written only after that choice, and p(true) runs only after
                    // MemberCorner has been composed.
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, rememberBoxMeasurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, currentCompositionLocals, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, hash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materialize, androidx.compose.ui.node.f_2.d);
                    MemberCardKt.MemberCorner(userState, composer, 0);
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Both arguments must be non-null Floats, because they are cast and unboxed and
                // null throws. Only the first is stored; the second is unboxed and then dropped.
                Float newTopBar = (Float) a1;
                Float limit = (Float) a2;
                newTopBar.floatValue();
                limit.floatValue();
                userState.setValue(newTopBar);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
