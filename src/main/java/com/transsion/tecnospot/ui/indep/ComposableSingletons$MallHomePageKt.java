/*
 * Two shared static values, each created once when the class initializes from a fixed number, a
 * material3 internal a_2 built with 22 or 23, and false.
 */
package com.transsion.tecnospot.ui.indep;

public abstract class ComposableSingletons$MallHomePageKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1;
    public static final androidx.compose.runtime.internal.a_2 lambda2;

    static {
        lambda1 = new androidx.compose.runtime.internal.a_2(897880095, new androidx.compose.material3.internal.a_2(22), false);
        lambda2 = new androidx.compose.runtime.internal.a_2(-198108196, new androidx.compose.material3.internal.a_2(23), false);
    }

}
