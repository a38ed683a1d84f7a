/*
 * Captures everything a post-share action needs and, when invoked, launches a coroutine in the
 * captured scope. The coroutine runs ShareViewKt$MenuOfPost$bottomItems$3$1$1$1 with the
 * navigator, event manager, post id, context and completion callback. invoke returns the unit
 * value at once; the work happens inside that coroutine.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.ui.post.PostEventManager;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class LaunchPostShareAction implements xq.a_2 {

    public final kotlinx.coroutines.b0_2 scope;

    public final NavigatorController navigator;

    public final PostEventManager postEventManager;

    public final long postId;

    public final Context context;

    public final xq.a_2 onDone;

    public LaunchPostShareAction(kotlinx.coroutines.b0_2 scope, NavigatorController navigator,
                                 PostEventManager postEventManager, long postId,
                                 Context context, xq.a_2 onDone) {
        this.scope = scope;
        this.navigator = navigator;
        this.postEventManager = postEventManager;
        this.postId = postId;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // onDone is handed to the block rather than called here, so invoke itself never runs it,
        // and nothing waits for the launched work.
        kotlinx.coroutines.d0.w(
                this.scope,
                null,
                null,
                new ShareViewKt$MenuOfPost$bottomItems$3$1$1$1(
                        this.navigator,
                        this.postEventManager,
                        this.postId,
                        this.context,
                        this.onDone,
                        null),
                3
        );
        return jq.v_2.a;
    }
}
