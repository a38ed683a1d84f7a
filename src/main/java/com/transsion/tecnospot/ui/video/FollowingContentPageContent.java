/*
 * Both constructors store the page model; the one-argument form sets variant 0 and the
 * two-argument form sets variant 1. Each variant ends by calling
 * FollowingContentPageKt.FollowingContentPageNoTheme with the model and the composer, and they
 * differ only in the int flags passed and in whether the flag test runs first.
 */
package com.transsion.tecnospot.ui.video;

// Variant 0 draws FollowingContentPageNoTheme; variant 1 is its recomposition lambda.
public final class FollowingContentPageContent implements xq.n_2 {
    public final int variant;
    public final FollowingContentPageModel $model;

    public FollowingContentPageContent(FollowingContentPageModel model) {
        this.variant = 0;
        this.$model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        Integer changedValue = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    int changed = changedValue;
                    // active is false only when the two low bits of changed equal 2, as with
                    // changed = 2 or 6; force keeps bit 0.
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The fixed flags value 0 is passed, whatever changed held.
                        FollowingContentPageKt.FollowingContentPageNoTheme(this.$model, composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    // getClass() throws only on a null flags object; the incoming value is not
                    // otherwise used.
                    changedValue.getClass();
                    // The flags come from androidx.compose.runtime.p_2.K applied to the constant
                    // 1, not from the caller's value.
                    int updatedFlags = androidx.compose.runtime.p_2.K(1);
                    FollowingContentPageKt.FollowingContentPageNoTheme(this.$model, composer, updatedFlags);
                    return jq.v_2.a;
                }
        }
    }

    /**
     * Selects variant 1; the mask argument is not stored.
     */
    public FollowingContentPageContent(FollowingContentPageModel model, int mask) {
        this.variant = 1;
        this.$model = model;
    }
}
