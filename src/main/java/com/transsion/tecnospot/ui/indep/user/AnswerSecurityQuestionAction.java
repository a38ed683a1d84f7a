/*
 * Zero-argument action that reads the answer currently held in answerState and passes it into a
 * new AccountPagesKt$AnswerSecurityQuestionPage$1$1$1 block, together with the navigator, remote
 * API, question id and context. That block then goes to kotlinx.coroutines.d0.w with scope. The
 * text is read on each invoke, so the answer sent is what the field holds when the action runs,
 * not when the action was built.
 */
package com.transsion.tecnospot.ui.indep.user;

import android.content.Context;

import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class AnswerSecurityQuestionAction implements Function0 {

    public final SelectionStateHolder answerState;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;
    public final IndependentSiteRemoteApi remoteApi;
    public final long questionId;
    public final Context context;

    public AnswerSecurityQuestionAction(
            SelectionStateHolder answerState,
            kotlinx.coroutines.b0_2 scope,
            NavigatorController navigator,
            IndependentSiteRemoteApi remoteApi,
            long questionId,
            Context context
    ) {
        this.answerState = answerState;
        this.scope = scope;
        this.navigator = navigator;
        this.remoteApi = remoteApi;
        this.questionId = questionId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The answer is copied to a String here. An empty field gives an empty string, and this
        // class passes it on without any check.
        String answerStr = answerState.getValue().text.toString();
        kotlinx.coroutines.d0.w(scope, null, null, new AccountPagesKt$AnswerSecurityQuestionPage$1$1$1(navigator, remoteApi, answerStr, questionId, context, null), 3);
        return Unit.INSTANCE;
    }
}
