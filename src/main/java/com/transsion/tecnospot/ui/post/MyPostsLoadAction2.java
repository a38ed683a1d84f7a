/*
 * Starts a coroutine in the given scope that works on the pager state. kind selects which of two
 * tasks is launched, and each invoke launches a newly built task.
 */
package com.transsion.tecnospot.ui.post;

import kotlinx.coroutines.CoroutineScope;

public final class MyPostsLoadAction2 implements xq.a_2 {

    // 0 launches the posts tab coroutine, any other value the drafts tab coroutine.
    public final int kind;

    public final androidx.compose.foundation.pager.c_2 pagerState;

    public final CoroutineScope scope;

    public MyPostsLoadAction2(CoroutineScope coroutineScope, androidx.compose.foundation.pager.c_2 pagerState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        androidx.compose.foundation.pager.c_2 pager = this.pagerState;
        CoroutineScope coroutineScope = this.scope;
        switch (this.kind) {
            case 0:
                // A new task object is built on every call and bound to the current pager state,
                // so calls share nothing except the scope and pager.
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new MyPostsPageKt$MyPostsPageNoTheme$1$2$1$1$1$1(pager, null), 3);
                return jq.v_2.a;
            default:
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new MyPostsPageKt$MyPostsPageNoTheme$1$2$1$2$1$1(pager, null), 3);
                return jq.v_2.a;
        }
    }
}
