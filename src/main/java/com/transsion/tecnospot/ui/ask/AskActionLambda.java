/*
 * Bundles three no-argument actions into one class: the constructor stores a target and a kind,
 * and invoke() switches on the kind to decide how to cast and use the target. Kind 0 passes a new
 * AskPageKt$UgcItemView$1$1$1 to d0.w with the target as scope, kind 1 reads a value through a
 * BannerState, and any other kind finishes the target when it is an Activity.
 */
package com.transsion.tecnospot.ui.ask;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.ui.widget.BannerState;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;

public final class AskActionLambda implements xq.a_2 {

    /**
     * Any value other than 0 or 1 takes the Context branch, so the target must match the kind or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public AskActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        v_2 unit = v_2.a;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) target;
                p2_2 LocalBannerStateImpl1 = AskPageKt.LocalBannerState;
                d0.w(scope, null, null, new AskPageKt$UgcItemView$1$1$1(null), 3);
                return unit;
            }
            case 1: {
                BannerState state = (BannerState) target;
                p2_2 LocalBannerStateImpl = AskPageKt.LocalBannerState;
                // Unlike the other branches, this returns whatever the call produces rather than
                // v_2.a.
                return state.pageState.d.f();
            }
            default: {
                Context context = (Context) target;
                // A Context that is not an Activity is left untouched, so this branch then does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return unit;
            }
        }
    }
}
