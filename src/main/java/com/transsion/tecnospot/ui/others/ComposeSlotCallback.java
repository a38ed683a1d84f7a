/*
 * Holds a modifier, four untyped arguments, one callback and two flag words, and forwards them on
 * invoke to one of four composables chosen by caseIndex: OsTextButton_A7rLj3s, CommentItemView,
 * TemplatePage or MenuContent. The general constructor takes caseIndex as given. The two extra
 * constructors fix it at 3 and 2 and place each argument in the slot that branch reads. Every
 * branch passes p_2.K(changedFlags | 1) and defaultFlags unchanged and returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.PendingValueState;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.post.CommentItemViewModel;
import com.transsion.tecnospot.ui.post.PostCommentListViewKt;
import com.transsion.tecnospot.ui.product_mall.TemplateKt;
import com.transsion.tecnospot.ui.widget.MenuScope;
import com.transsion.tecnospot.ui.widget.PopupMenuKt;

public final class ComposeSlotCallback implements xq.n_2 {
    public final int caseIndex;
    public final Object firstArg;
    public final androidx.compose.ui.o_2 modifier;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Its type depends on the branch: xq.a_2 in branch 0, xq.n_2 in branches 1 and 3, and xq.q_2
     * in branch 2. A mismatch throws ClassCastException on invoke.
     */
    public final jq.e_2 callback;
    public final int changedFlags;
    /**
     * Passed unchanged to each target as its last argument.
     */
    public final int defaultFlags;

    public ComposeSlotCallback(androidx.compose.ui.o_2 modifier, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, jq.e_2 callback, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                String text              = (String) firstArg;
                OsButtonColor buttonColor = (OsButtonColor) secondArg;
                xq.k textStyleProvider        = (xq.k) thirdArg;
                h3.n_2 contentPadding     = (h3.n_2) fourthArg;
                xq.a_2 onClick   = (xq.a_2) callback;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Setting the lowest bit means, for example, that changedFlags 6 is forwarded
                // through K as 7.
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                OsDialogKt.OsTextButton_A7rLj3s(modifier, text, buttonColor, textStyleProvider, contentPadding, onClick, currentComposer, flags, defaultFlags);
                break;
            }

            case 1: {
                androidx.compose.runtime.o2_2 isReplyingState = (androidx.compose.runtime.o2_2) firstArg;
                CommentItemViewModel viewModel             = (CommentItemViewModel) secondArg;
                Post postData                                = (Post) thirdArg;
                Boolean isEditing                                  = (Boolean) fourthArg;
                xq.n_2 onReplySend            = (xq.n_2) callback;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                PostCommentListViewKt.CommentItemView(modifier, isReplyingState, viewModel, postData, isEditing, onReplySend, currentComposer, flags, defaultFlags);
                break;
            }

            case 2: {
                String pageTitle                      = (String) firstArg;
                PendingValueState pendingState                  = (PendingValueState) secondArg;
                // Branch 2 reads gridState from fourthArg and onItemClick from thirdArg. The
                // dedicated constructor stores them the same way, so the two must change together.
                androidx.compose.foundation.lazy.grid.v_2 gridState = (androidx.compose.foundation.lazy.grid.v_2) fourthArg;
                xq.k onItemClick                = (xq.k) thirdArg;
                xq.q_2 imageLoader                        = (xq.q_2) callback;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                TemplateKt.TemplatePage(pageTitle, pendingState, modifier, gridState, onItemClick, imageLoader, currentComposer, flags, defaultFlags);
                break;
            }

            // Reached by caseIndex 3, which the MenuScope constructor sets, and by any index other
            // than 0 through 2.
            default: {
                MenuScope menuScope        = (MenuScope) firstArg;
                androidx.compose.animation.c0_2 enterTransition       = (androidx.compose.animation.c0_2) secondArg;
                androidx.compose.animation.e0 exitTransition        = (androidx.compose.animation.e0) thirdArg;
                androidx.compose.ui.c_2 transformAlignment = (androidx.compose.ui.c_2) fourthArg;
                xq.n_2 content               = (xq.n_2) callback;
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int flags = androidx.compose.runtime.p_2.K(changedFlags | 1);
                PopupMenuKt.MenuContent(menuScope, modifier, enterTransition, exitTransition, transformAlignment, content, currentComposer, flags, defaultFlags);
                break;
            }
        }
        return jq.v_2.a;
    }

    /**
     * Fixes caseIndex at 3 so that invoke reaches the MenuContent branch.
     */
    public ComposeSlotCallback(MenuScope menuScope, androidx.compose.ui.o_2 modifier, androidx.compose.animation.c0_2 enterTransition,
            androidx.compose.animation.e0 exitTransition, androidx.compose.ui.c_2 transformAlignment, xq.n_2 content, int changedFlags, int defaultFlags) {
        this.caseIndex = 3;
        this.firstArg = menuScope;
        this.modifier = modifier;
        this.secondArg = enterTransition;
        this.thirdArg = exitTransition;
        this.fourthArg = transformAlignment;
        this.callback = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes caseIndex at 2 and puts gridState in fourthArg and onItemClick in thirdArg, matching
     * where branch 2 reads them. Moving either one breaks the casts.
     */
    public ComposeSlotCallback(String pageTitle, PendingValueState pendingState, androidx.compose.ui.o_2 modifier, androidx.compose.foundation.lazy.grid.v_2 gridState,
            xq.k onItemClick, xq.q_2 imageLoader, int changedFlags, int defaultFlags) {
        this.caseIndex = 2;
        this.firstArg = pageTitle;
        this.secondArg = pendingState;
        this.modifier = modifier;
        this.fourthArg = gridState;
        this.thirdArg = onItemClick;
        this.callback = imageLoader;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
