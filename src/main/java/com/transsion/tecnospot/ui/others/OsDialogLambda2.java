package com.transsion.tecnospot.ui.others;

/**
 * Repeats one OsDialogKt.ThemedContainer call with the two stored flags and content, taking the
 * composer from arg1. The flags argument is changed with bit 0 forced on, so 0 becomes 1. arg2 is
 * unboxed, so it must be a non-null Integer, but its value is not used.
 */
public final class OsDialogLambda2 implements xq.n_2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final androidx.compose.runtime.internal.a_2 content;
    public final int changed;

    public OsDialogLambda2(boolean firstFlag, boolean secondFlag, androidx.compose.runtime.internal.a_2 content, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
        ((Integer) arg2).intValue();
        OsDialogKt.ThemedContainer(firstFlag, secondFlag, content, composer, androidx.compose.runtime.p_2.K(changed | 1));
        return jq.v_2.a;
    }
}
