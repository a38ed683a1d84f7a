/*
 * Holds three values built once at class load, each wrapping one lambda instance with a fixed int
 * key.
 */
package com.transsion.tecnospot.model;

public abstract class ComposableSingletons$SpecialUtilKt {
    public static final androidx.compose.runtime.internal.a_2 lambda1 = new androidx.compose.runtime.internal.a_2(-747810747, new ComposableScreenLambda(0), false);

    static {
        // Runs after lambda1's initializer; Java lets these blank finals be assigned here, ahead
        // of their declarations.
        lambda2 = new androidx.compose.runtime.internal.a_2(1628449789, new ComposableScreenLambda(1), false);
        lambda3 = new androidx.compose.runtime.internal.a_2(756013371, new ComposableContentLambda(), false);
    }

    public static final androidx.compose.runtime.internal.a_2 lambda2;
    public static final androidx.compose.runtime.internal.a_2 lambda3;
}
