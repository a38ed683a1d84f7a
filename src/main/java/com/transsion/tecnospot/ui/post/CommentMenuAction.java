/*
 * Menu item action for a comment. It first pops the current screen with a null argument. It then
 * builds a CommentItemView menu suspend block from the view model, enabled flag, callback and
 * state, and passes that block to d0.w with the captured scope.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.Screen;

public final class CommentMenuAction implements xq.a_2 {
    public final Screen screen;
    public final kotlinx.coroutines.b0_2 scope;
    public final CommentItemViewModel viewModel;
    public final boolean enabled;
    public final xq.n_2 callback;
    public final androidx.compose.runtime.o2_2 state;

    public CommentMenuAction(Screen screen, kotlinx.coroutines.b0_2 coroutineScope, CommentItemViewModel commentItemViewModel,
                             boolean z, xq.n_2 callback, androidx.compose.runtime.o2_2 state) {
        this.screen = screen;
        this.scope = coroutineScope;
        this.viewModel = commentItemViewModel;
        this.enabled = z;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The pop runs before the block is handed off, so the screen change does not wait on
        // anything the block does.
        this.screen.pop(null);
        final PostCommentListViewKt$CommentItemView$3$2$5$3$1$1$menu$1$2$1$1$1$1$1 obj = new PostCommentListViewKt$CommentItemView$3$2$5$3$1$1$menu$1$2$1$1$1$1$1(this.viewModel, this.enabled, this.callback, this.state, null);
        kotlinx.coroutines.d0.w(this.scope, null, null, obj, 3);
        return jq.v_2.a;
    }
}
