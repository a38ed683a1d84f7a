/*
 * Creates one a_2 when the class loads, so every reader of composableLambda shares that single
 * instance.
 */
package com.transsion.tecnospot.model.indep;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$IndependentSiteLoginModelKt {

    public static final androidx.compose.runtime.internal.a_2 composableLambda;

    static {
        composableLambda = new androidx.compose.runtime.internal.a_2(-1656762560, new o0_2(12), false);
    }
}
