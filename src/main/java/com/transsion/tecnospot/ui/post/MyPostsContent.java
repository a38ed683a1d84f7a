/*
 * Draws one of two pages of the posts screen from the same page model and coroutine scope. kind
 * picks PostsPage or DraftsPage, and the two cases differ only in that call.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.Composer;

import kotlinx.coroutines.CoroutineScope;

public final class MyPostsContent implements xq.n_2 {

    // 0 shows the posts page, any other value the drafts page.
    public final int kind;

    public final MyPostsPageModel model;

    public final int flags;

    public final CoroutineScope scope;

    public MyPostsContent(MyPostsPageModel myPostsPageModel, CoroutineScope coroutineScope, int i, int i2) {
        this.kind = i2;
        this.model = myPostsPageModel;
        this.scope = coroutineScope;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The incoming integer is only unboxed. The stored flags, with the lowest bit
                // forced on, go through p_2.K and then to the page.
                MyPostsPageKt.PostsPage(this.model, this.scope, (Composer) obj, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
            default:
                ((Integer) obj2).intValue();
                MyPostsPageKt.DraftsPage(this.model, this.scope, (Composer) obj, androidx.compose.runtime.p_2.K(this.flags | 1));
                return jq.v_2.a;
        }
    }
}
