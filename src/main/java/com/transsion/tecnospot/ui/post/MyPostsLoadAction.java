/*
 * Starts work for a MyPostsPageModel. invoke hands d0.w the stored scope and a new block bound to
 * pageModel, choosing the PostsPage block or the DraftsPage block by kind.
 */
package com.transsion.tecnospot.ui.post;

public final class MyPostsLoadAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MyPostsPageModel pageModel;

    public MyPostsLoadAction(kotlinx.coroutines.CoroutineScope scope, MyPostsPageModel myPostsPageModel, int i) {
        this.kind = i;
        this.scope = scope;
        this.pageModel = myPostsPageModel;
    }

    @Override
    public final Object invoke() {
        // kind 0 selects the PostsPage block, and every other value, such as 1, falls to the
        // DraftsPage block.
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.d0.w(this.scope, null, null, new MyPostsPageKt$PostsPage$3$1$1(this.pageModel, null), 3);
                return jq.v_2.a;
            default:
                kotlinx.coroutines.d0.w(this.scope, null, null, new MyPostsPageKt$DraftsPage$3$1$1(this.pageModel, null), 3);
                return jq.v_2.a;
        }
    }
}
