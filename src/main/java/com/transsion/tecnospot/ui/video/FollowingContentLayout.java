/*
 * A two-argument callable that receives a Composer and an Integer flag word and does one of two
 * jobs chosen by kind, which each constructor fixes. Kind 0 forwards its five stored values to
 * FollowingContentPageKt.VideoItemView. Kind 1 keeps a MutableState and a VideoStateCallback bound
 * to it from one pass to the next, and applies that callback to n2_2.c through x_2.q. It then
 * hands the resulting modifier, the LazyListState and a FollowingContentLazyColumnLambda to t_2.a,
 * rebuilding the lambda whenever the model, updatable state, scope or context changes.
 */
package com.transsion.tecnospot.ui.video;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.UpdatableState;

import kotlinx.coroutines.CoroutineScope;

public final class FollowingContentLayout implements xq.n_2 {
    /**
     * Only the constructors set kind: the five-value constructor sets 1 and the six-value
     * constructor sets 0. Any value other than 0 takes the list branch.
     */
    public final int kind;
    /**
     * The five slots are untyped and mean different things per kind. invoke casts them back, so a
     * constructor given the wrong types fails only when invoke runs, with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public FollowingContentLayout(LazyListState lazyListState, FollowingContentPageModel followingContentPageModel, UpdatableState updatableState, CoroutineScope coroutineScope, Context context) {
        this.kind = 1;
        this.first = lazyListState;
        this.second = followingContentPageModel;
        this.third = updatableState;
        this.fourth = coroutineScope;
        this.fifth = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The caller's flag word is only unboxed, which throws on null. VideoItemView
                // always receives p_2.K(1) in its place.
                FollowingContentPageKt.VideoItemView((Modifier) this.first, (MutableState) this.second, (VideoPlayerModel) this.third, (xq.k) this.fourth, (xq.k) this.fifth, (Composer) obj, androidx.compose.runtime.p_2.K(1));
                return jq.v_2.a;
            default: {
                LazyListState lazyListState = (LazyListState) this.first;
                FollowingContentPageModel model = (FollowingContentPageModel) this.second;
                UpdatableState updatableState = (UpdatableState) this.third;
                CoroutineScope scope = (CoroutineScope) this.fourth;
                Context context = (Context) this.fifth;
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The low two bits decide changed. For flags 6, 6 & 3 is 2, so changed is false
                // and skipBit is 0; for flags 7, changed is true and skipBit is 1. Both values go
                // to U.
                boolean changed = (flags & 3) != 2;
                int skipBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipBit, changed)) {
                    Object remembered = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // When R yields i_2.a, a new state is made by p_2.z(null) and handed to o0.
                    // Otherwise the earlier value is reused, so the same layoutState object lives
                    // across passes.
                    if (remembered == empty) {
                        remembered = androidx.compose.runtime.p_2.z(null);
                        composerImpl.o0(remembered);
                    }
                    MutableState layoutState = (MutableState) remembered;
                    androidx.compose.foundation.layout.j0 fillModifier = n2_2.c;
                    Object callback = composerImpl.R();
                    // Uses the same pattern, so the callback is created once and stays bound to
                    // that same layoutState.
                    if (callback == empty) {
                        callback = new VideoStateCallback(layoutState, 0);
                        composerImpl.o0(callback);
                    }
                    Modifier modifier = androidx.compose.ui.layout.x_2.q(fillModifier, (xq.k) callback);
                    // The non-short-circuit | calls h on all four inputs, even after one returns
                    // true. Any true result forces a fresh content lambda below.
                    boolean invalid = composerImpl.h(model) | composerImpl.h(updatableState) | composerImpl.h(scope) | composerImpl.h(context);
                    Object content = composerImpl.R();
                    // Rebuilding on invalid keeps the lambda from capturing an old model, state,
                    // scope or context.
                    if (invalid || content == empty) {
                        content = new FollowingContentLazyColumnLambda(context, layoutState, updatableState, model, scope);
                        composerImpl.o0(content);
                    }
                    androidx.compose.foundation.lazy.t_2.a(modifier, lazyListState, null, null, null, null, false, null, (xq.k) content, composer, 6, 508);
                } else {
                    // Reached when U returns false; nothing is built or passed on this pass.
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }

    /**
     * Kind 0 constructor. Its first five arguments are stored in the order VideoItemView takes
     * them.
     */
    public FollowingContentLayout(Modifier modifier, MutableState mutableState, VideoPlayerModel videoPlayerModel, xq.k onFirst, xq.k onSecond, int flags) {
        this.kind = 0;
        this.first = modifier;
        this.second = mutableState;
        this.third = videoPlayerModel;
        this.fourth = onFirst;
        this.fifth = onSecond;
    }
}
