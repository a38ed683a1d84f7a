/*
 * Adapts a one-argument function to java.util.function.Predicate by invoking it on the tested item
 * and unboxing its Boolean result. The type field decides which class the function is cast to
 * before the call.
 */
package com.transsion.tecnospot.ui.post;

import java.util.function.Predicate;

/** Predicate that delegates to one of several boolean lambdas, chosen by {@code type}. */
public final class SwitchPredicate implements Predicate {
    public final int type;
    public final xq.k function;

    public SwitchPredicate(int i, xq.k function) {
        this.type = i;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        // Types 2, 3 and 4 cast to PostActionLambda3, while 0, 1 and any other value, for example
        // 9, cast to c_2. A function of another class throws ClassCastException, and a null result
        // throws when unboxed.
        switch (this.type) {
            case 0:
                return ((Boolean) ((androidx.compose.foundation.text.c_2) this.function).invoke(item)).booleanValue();
            case 1:
                return ((Boolean) ((androidx.compose.foundation.text.c_2) this.function).invoke(item)).booleanValue();
            case 2:
                return ((Boolean) ((PostActionLambda3) this.function).invoke(item)).booleanValue();
            case 3:
                return ((Boolean) ((PostActionLambda3) this.function).invoke(item)).booleanValue();
            case 4: {
                PostActionLambda3 postActionLambda3 = (PostActionLambda3) this.function;
                androidx.compose.runtime.p2_2 eventManagerLocal = PostListViewKt.LocalPostEventManager;
                return ((Boolean) postActionLambda3.invoke(item)).booleanValue();
            }
            default: {
                androidx.compose.foundation.text.c_2 textPredicate = (androidx.compose.foundation.text.c_2) this.function;
                androidx.compose.runtime.p2_2 eventManagerLocal = PostListViewKt.LocalPostEventManager;
                return ((Boolean) textPredicate.invoke(item)).booleanValue();
            }
        }
    }
}
