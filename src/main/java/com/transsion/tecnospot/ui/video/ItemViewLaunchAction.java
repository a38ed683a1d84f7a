/*
 * A no-argument action that builds a FollowingContentPageKt$ItemView$2$1$2$1$1 body from the model
 * and index. It gives that body to kotlinx.coroutines.d0.w with the stored scope, then returns
 * jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import kotlinx.coroutines.CoroutineScope;

public final class ItemViewLaunchAction implements xq.a_2 {
    public final CoroutineScope scope;
    public final FollowingContentPageModel model;
    public final int index;

    public ItemViewLaunchAction(int index, FollowingContentPageModel followingContentPageModel, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.model = followingContentPageModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.d0.w(this.scope, null, null, new FollowingContentPageKt$ItemView$2$1$2$1$1(this.model, this.index, null), 3);
        return jq.v_2.a;
    }
}
