/*
 * Toolbar click handler. On each invoke it builds a Toolbar suspend block from the page model,
 * enabled flag and context, and passes it to d0.w on the captured scope.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

public final class ToolbarClickAction implements xq.a_2 {
    public final kotlinx.coroutines.b0_2 scope;
    public final PostDetailPageModel model;
    public final boolean enabled;
    public final Context context;

    public ToolbarClickAction(kotlinx.coroutines.b0_2 coroutineScope, PostDetailPageModel postDetailPageModel, boolean z, Context context) {
        this.scope = coroutineScope;
        this.model = postDetailPageModel;
        this.enabled = z;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every click, always from the same final field values fixed at
        // construction.
        final PostDetailPageKt$Toolbar$1$4$1$4$1$1$1 obj = new PostDetailPageKt$Toolbar$1$4$1$4$1$1$1(this.model, this.enabled, this.context, null);
        kotlinx.coroutines.d0.w(this.scope, null, null, obj, 3);
        return jq.v_2.a;
    }
}
