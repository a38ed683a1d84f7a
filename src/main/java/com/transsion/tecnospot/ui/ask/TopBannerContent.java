/*
 * Replays a call to AskPageKt.TopBanner with the captured pending value state, the composer passed
 * in and flags derived from the captured changed value. All five branches run the same code, so
 * any variant, including values past 3, gives the same call.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.PendingValueState;

import jq.v_2;

public final class TopBannerContent implements xq.n_2 {
    public final int variant;
    public final PendingValueState pendingValueState;
    public final int changed;

    /**
     * Argument order is (state, changed, variant); both ints are plain int, so swapping them
     * compiles.
     */
    public TopBannerContent(PendingValueState pendingValueState, int changed, int variant) {
        this.variant = variant;
        this.pendingValueState = pendingValueState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int variant = this.variant;
        // Both arguments are cast before the switch, so a non-Composer first argument, or a
        // non-Integer or null second one, throws before TopBanner runs; the integer's value is
        // ignored.
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).intValue();
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 0:
                {
                    // changed | 1 sets bit 0: changed 4 gives K(5), and changed 5 also gives K(5).
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.TopBanner(pendingValueState, composer2, flags);
                    break;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.TopBanner(pendingValueState, composer2, flags);
                    break;
                }
            case 2:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.TopBanner(pendingValueState, composer2, flags);
                    break;
                }
            case 3:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.TopBanner(pendingValueState, composer2, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.TopBanner(pendingValueState, composer2, flags);
                    break;
                }
        }
        return v_2.a;
    }
}
