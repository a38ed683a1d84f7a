/*
 * Captures a scope, an action, a PostCommonContentPageModel and an item index. Each invoke call
 * then builds a fresh block holding the action, model and index and passes it to d0.w on that
 * scope.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostCommonContentPageModel;

public final class PostContentItemAction implements xq.a_2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final xq.o_2 action;
    public final PostCommonContentPageModel pageModel;
    public final int index;

    public PostContentItemAction(kotlinx.coroutines.CoroutineScope scope, xq.o_2 actionParam, PostCommonContentPageModel pageModel, int index) {
        this.scope = scope;
        this.action = actionParam;
        this.pageModel = pageModel;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Each call gets its own block object, though all of them share the captured action and
        // model.
        kotlinx.coroutines.d0.w(this.scope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$6$1$1$3$itemView$1$1$1$1(this.action, this.pageModel, this.index, null), 3);
        return jq.v_2.a;
    }
}
