/*
 * Emits a horizontal spacer of width space through the composer, unless a bit-mask test on changed
 * leads to the X() branch, and then stores an object built from space and changed in the scope
 * from t() when that scope is not null.
 */
package com.lt.compose_views.other;

import androidx.compose.foundation.layout.d_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.o1_2;
import androidx.compose.ui.l_2;

public abstract class SpacerKt {
    /**
     * Horizontal spacer whose width is the given space.
     */
    public static final void HorizontalSpace(int space, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.f0(-2041568133);
        // skip when the space is unchanged and recomposition may be skipped
        int dirty = (changed & 0xe) == 0 ? (composerImpl.d(space) ? 4 : 2) | changed : changed;
        // Example: with changed = 0 and d(space) true, dirty is 4 and 4 & 0xb is 0, so the spacer
        // is emitted; with d(space) false, dirty is 2, and G() alone picks between X() and
        // emitting.
        if ((dirty & 0xb) == 2 && composerImpl.G()) {
            composerImpl.X();
        } else {
            d_2.g(composerImpl, n2_2.n(l_2.a, space));
        }
        o1_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new SpaceKt$HorizontalSpace$1(space, changed);
        }
    }
}
