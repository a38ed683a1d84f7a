/*
 * Save action for a security question. It reads the question and answer text and reports the first
 * empty one through that field's validator. It stops while either validator already holds an
 * error. Otherwise it puts the context, navigator, remote API and both strings into an
 * AccountPagesKt$SecurityQuestionSettingPage$1$1$1 block, which goes to kotlinx.coroutines.d0.w
 * with scope.
 */
package com.transsion.tecnospot.ui.indep.user;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class SecurityQuestionSettingAction implements Function0 {

    public final SelectionStateHolder questionState;
    public final SelectionStateHolder answerState;
    public final OsTextFieldValidator questionValidator;
    public final Context context;
    public final OsTextFieldValidator answerValidator;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;
    public final IndependentSiteRemoteApi remoteApi;

    public SecurityQuestionSettingAction(
            SelectionStateHolder questionState,
            SelectionStateHolder answerState,
            OsTextFieldValidator questionValidator,
            Context context,
            OsTextFieldValidator answerValidator,
            kotlinx.coroutines.b0_2 scope,
            NavigatorController navigator,
            IndependentSiteRemoteApi remoteApi
    ) {
        this.questionState = questionState;
        this.answerState = answerState;
        this.questionValidator = questionValidator;
        this.context = context;
        this.answerValidator = answerValidator;
        this.scope = scope;
        this.navigator = navigator;
        this.remoteApi = remoteApi;
    }

    @Override
    public final Object invoke() {
        String questionStr = questionState.getValue().text.toString();
        String answerStr = answerState.getValue().text.toString();
        // Only one required-field error is set per call. When both fields are empty, only the
        // question gets it, and the answer is flagged on a later call once the question has text.
        if (questionStr.length() == 0) {
            questionValidator.setError(context.getString(R.string.tip_required));
        } else if (answerStr.length() == 0) {
            answerValidator.setError(context.getString(R.string.tip_required));
        } else {
            // This check runs after the empty tests, so an existing error blocks saving even when
            // both fields have text. Nothing is trimmed, so a single space counts as text.
            if (questionValidator.getError() != null || answerValidator.getError() != null) {
                return Unit.INSTANCE;
            }
            kotlinx.coroutines.d0.w(scope, null, null, new AccountPagesKt$SecurityQuestionSettingPage$1$1$1(context, navigator, remoteApi, questionStr, answerStr, null), 3);
        }
        return Unit.INSTANCE;
    }
}
