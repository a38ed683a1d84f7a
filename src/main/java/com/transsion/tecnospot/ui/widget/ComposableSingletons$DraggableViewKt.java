/*
 * Creates one shared a_2 wrapper at class initialization, pairing a fixed integer key with a
 * ComposeLambdaDispatcher built with selector 16 and the flag false.
 */
package com.transsion.tecnospot.ui.widget;

import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher;

public abstract class ComposableSingletons$DraggableViewKt {
    public static final androidx.compose.runtime.internal.a_2 slot1;

    static {
        ComposeLambdaDispatcher block1 = new ComposeLambdaDispatcher(16);
        slot1 = new androidx.compose.runtime.internal.a_2(777000612, block1, false);
    }
}
