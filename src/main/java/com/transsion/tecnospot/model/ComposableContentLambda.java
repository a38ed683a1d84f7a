/*
 * A three-argument callable that ignores its first argument and casts the second and third to a
 * composer and an int flag word. Depending on composerImpl.U, it either calls layout.r.a with a
 * value built by foundation.j_2.e or calls composerImpl.X.
 */
package com.transsion.tecnospot.model;

import androidx.compose.foundation.layout.n2_2;

public final class ComposableContentLambda implements xq.o_2 {
    @Override
    public final Object invoke(Object value, Object $composer, Object changed) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) $composer;
        // 0x11 is 17, so the test below is false for changed 16 and true for 0 or 17.
        int changedFlags = (Integer) changed;
        // Skips composition when nothing changed
        boolean shouldCompose = (changedFlags & 0x11) != 16;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        if (composerImpl.U(changedFlags & 1, shouldCompose)) {
            androidx.compose.foundation.layout.r.a(androidx.compose.foundation.j_2.e(n2_2.c,
                    androidx.compose.ui.graphics.v_2.b, androidx.compose.ui.graphics.e0.b_3), composer, 6);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
