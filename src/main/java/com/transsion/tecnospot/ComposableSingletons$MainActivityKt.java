/*
 * Builds one static value when the class loads, from a fixed numeric key, an o0_2 instance and
 * false; every use shares it.
 */
package com.transsion.tecnospot;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$MainActivityKt {

    public static final androidx.compose.runtime.internal.a_2 mainActivityContent;

    static {
        mainActivityContent = new androidx.compose.runtime.internal.a_2(483624571, new o0_2(11), false);
    }
}
