/*
 * When invoked with a composer and a flags value, re-enters
 * FollowingContentPageKt.RecommendedUsersListView with the stored model and with flags derived
 * from the stored $$changed rather than from the incoming value.
 */
package com.transsion.tecnospot.ui.video;

// Recomposition lambda for RecommendedUsersListView.
public final class RecommendedUsersListContent implements xq.n_2 {
    public final int variant;
    public final FollowingContentPageModel $model;
    /**
     * Change flags captured at construction; every invocation reuses them.
     */
    public final int $$changed;

    public RecommendedUsersListContent(FollowingContentPageModel model, int changed, int variant) {
        this.variant = variant;
        this.$model = model;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // Bit 0 is set before the K call, so for example a stored $$changed of 4
                    // reaches K as 5, and an odd value passes through unchanged.
                    int updatedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    FollowingContentPageKt.RecommendedUsersListView(this.$model, composer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    FollowingContentPageKt.RecommendedUsersListView(this.$model, composer, updatedFlags);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
