/*
 * Pushes a comment page onto a navigator when invoked. It builds the page content from the
 * captured scope, comment model, state, enabled flag and easyClick callback, wraps it in a
 * composable holder, and hands it to the NavigatorController with the timed slide transition. The
 * controller is only the push target and is not passed into the page.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import kotlinx.coroutines.CoroutineScope;

public final class CommentNavContent implements xq.k {
    public final NavigatorController controller;
    public final CoroutineScope scope;
    public final CommentItemViewModel commentModel;
    public final androidx.compose.runtime.o2_2 state;
    public final boolean enabled;
    public final xq.n_2 easyClick;

    public CommentNavContent(NavigatorController navigatorController, CoroutineScope coroutineScope, CommentItemViewModel comment, androidx.compose.runtime.o2_2 state, boolean enabled, xq.n_2 easyClick) {
        this.controller = navigatorController;
        this.scope = coroutineScope;
        this.commentModel = comment;
        this.state = state;
        this.enabled = enabled;
        this.easyClick = easyClick;
    }

    /**
     * The argument must be an Integer, or the cast fails. Its value is unboxed and ignored, so
     * every call pushes the same kind of page.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        TransAnimation transition = FlutterNavKt.TimedSlideTransition;
        androidx.compose.foundation.text.input.internal.selection.l_2 commentPage = new androidx.compose.foundation.text.input.internal.selection.l_2(this.scope,
                this.commentModel, this.state, this.enabled, this.easyClick);
        androidx.compose.runtime.internal.a_2 content = new androidx.compose.runtime.internal.a_2(1375135648, commentPage, true);
        NavigatorController.push$default(this.controller, transition, null, content, 59);
        return jq.v_2.a;
    }
}
