package com.transsion.tecnospot.ui.others;

/**
 * Repeats one UserAgreementDetailPageKt.UserAgreementDetailPage call with the three stored flags
 * and defaults, taking the composer from arg1. changed is forwarded with bit 0 set through p_2.K,
 * so 2 becomes 3. arg2 must be a non-null Integer because it is unboxed, but its value is not
 * passed on.
 */
public final class UserAgreementDetailLambda implements xq.n_2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;
    public final int defaults;

    public UserAgreementDetailLambda(boolean firstFlag, boolean secondFlag, boolean thirdFlag, int changed, int defaults) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
        ((Integer) arg2).intValue();
        UserAgreementDetailPageKt.UserAgreementDetailPage(firstFlag, secondFlag, thirdFlag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
        return jq.v_2.a;
    }
}
