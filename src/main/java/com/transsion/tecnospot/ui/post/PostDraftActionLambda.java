/*
 * A zero-argument action with three modes. Kinds 0 and 1 pass the stored index and draft to the
 * two-argument callback. Kind 2, which CommentMenuLambda creates for each menu button, pops the
 * Screen first and then calls the menu entry's callback with the index.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.widget.Screen;

import kotlin.Triple;

public final class PostDraftActionLambda implements xq.a_2 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int index;

    /**
     * Precondition: kind must be 0 or 1 with this constructor, because any other value takes the
     * default branch, which casts target to Screen.
     */
    public PostDraftActionLambda(xq.n_2 callback, int index, PostDraftEntity postDraftEntity, int kind) {
        this.kind = kind;
        this.target = callback;
        this.index = index;
        this.payload = postDraftEntity;
    }

    /**
     * The menu constructor always sets kind 2, which the switch handles in its default branch.
     */
    public PostDraftActionLambda(Screen screen, Triple triple, int index) {
        this.kind = 2;
        this.target = screen;
        this.payload = triple;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        int index = this.index;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                xq.n_2 callback = (xq.n_2) target;
                PostDraftEntity postDraftEntity = (PostDraftEntity) payload;
                androidx.compose.runtime.p2_2 postEventManager = PostListViewKt.LocalPostEventManager;
                // The index is boxed to Integer and comes first, with the draft second.
                callback.invoke(Integer.valueOf(index), postDraftEntity);
                return unit;
            case 1:
                xq.n_2 callback2 = (xq.n_2) target;
                PostDraftEntity postDraftEntity2 = (PostDraftEntity) payload;
                androidx.compose.runtime.p2_2 postEventManager2 = PostListViewKt.LocalPostEventManager;
                callback2.invoke(Integer.valueOf(index), postDraftEntity2);
                return unit;
            default:
                // close the menu, then run the chosen item's action with its index
                Screen screen = (Screen) target;
                Triple triple = (Triple) payload;
                screen.pop(null);
                ((xq.k) triple.getThird()).invoke(Integer.valueOf(index));
                return unit;
        }
    }
}
