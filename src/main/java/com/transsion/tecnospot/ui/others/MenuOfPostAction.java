/*
 * Runs one of two post-menu actions, and which one depends only on the constructor used. The
 * constructor that takes postEventManager right after postId sets mode 0. On invoke, mode 0 pops
 * navigator and then hands a ShareViewKt block to d0.w with scope. The other constructor sets mode
 * 1, which pushes a DeleteConfirmDialog onto navigator with TimedSlideTransition. The dialog
 * receives every captured value except navigator.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.MemberInfo;
import com.transsion.tecnospot.ui.post.PostEventManager;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class MenuOfPostAction implements Function0 {
    public final int mode;
    public final NavigatorController navigator;
    public final CoroutineScope scope;
    public final long postId;
    public final MemberInfo member;
    public final long memberId;
    public final PostEventManager postEventManager;
    public final Context context;
    public final Function0 onDone;
    public final androidx.compose.runtime.z0_2 state;

    public MenuOfPostAction(NavigatorController navigator, CoroutineScope scope, long postId, MemberInfo member, long memberId,
            PostEventManager postEventManager, Context context, Function0 onDone, androidx.compose.runtime.z0_2 state) {
        // This constructor, with member ahead of memberId, always selects mode 1. Both
        // constructors take two longs, so reordering arguments can still compile while choosing
        // the other mode.
        mode = 1;
        this.navigator = navigator;
        this.scope = scope;
        this.postId = postId;
        this.member = member;
        this.memberId = memberId;
        this.postEventManager = postEventManager;
        this.context = context;
        this.onDone = onDone;
        this.state = state;
    }

    /**
     * Every mode returns Unit.INSTANCE after its step.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // There is no case 1: every mode other than 0 takes the dialog path.
        switch (mode) {
            case 0:
                {
                    NavigatorController navigator = this.navigator;
                    // The pop runs before the block is built, so it happens ahead of anything the
                    // block does with the same navigator; 7 is passed as the default mask.
                    NavigatorController.popSync$default(navigator, null, null, 7);
                    // The block gets navigator, postId, postEventManager, memberId, member, state,
                    // context and onDone in that order, with null as the last argument.
                    ShareViewKt$MenuOfPost$bottomItems$3$3$1$1$1$1$1 block = new ShareViewKt$MenuOfPost$bottomItems$3$3$1$1$1$1$1(navigator,
                            postId, postEventManager, memberId, member, state, context, onDone, null);
                    kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    TransAnimation transAnimation = FlutterNavKt.TimedSlideTransition;
                    DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(scope, postId, member, memberId,
                            postEventManager, context, onDone, state);
                    // The dialog is wrapped in a composable lambda object with key -1670601208 and
                    // true, and that wrapper is what push$default receives.
                    androidx.compose.runtime.internal.a_2 dialogContent = new androidx.compose.runtime.internal.a_2(-1670601208,
                            deleteConfirmDialog, true);
                    NavigatorController.push$default(this.navigator, transAnimation, null, dialogContent, 59);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public MenuOfPostAction(NavigatorController navigator, CoroutineScope scope, long postId, PostEventManager postEventManager,
            long memberId, MemberInfo member, androidx.compose.runtime.z0_2 state, Context context, Function0 onDone) {
        // This constructor, whose parameters run postId, postEventManager, memberId, selects mode
        // 0.
        mode = 0;
        this.navigator = navigator;
        this.scope = scope;
        this.postId = postId;
        this.postEventManager = postEventManager;
        this.memberId = memberId;
        this.member = member;
        this.state = state;
        this.context = context;
        this.onDone = onDone;
    }
}
