/*
 * Single composable function: f0 with a fixed number, then the U check, then an ActivityPageLambda
 * holding the incoming flags is attached to the scope from t.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.o1_2;

import com.transsion.tecnospot.ui.activity.ActivityPageLambda;

public final class ProductCategoryPageKt {

    // Emits no content; only registers itself for recomposition.
    public static final void ProductCategoryPage(Composer composer, final int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.f0(2136785857);
        // X runs only when U returns false; i of 0 makes the second argument false.
        if (!composerImpl.U(i & 1, i != 0)) {
            composerImpl.X();
        }
        o1_2 scope = composerImpl.t();
        if (scope != null) {
            // Skipped when t returns null; otherwise field d gets i with selector 7.
            scope.d = new ActivityPageLambda(i, 7, (byte) 0);
        }
    }
}
