/*
 * One shared static value, created at class load from a fixed number, a material3 internal a_2
 * built with 25, and false.
 */
package com.transsion.tecnospot.ui.indep;

public abstract class ComposableSingletons$ProductSelectorPageKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-1229548683, new androidx.compose.material3.internal.a_2(25), false);
}
