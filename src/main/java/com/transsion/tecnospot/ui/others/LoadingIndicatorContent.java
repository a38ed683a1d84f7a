/*
 * Replays one OsDialogKt loading-indicator composable with a stored color, flags and mask when
 * invoked as a composable body. Mode 0 calls LoadingIndicatorNonLinear_dhasg_w, mode 1 calls
 * LinearLoadingIndicator_dhasg_w, and any other value calls OsLoadingView_dhasg_w.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoadingIndicatorContent implements Function2 {
    public final int mode;
    public final androidx.compose.ui.graphics.v_2 color;
    public final int changed;
    /**
     * The mask is forwarded unchanged as the last argument of whichever function the mode selects.
     */
    public final int mask;

    public LoadingIndicatorContent(androidx.compose.ui.graphics.v_2 color, int changed, int mask, int mode) {
        this.mode = mode;
        this.color = color;
        this.changed = changed;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        // Both casts run before the switch, so a wrong first or second argument throws in every
        // mode; the Integer's value is read and then dropped.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (mode) {
            case 0:
                {
                    // Every branch passes K(changed | 1). For example, changed 2 enters K as 3.
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    OsDialogKt.LoadingIndicatorNonLinear_dhasg_w(this.color, composer, flags, this.mask);
                    break;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    OsDialogKt.LinearLoadingIndicator_dhasg_w(this.color, composer, flags, this.mask);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    OsDialogKt.OsLoadingView_dhasg_w(this.color, composer, flags, this.mask);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
