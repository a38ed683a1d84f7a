/*
 * A no-argument action that gives a new coroutine body to kotlinx.coroutines.d0.w with the stored
 * scope, picking the body by kind. Kinds 0 and 1 build ItemView bodies from the model, the index
 * and target cast to MutableState. Any other kind builds a RecommendedUsersListView body with
 * target cast to UserRecommended. Once d0.w returns, it returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.MutableState;

import com.transsion.tecnospot.model.UserRecommended;

import kotlinx.coroutines.CoroutineScope;

public final class ItemClickAction implements xq.a_2 {
    public final int kind;
    public final CoroutineScope scope;
    public final FollowingContentPageModel model;
    public final int index;
    /**
     * Typed as Object because its real type depends on kind. A mismatched pairing fails with
     * ClassCastException only when invoke runs.
     */
    public final Object target;

    /**
     * kind comes last here, unlike the field order.
     */
    public ItemClickAction(CoroutineScope coroutineScope, FollowingContentPageModel followingContentPageModel, int index, Object target, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.model = followingContentPageModel;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.d0.w(this.scope, null, null, new FollowingContentPageKt$ItemView$2$2$1$2$1$1(this.model, this.index, (MutableState) this.target, null), 3);
                break;
            case 1:
                kotlinx.coroutines.d0.w(this.scope, null, null, new FollowingContentPageKt$ItemView$2$2$1$3$1$1(this.model, this.index, (MutableState) this.target, null), 3);
                break;
            default:
                kotlinx.coroutines.d0.w(this.scope, null, null, new FollowingContentPageKt$RecommendedUsersListView$itemView$1$3$2$1$1(this.model, this.index, (UserRecommended) this.target, null), 3);
                break;
        }
        return jq.v_2.a;
    }
}
