/*
 * Checks a post draft when invoked and either shows one snackbar for the first problem found or
 * starts the submit job. The checks run in a fixed order: uploads present, title length, content
 * length, topic chosen. The first failure ends the chain, so only one message appears per
 * invocation. Every outcome is launched as a coroutine in the given scope, so invoke returns Unit
 * without waiting for the snackbar or the job. When all checks pass, the navigator, event manager
 * and pending state are handed to PostSubmitJob together with the model, host state, context and
 * scope.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PostSubmitValidator implements Function0 {

    public final PostCommonContentPageModel model;
    public final CoroutineScope scope;
    public final SnackbarHostState hostState;
    public final Context context;
    public final NavigatorController navigator;
    public final PostEventManager eventManager;
    public final MutableState pendingState;

    public PostSubmitValidator(PostCommonContentPageModel postCommonContentPageModel, CoroutineScope coroutineScope, SnackbarHostState hostState, Context context, NavigatorController navigatorController, PostEventManager postEventManager, MutableState mutableState) {
        this.model = postCommonContentPageModel;
        this.scope = coroutineScope;
        this.hostState = hostState;
        this.context = context;
        this.navigator = navigatorController;
        this.eventManager = postEventManager;
        this.pendingState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Uploads are checked first, so a draft with no uploads reports that even when its title
        // is also invalid.
        List list = this.model.getUploadItems();
        SnackbarHostState hostState = this.hostState;
        CoroutineScope coroutineScope = this.scope;
        Context context = this.context;
        if (list.isEmpty()) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowImageNullSnackbarKt.showImageNullSnackbar(hostState, context, continuation));
        } else {
            CharSequence charSequence = this.model.getTitleState().getText();
            // Example: a title of two letters padded by two spaces on each side has raw length 6
            // but trimmed length 2, so it fails the minimum even though the raw text is long
            // enough.
            Pair pair = new Pair(charSequence, StringsKt.trim(charSequence));
            CharSequence charSequence2 = (CharSequence) pair.component1();
            CharSequence charSequence3 = (CharSequence) pair.component2();
            // Title: at least 3 characters once trimmed, at most 90 in total
            if (charSequence3.length() < 3 || charSequence2.length() > 90) {
                // The snackbar receives the trimmed title, not the raw text.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowTitleNoticeSnackbarKt.showTitleNoticeSnackbar(hostState, context, charSequence3, continuation));
            } else {
                CharSequence charSequence4 = this.model.getContentState().getText();
                // Example: content of 10001 characters fails even if trimming would bring it under
                // the limit, because the maximum uses the raw length.
                Pair pair2 = new Pair(charSequence4, StringsKt.trim(charSequence4));
                CharSequence charSequence5 = (CharSequence) pair2.component1();
                CharSequence charSequence6 = (CharSequence) pair2.component2();
                // Content: at least 3 characters once trimmed, at most 10000 in total
                if (charSequence6.length() < 3 || charSequence5.length() > 10000) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowContentNoticeSnackbarKt.showContentNoticeSnackbar(hostState, context, charSequence6, continuation));
                } else if (this.model.getTopic() == null) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowTagToastSnackbarKt.showTagToastSnackbar(hostState, context, continuation));
                } else {
                    // The job runs in the same scope as the snackbars and gets the same host state
                    // and context used here.
                    PostSubmitJob job = new PostSubmitJob(this.navigator, this.model, hostState, context, this.eventManager, coroutineScope, this.pendingState);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
                }
            }
        }
        // Returned before any launched coroutine finishes, so snackbars and submission complete
        // after invoke has returned.
        return Unit.INSTANCE;
    }
}
