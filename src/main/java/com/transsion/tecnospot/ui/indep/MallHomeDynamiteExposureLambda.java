/*
 * Two-argument callback that re-invokes one of three exposure composables on a stored
 * MallHomeDynamiteState, using the received composer. Kind 0 calls DynamiteStoreListViewExposure,
 * kind 1 calls DynamiteExposureDuration, and any other kind calls DynamiteCategoryViewExposure.
 * Each passes p_2.K of the stored flags with bit 0 set.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;

public final class MallHomeDynamiteExposureLambda implements xq.n_2 {
    public final int changedFlags;
    public final int kind;
    public final MallHomeDynamiteState state;

    public MallHomeDynamiteExposureLambda(MallHomeDynamiteState mallHomeDynamiteState, int i, int i2) {
        this.kind = i2;
        this.state = mallHomeDynamiteState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i = this.changedFlags;
                // OR with 1 sets bit 0: stored 0 or 1 both give 1, and 4 gives 5, before K.
                this.state.DynamiteStoreListViewExposure(composer, androidx.compose.runtime.p_2.K(i | 1));
                break;
            case 1:
                int i2 = this.changedFlags;
                this.state.DynamiteExposureDuration(composer, androidx.compose.runtime.p_2.K(i2 | 1));
                break;
            default:
                int i3 = this.changedFlags;
                this.state.DynamiteCategoryViewExposure(composer, androidx.compose.runtime.p_2.K(i3 | 1));
                break;
        }
        return jq.v_2.a;
    }
}
