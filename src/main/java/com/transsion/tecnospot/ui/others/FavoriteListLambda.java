/*
 * Two-argument callback that renders one section of the favorites page from the stored model. Kind
 * 0 draws the topic list, and any other kind draws the post list.
 */
package com.transsion.tecnospot.ui.others;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class FavoriteListLambda implements xq.n_2 {
    public final int kind;
    public final FavoriteListPageModel model;

    public FavoriteListLambda(FavoriteListPageModel model, int changed, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composerObj = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0:
                // The flags passed on come from the constant 1, not from the incoming changed
                // value, and the same holds in the other branch.
                int flags = androidx.compose.runtime.p_2.K(1);
                FavoriteListPageKt.TopicListView(this.model, composerObj, flags);
                break;
            default:
                int flags2 = androidx.compose.runtime.p_2.K(1);
                FavoriteListPageKt.PostListView(this.model, composerObj, flags2);
                break;
        }
        return jq.v_2.a;
    }

}
