/*
 * Starts a ShareViewKt menu step on each invoke. It builds a fresh block from navigator, context,
 * postId and onDone, hands it to d0.w with scope, and returns Unit at once.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class MenuOfPostClickAction implements Function0 {
    public final CoroutineScope scope;
    public final NavigatorController navigator;
    public final Context context;
    public final long postId;
    public final Function0 onDone;

    public MenuOfPostClickAction(CoroutineScope coroutineScope, NavigatorController navigator, Context context, long postId,
            Function0 onDone) {
        this.scope = coroutineScope;
        this.navigator = navigator;
        this.context = context;
        this.postId = postId;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A new block is built on every invoke, so repeated calls each get their own block with
        // the same captured values; null fills the block's last slot.
        ShareViewKt$MenuOfPost$bottomItems$3$4$1$1 block = new ShareViewKt$MenuOfPost$bottomItems$3$4$1$1(navigator, context,
                postId, onDone, null);
        kotlinx.coroutines.d0.w(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
