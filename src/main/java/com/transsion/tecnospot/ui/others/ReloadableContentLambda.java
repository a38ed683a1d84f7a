package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.ui.UtilKt;

/**
 * Backs two composable calls picked by kind, which each constructor fixes. Kind 0 shows a
 * reloadable follow list for one tab of a FollowingListPageModel, and kind 1 repeats
 * ShareViewKt.ShareMenuItem. Four Object fields and one int are reused across the two shapes, so
 * their meaning depends on kind, and invoke casts them back to match. In kind 0 the tab index
 * picks which list's loading state is passed to ReloadableContent_zYA1wlE, and a remembered
 * PageIndexAction goes in as its fourth argument.
 */
public final class ReloadableContentLambda implements xq.n_2 {
    // 0 renders the following/followers list, 1 restarts the share item
    public final int kind;
    /**
     * Holds the tab index for kind 0 and the changed flags for kind 1.
     */
    public final int indexOrChanged;
    /**
     * For kind 0 these slots hold the model, scope, content lambda and list state. For kind 1 they
     * hold the item, title, text and action, in field order.
     */
    public final Object modelOrItem;
    public final Object scopeOrTitle;
    public final Object contentOrText;
    public final Object listStateOrAction;

    public ReloadableContentLambda(int tabIndex, androidx.compose.foundation.lazy.d0 lazyListState, androidx.compose.runtime.internal.a_2 composableLambda, FollowingListPageModel followingListPageModel, kotlinx.coroutines.b0_2 coroutineScope) {
        this.kind = 0;
        this.indexOrChanged = tabIndex;
        this.modelOrItem = followingListPageModel;
        this.scopeOrTitle = coroutineScope;
        this.contentOrText = composableLambda;
        this.listStateOrAction = lazyListState;
    }

    public ReloadableContentLambda(unnamed.j_2 item, String title, String text, xq.a_2 action, int changed) {
        this.kind = 1;
        this.modelOrItem = item;
        this.scopeOrTitle = title;
        this.contentOrText = text;
        this.listStateOrAction = action;
        this.indexOrChanged = changed;
    }



    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                FollowingListPageModel followingListPageModel = (FollowingListPageModel) this.modelOrItem;
                kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) this.scopeOrTitle;
                androidx.compose.runtime.internal.a_2 composableLambda = (androidx.compose.runtime.internal.a_2) this.contentOrText;
                androidx.compose.foundation.lazy.d0 lazyListState = (androidx.compose.foundation.lazy.d0) this.listStateOrAction;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                // Unlike the kind 1 branch, this one reads the flags from arg2 and uses them.
                int changed = (Integer) arg2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // The second argument is false only when the two low bits of changed equal 2. A
                // false result from U leads to X instead.
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    int tabIndex = this.indexOrChanged;
                    // Tab 0 reads followersList, and every other index, for example 1, reads
                    // followingList.
                    LoadingState state = tabIndex == 0 ?
                            followingListPageModel.followersList.getState() :
                            followingListPageModel.followingList.getState();
                    // The non-short-circuit | makes all three checks run on every pass, even when
                    // an earlier one returns true.
                    boolean inputsChanged = composerImpl.h(coroutineScope)
                            | composerImpl.d(tabIndex)
                            | composerImpl.h(followingListPageModel);
                    Object rememberedValue = composerImpl.R();
                    // A new PageIndexAction is built and written back with o0 only when an input
                    // check returned true or R yields the i_2.a marker. Otherwise the stored one
                    // is reused.
                    if (inputsChanged || rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = new PageIndexAction(coroutineScope, tabIndex, followingListPageModel);
                        composerImpl.o0(rememberedValue);
                    }
                    // The fourth argument is the remembered action, and the nulls and false fill
                    // the optional ones. 100663302 and 244 are the last two int arguments.
                    UtilKt.ReloadableContent_zYA1wlE(
                        androidx.compose.ui.l_2.a,
                        state,
                        null,
                        (xq.a_2) rememberedValue,
                        null,
                        null,
                        false,
                        null,
                        e2.b.d(
                            -297682576,
                            true,
                            new FollowingListPageContent(tabIndex, lazyListState, composableLambda, followingListPageModel, coroutineScope),
                            composer
                        ),
                        composer,
                        100663302,
                        244
                    );
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                unnamed.j_2 item = (unnamed.j_2) this.modelOrItem;
                String title = (String) this.scopeOrTitle;
                String text = (String) this.contentOrText;
                xq.a_2 action = (xq.a_2) this.listStateOrAction;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                ShareViewKt.ShareMenuItem(
                        item,
                        title,
                        text,
                        action,
                        composer2,
                        androidx.compose.runtime.p_2.K(this.indexOrChanged | 1)
                );
                return jq.v_2.a;
        }
    }
}
