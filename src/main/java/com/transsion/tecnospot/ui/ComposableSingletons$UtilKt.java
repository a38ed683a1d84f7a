/*
 * Holds one static a_2 instance, built once when the class loads, that wraps an r(1) function.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.foundation.text.selection.r;

public abstract class ComposableSingletons$UtilKt {
    public static final androidx.compose.runtime.internal.a_2 contentLambda =
            new androidx.compose.runtime.internal.a_2(-488946098, new r(1), false);
}
