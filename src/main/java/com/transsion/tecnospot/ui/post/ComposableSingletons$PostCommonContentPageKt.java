/*
 * Holds two composable lambda wrappers built once at class initialization, each pairing a fixed
 * int key with a k instance made from selector 5 or 6.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.foundation.text.contextmenu.internal.k;
import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$PostCommonContentPageKt {
    public static final a_2 lambda1;
    public static final a_2 lambda2;

    static {
        lambda1 = new a_2(187458701, new k(5), false);
        lambda2 = new a_2(-1667801674, new k(6), false);
    }
}
