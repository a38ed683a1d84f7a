/*
 * Holds two click actions for a comment item in one class, and the constructor used picks which
 * one runs. The scope-based constructor sets kind 0; its invoke passes a CommentItemView suspend
 * block, built from the view model, callback, state and post, to d0.w on that scope. The
 * navigator-based constructor sets kind 1; its invoke pushes a ViewCommentContent screen built
 * from the post, both states, the navigator and the callback. The two Object fields hold different
 * types for each kind, and invoke casts them back according to kind.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class CommentItemAction implements xq.a_2 {
    public final int kind;
    /**
     * Holds the coroutine scope for kind 0 and the NavigatorController for kind 1; the cast in
     * invoke only works because kind always matches the constructor that stored this value.
     */
    public final Object scopeOrNavigator;
    public final Post post;
    public final androidx.compose.runtime.o2_2 state;
    /**
     * Holds the CommentItemViewModel for kind 0 and the second compose state for kind 1.
     */
    public final Object viewModelOrState;
    public final xq.n_2 callback;

    /**
     * Sets kind 1, the navigation path. The first state goes into state and the second into
     * viewModelOrState.
     */
    public CommentItemAction(NavigatorController navigatorController, Post post, androidx.compose.runtime.o2_2 state, androidx.compose.runtime.o2_2 state2,
                             xq.n_2 callback) {
        this.kind = 1;
        this.scopeOrNavigator = navigatorController;
        this.post = post;
        this.state = state;
        this.viewModelOrState = state2;
        this.callback = callback;
    }

    /**
     * Sets kind 0. The view model is stored in the shared Object field, and the post and state go
     * into their typed fields.
     */
    public CommentItemAction(kotlinx.coroutines.b0_2 coroutineScope, CommentItemViewModel commentItemViewModel, xq.n_2 callback, androidx.compose.runtime.o2_2 state, Post post) {
        this.kind = 0;
        this.scopeOrNavigator = coroutineScope;
        this.viewModelOrState = commentItemViewModel;
        this.callback = callback;
        this.state = state;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) scopeOrNavigator;
                final CommentItemViewModel viewModel = (CommentItemViewModel) viewModelOrState;
                kotlinx.coroutines.d0.w(coroutineScope, null, null,
                        new PostCommentListViewKt$CommentItemView$3$2$5$2$1$1(viewModel, callback, state, post, null), 3);
                break;
            }
            default: {
                final NavigatorController navigatorController = (NavigatorController) scopeOrNavigator;
                final androidx.compose.runtime.o2_2 state2 = (androidx.compose.runtime.o2_2) viewModelOrState;
                final ViewCommentContent viewCommentContent = new ViewCommentContent(post, state, state2, navigatorController, callback, 0);
                // No animation is supplied here, and the final int is 63, matching the other
                // pushes that leave both the animation and the second argument out.
                NavigatorController.push$default(navigatorController, null, null,
                        new androidx.compose.runtime.internal.a_2(-113071415, viewCommentContent, true), 63);
                break;
            }
        }
        return jq.v_2.a;
    }
}
