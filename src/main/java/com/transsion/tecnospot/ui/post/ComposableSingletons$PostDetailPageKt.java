/*
 * Holds two composable lambda wrappers built once at class initialization: one from
 * ComposeLambdaDispatcher selector 13, the other from k selector 7, each with its own fixed int
 * key.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.foundation.text.contextmenu.internal.k;
import androidx.compose.runtime.internal.a_2;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;

public abstract class ComposableSingletons$PostDetailPageKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;

    static {
        lambda1 = new a_2(145520411, new ComposeLambdaDispatcher(13), false);
        lambda2 = new a_2(-1442180951, new k(7), false);
    }
}
