/*
 * Groups five post-detail actions in one class, selected by kind and fed by four Object fields
 * whose types depend on kind. Kind 0 passes a BottomBar block over the nested scroll state to d0.w
 * and then reports a comment action. Kind 1 pushes a comment input screen, and kind 2 recomputes
 * whether a banner is stopped and may log the result. Kind 3 pushes a post screen with an extra
 * action built from the callback. Every other kind, including the 4 set by the typed constructor,
 * reports a comment-input action and pushes the comment screen.
 */
package com.transsion.tecnospot.ui.post;

import co.touchlab.kermit.Severity;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.PostDetail;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import java.util.List;

public final class PostDetailActionLambda implements xq.a_2 {
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object fourth;
    public final Object third;

    /**
     * Typed constructor for the default branch. It fixes kind to 4 and stores the navigator in
     * first, the page model in second, the detail in third and the comment list view model in
     * fourth.
     */
    public PostDetailActionLambda(PostDetailPageModel postDetailPageModel, NavigatorController navigatorController, PostCommentListViewModel postCommentListViewModel, PostDetail postDetail) {
        this.kind = 4;
        this.second = postDetailPageModel;
        this.first = navigatorController;
        this.fourth = postCommentListViewModel;
        this.third = postDetail;
    }

    /**
     * Generic constructor: the caller supplies kind and must order the four objects to match that
     * kind's casts in invoke, or invoke throws ClassCastException.
     */
    public PostDetailActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) first;
                final PostDetailPageModel postDetailPageModel = (PostDetailPageModel) second;
                final PostDetail postDetail = (PostDetail) third;
                final NestedScrollViewState nestedScrollViewState = (NestedScrollViewState) fourth;
                kotlinx.coroutines.d0.w(coroutineScope, null, null, new PostDetailPageKt$BottomBar$1$4$1$1(nestedScrollViewState, null), 3);
                // The block is handed to d0.w before the report is sent, and the report uses the
                // detail's own reportParams with the flag set to true.
                postDetailPageModel.reportAction("comment", true, postDetail.reportParams);
                break;
            }
            case 1: {
                final NavigatorController navigatorController = (NavigatorController) first;
                final CommentInputViewModel commentInputViewModel = (CommentInputViewModel) second;
                final xq.a_2 onDone = (xq.a_2) third;
                final androidx.compose.runtime.z0_2 inputState = (androidx.compose.runtime.z0_2) fourth;
                // The input view model, the constant 1, the done action and the input state are
                // wrapped in PostPageLambda2, which becomes the body of the pushed screen.
                final PostPageLambda2 content = new PostPageLambda2(commentInputViewModel, 1, onDone, inputState);
                NavigatorController.push$default(navigatorController, null, null,
                        new androidx.compose.runtime.internal.a_2(1134802279, content, true), 63);
                break;
            }
            case 2: {
                final List list = (List) first;
                final androidx.compose.runtime.z0_2 stoppedState = (androidx.compose.runtime.z0_2) second;
                final androidx.compose.runtime.o2_2 enabledState = (androidx.compose.runtime.z0_2) third;
                final androidx.compose.runtime.o2_2 activeState = (androidx.compose.runtime.z0_2) fourth;
                // A list of zero or one item always marks the banner stopped, without reading the
                // other two states and without logging. With two items, enabled true and active
                // false, stopped becomes !(true && false) = true; it becomes false only when both
                // states are true.
                if (list.size() <= 1) {
                    stoppedState.setValue(Boolean.TRUE);
                } else {
                    // the banner only keeps running while both states are true
                    stoppedState.setValue(!(((Boolean) enabledState.getValue()).booleanValue()
                            && ((Boolean) activeState.getValue()).booleanValue()));
                    // The message is built from the value just written. It reaches H only when the
                    // severity held by the logger's config compares at or below Debug, so with a
                    // higher threshold nothing is emitted.
                    final androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
                    final String message = "!!banner is stopped: " + ((Boolean) stoppedState.getValue()).booleanValue();
                    final Severity severity = Severity.Debug;
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", message, null);
                    }
                }
                // This branch returns directly instead of breaking, but it returns the same value
                // as the other branches.
                return jq.v_2.a;
            }
            case 3: {
                final NavigatorController navigatorController = (NavigatorController) first;
                final xq.n_2 callback = (xq.n_2) second;
                final Post post = (Post) third;
                final androidx.compose.runtime.o2_2 state = (androidx.compose.runtime.o2_2) fourth;
                final TransAnimation animation = FlutterNavKt.TimedSlideTransition;
                // The final int follows what is supplied: 63 when neither animation nor second
                // argument is given, 59 with only the animation, and 51 here, where both the
                // animation and this action are given.
                final PostActionLambda3 postActionLambda3 = new PostActionLambda3(callback, 3);
                // The body renders the post and state through PostContentLambda with the constant
                // 4.
                final PostContentLambda content = new PostContentLambda(4, post, state);
                NavigatorController.push$default(navigatorController, animation, postActionLambda3,
                        new androidx.compose.runtime.internal.a_2(1968037872, content, true), 51);
                break;
            }
            default: {
                final PostDetailPageModel postDetailPageModel = (PostDetailPageModel) second;
                final NavigatorController navigatorController = (NavigatorController) first;
                final PostCommentListViewModel postCommentListViewModel = (PostCommentListViewModel) fourth;
                final PostDetail postDetail = (PostDetail) third;
                // The comment-input report is sent with a null parameter map before the navigation
                // happens.
                postDetailPageModel.reportAction("commentinput", true, null);
                final TransAnimation animation = FlutterNavKt.TimedSlideTransition;
                // PostListActions with 8 links the comment list view model to the page model and
                // is passed as the push's second argument, while PostScreenContent with 8 renders
                // the detail as the body.
                final PostListActions postListActions = new PostListActions(8, postCommentListViewModel, postDetailPageModel);
                final PostScreenContent content = new PostScreenContent(postDetail, 8);
                NavigatorController.push$default(navigatorController, animation, postListActions,
                        new androidx.compose.runtime.internal.a_2(558253411, content, true), 51);
                break;
            }
        }
        return jq.v_2.a;
    }
}
