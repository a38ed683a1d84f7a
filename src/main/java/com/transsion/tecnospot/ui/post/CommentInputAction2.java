/*
 * Opens a comment menu screen. Each invoke packs the captured context, state, view model,
 * navigator, scope, dismiss action, callback and flag into a new CommentMenuContent and pushes it
 * onto the navigator with the timed slide transition. Nothing happens at construction; the fields
 * are read only when invoke runs, so every call pushes a newly built content object.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

public final class CommentInputAction2 implements xq.a_2 {
    public final NavigatorController navigator;
    public final boolean enabled;
    public final xq.a_2 onDismiss;
    public final kotlinx.coroutines.b0_2 scope;
    public final CommentItemViewModel viewModel;
    public final androidx.compose.runtime.o2_2 state;
    public final xq.n_2 callback;
    public final Context context;

    /**
     * The parameters arrive in a different order from the fields; the trailing boolean z becomes
     * enabled and is passed unchanged into CommentMenuContent.
     */
    public CommentInputAction2(Context context, androidx.compose.runtime.o2_2 state, CommentItemViewModel commentItemViewModel, NavigatorController navigatorController,
                               kotlinx.coroutines.b0_2 coroutineScope, xq.a_2 onDismiss, xq.n_2 callback, boolean z) {
        this.navigator = navigatorController;
        this.enabled = z;
        this.onDismiss = onDismiss;
        this.scope = coroutineScope;
        this.viewModel = commentItemViewModel;
        this.state = state;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        final TransAnimation animation = FlutterNavKt.TimedSlideTransition;
        final NavigatorController navigatorController = this.navigator;
        // The same navigator is passed into the content, so the pushed screen works with the
        // controller that pushed it.
        final CommentMenuContent content = new CommentMenuContent(this.context, this.state, this.viewModel, navigatorController, this.scope, this.onDismiss, this.callback, this.enabled);
        // The content is wrapped in a_2 with a fixed int key and true. The final int follows what
        // is supplied: 59 when only an animation is given, 63 elsewhere when neither animation nor
        // second argument is given.
        NavigatorController.push$default(navigatorController, animation, null, new androidx.compose.runtime.internal.a_2(-1708878045, content, true), 59);
        return jq.v_2.a;
    }
}
