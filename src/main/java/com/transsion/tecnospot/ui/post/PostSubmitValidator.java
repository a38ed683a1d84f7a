package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Submit check that stops at the first failure, in this order: uploads, title, content, topic.
 * Every outcome launches a coroutine in the given scope. Only when all checks pass is the submit
 * coroutine started.
 */
public final class PostSubmitValidator implements Function0 {

    public final PostCommonContentPageModel model;
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.material3.d3_2 hostState;
    public final Context context;
    public final NavigatorController navigator;
    public final PostEventManager eventManager;
    public final androidx.compose.runtime.z0_2 pendingState;

    public PostSubmitValidator(PostCommonContentPageModel postCommonContentPageModel, kotlinx.coroutines.b0_2 coroutineScope, androidx.compose.material3.d3_2 hostState, Context context, NavigatorController navigatorController, PostEventManager postEventManager, androidx.compose.runtime.z0_2 mutableState) {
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
        List list = (List) ((androidx.compose.runtime.l2_2) this.model.uploads.itemsState).getValue();
        androidx.compose.material3.d3_2 hostState = this.hostState;
        kotlinx.coroutines.b0_2 coroutineScope = this.scope;
        Context context = this.context;
        // An empty upload list blocks submission before any text is examined.
        if (list.isEmpty()) {
            kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$4$1$1$1(hostState, context, null), 3);
        } else {
            CharSequence charSequence = this.model.titleState.d().c;
            // The raw text is paired with the derived value. The minimum applies to the derived
            // value and the maximum to the raw text. So a 91-character title fails whatever the
            // other check gives.
            Pair pair = new Pair(charSequence, kotlin.text.n_2.O0(charSequence));
            CharSequence charSequence2 = (CharSequence) pair.component1();
            CharSequence charSequence3 = (CharSequence) pair.component2();
            // Title: at least 3 characters once trimmed, at most 90 in total
            if (charSequence3.length() < 3 || charSequence2.length() > 90) {
                // The message coroutine receives the derived title, not the raw one.
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$4$1$1$3(hostState, context, charSequence3, null), 3);
            } else {
                CharSequence charSequence4 = this.model.contentState.d().c;
                Pair pair2 = new Pair(charSequence4, kotlin.text.n_2.O0(charSequence4));
                CharSequence charSequence5 = (CharSequence) pair2.component1();
                CharSequence charSequence6 = (CharSequence) pair2.component2();
                // Content: at least 3 characters once trimmed, at most 10000 in total
                if (charSequence6.length() < 3 || charSequence5.length() > 10000) {
                    kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$4$1$1$5(hostState, context, charSequence6, null), 3);
                } else if (this.model.getTopic() == null) {
                    kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$4$1$1$6(hostState, context, null), 3);
                } else {
                    // The submit coroutine receives the same scope and the pending state along
                    // with the model, navigator and event manager.
                    kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostCommonContentPageKt$PostCommonContentPage$3$1$4$1$1$7(this.navigator, this.model, hostState, context, this.eventManager, coroutineScope, this.pendingState, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
