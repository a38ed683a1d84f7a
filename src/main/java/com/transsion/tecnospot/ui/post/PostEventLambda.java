/*
 * Calls the stored callback with the stored position boxed as an Integer and the post; all three
 * kinds run the same call, so kind never changes the outcome.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.Post;

public final class PostEventLambda implements xq.a_2 {
    public final int kind;
    public final xq.n_2 callback;
    public final int position;
    public final Post post;

    /**
     * kind may be any int, since every value, including ones outside 0 to 2, reaches an identical
     * call.
     */
    public PostEventLambda(xq.n_2 callback, int position, Post post, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.position = position;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        Post post = this.post;
        int position = this.position;
        xq.n_2 callback = this.callback;
        switch (kind) {
            case 0:
                androidx.compose.runtime.p2_2 postEventManager = PostListViewKt.LocalPostEventManager;
                // Position is passed first and the post second, matching the order used for drafts
                // in PostDraftActionLambda.
                callback.invoke(Integer.valueOf(position), post);
                return unit;
            case 1:
                androidx.compose.runtime.p2_2 postEventManager2 = PostListViewKt.LocalPostEventManager;
                callback.invoke(Integer.valueOf(position), post);
                return unit;
            default:
                androidx.compose.runtime.p2_2 postEventManager3 = PostListViewKt.LocalPostEventManager;
                callback.invoke(Integer.valueOf(position), post);
                return unit;
        }
    }
}
