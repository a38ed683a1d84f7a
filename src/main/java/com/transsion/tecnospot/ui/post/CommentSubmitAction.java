/*
 * Submits the comment when invoked. Unless a submit is already in the Loading state, it builds the
 * submit task from the navigator, success callback, view model, screen and context, and starts it
 * in the given coroutine scope.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import kotlinx.coroutines.CoroutineScope;

public final class CommentSubmitAction implements xq.a_2 {

    public final Context context;

    public final CommentInputViewModel viewModel;

    public final CoroutineScope scope;

    public final NavigatorController navigator;

    public final xq.k onSuccess;

    public final Screen screen;

    public CommentSubmitAction(CommentInputViewModel commentInputViewModel, CoroutineScope coroutineScope, NavigatorController navigatorController, xq.k onSuccess, Screen screen, Context context) {
        this.viewModel = commentInputViewModel;
        this.scope = coroutineScope;
        this.navigator = navigatorController;
        this.onSuccess = onSuccess;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        CommentInputViewModel commentInputViewModel = this.viewModel;
        // A tap while the previous submit is still loading starts no second task.
        if (!(commentInputViewModel.submitResult.getLoadingState() instanceof LoadingState.Loading)) {
            kotlin.text.n_2.O0(commentInputViewModel.inputText.d().c).length();
            // The task receives the success callback and navigator, so what happens after sending
            // is decided inside the task, not here.
            CommentInputViewKt$CommentInputViewRaw$4$5$6$1$1$1 submitTask = new CommentInputViewKt$CommentInputViewRaw$4$5$6$1$1$1(this.navigator, this.onSuccess, commentInputViewModel, this.screen, this.context, null);
            kotlinx.coroutines.d0.w(this.scope, null, null, submitTask, 3);
        }
        return jq.v_2.a;
    }
}
