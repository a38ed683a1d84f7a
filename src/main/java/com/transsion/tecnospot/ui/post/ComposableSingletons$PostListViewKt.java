/*
 * Holds two composable lambda wrappers created once at class initialization from
 * ComposeLambdaDispatcher selectors 14 and 15, each paired with a fixed int key.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;

public abstract class ComposableSingletons$PostListViewKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;

    static {
        lambda1 = new a_2(-1351175967, new ComposeLambdaDispatcher(14), false);
        lambda2 = new a_2(-1518528168, new ComposeLambdaDispatcher(15), false);
    }
}
