/*
 * No-argument post menu action with two behaviors chosen by the constructor used. Kind 0 builds a
 * share-menu block from the post string, id, scope, navigator, event manager, context and
 * completion callback, and hands it with the scope to kotlinx.coroutines.d0.w, returning that
 * call's result. The other kind records a "postcmnt_more_click" click tagged "Report" and pushes a
 * report page onto the navigator with a timed slide transition. It then returns the static value
 * jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.post.PostEventManager;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import kotlinx.coroutines.CoroutineScope;

/**
 * Adapted Kotlin lambda bridging helper.
 */
public final class PostMenuAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Holds a String for kind 0 and a Post for kind 1, and invoke casts it to match.
     */
    public final Object post;
    public final long postId;
    public final NavigatorController navigator;
    public final PostEventManager eventManager;
    public final Context context;
    public final xq.a_2 onDone;
    /**
     * The post argument here is a String, and the same scope, navigator, event manager, context
     * and onDone are reused by the kind-0 branch.
     */
    public PostMenuAction(CoroutineScope scope, String post, long postId, NavigatorController navigator, PostEventManager eventManager, Context context, xq.a_2 onDone) {
        this.kind = 0;
        this.scope = scope;
        this.post = post;
        this.postId = postId;
        this.navigator = navigator;
        this.eventManager = eventManager;
        this.context = context;
        this.onDone = onDone;
    }

    /**
     * The parameter order differs from the other constructor; this one sets kind to 1 and stores a
     * full Post.
     */
    public PostMenuAction(long postId, Post post, NavigatorController navigator, CoroutineScope scope, PostEventManager eventManager, Context context, xq.a_2 onDone) {
        this.kind = 1;
        this.postId = postId;
        this.post = post;
        this.navigator = navigator;
        this.scope = scope;
        this.eventManager = eventManager;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The block receives every captured value plus a trailing null, and the scope is
                // passed both to the call and into the block.
                return kotlinx.coroutines.d0.w(scope, null, null, new ShareViewKt$MenuOfPost$topItems$1$1$1((String) post, postId, scope, navigator, eventManager, context, onDone, null), 3);
            default:
                Post post = (Post) this.post;
                long statsId = postId;
                // The tracker bundles the post, its id and the "Report" label with the constant 1,
                // and is recorded under the "postcmnt" category.
                DynamiteUtilKt.trackClick("postcmnt", "postcmnt_more_click", new PostBundleTracker(1, statsId, post, "Report"));
                TransAnimation slideTransition = FlutterNavKt.TimedSlideTransition;
                NavigatorController navigatorController = navigator;
                // The pushed content is ComposableSingletons$ShareViewKt.reportContent, paired
                // with a kind-0 ShareActionLambda built from this action's scope, navigator, event
                // manager, post id, context and onDone.
                NavigatorController.push(navigatorController, slideTransition, new ShareActionLambda(this.scope, navigatorController, this.eventManager, this.postId, this.context, this.onDone, 0), ComposableSingletons$ShareViewKt.reportContent, 51);
                return jq.v_2.a;
        }
    }

}
