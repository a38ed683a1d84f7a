/*
 * Holds every argument of UtilKt.ErrorView_uDo3WH8 and replays the call with the Composer it is
 * invoked with. The Integer argument is cast and unboxed, but its value is not used.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.o_2;

public final class ErrorViewLambda implements xq.n_2 {
    public final o_2 modifier;
    public final String message;
    public final Throwable cause;
    public final long duration;
    public final xq.a_2 onRetry;
    public final int changed;
    public final int defaults;

    public ErrorViewLambda(o_2 modifier, String message, Throwable cause, long duration, xq.a_2 onRetry, int changed, int defaults) {
        this.modifier = modifier;
        this.message = message;
        this.cause = cause;
        this.duration = duration;
        this.onRetry = onRetry;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        final Composer it = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // changed is ORed with 1 before p_2.K, so 4 becomes 5, while defaults is forwarded
        // unchanged.
        UtilKt.ErrorView_uDo3WH8(modifier, message, cause, duration, onRetry, it, p_2.K(changed | 1), defaults);
        return jq.v_2.a;
    }
}
