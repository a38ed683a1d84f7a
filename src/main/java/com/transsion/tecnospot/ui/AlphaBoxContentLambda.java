/*
 * Builds a composable body from a numeric state holder and a content lambda. Each run reads
 * alpha's number and passes it through ob.f_2.a and y0_2.h.a, then hands content, wrapped as
 * ComposableWrapperLambda kind 2, to p_2.a.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p2_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.ui.platform.y0_2;

public final class AlphaBoxContentLambda implements xq.n_2 {
    public final z0_2 alpha;
    public final xq.n_2 content;

    public AlphaBoxContentLambda(z0_2 alpha, xq.n_2 content) {
        this.alpha = alpha;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        final Composer composer = (Composer) composerObject;
        int changedFlags = (Integer) changedObject;
        p2_2 defaultCompositionLocal = UtilKt.defaultCompositionLocal;
        // Only the low two bits matter here. Flags 6 (binary 110) give 6 & 3 = 2, so skippable is
        // false, while 7 gives 3 and true.
        boolean skippable = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        g0_2 composerImpl = (g0_2) composer;
        // Runs the content unless the composer can skip this group.
        if (composerImpl.U(forceFlag, skippable)) {
            // alpha must hold a Number, otherwise this cast throws ClassCastException before
            // anything is composed.
            androidx.compose.runtime.p_2.a(y0_2.h.a(ob.f_2.a(((Number) alpha.getValue()).floatValue())), e2.b.d(1227756265, true, new ComposableWrapperLambda(2, content), composer), composer, 56);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
