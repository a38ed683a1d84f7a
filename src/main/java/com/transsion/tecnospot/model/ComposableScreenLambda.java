/*
 * A two-argument callable whose variant picks the screen: 0 composes MinePageV2 with false, and
 * any other value composes MessagesPage with 0 and null. Both branches decode the int flag word
 * the same way and return jq.v_2.a.
 */
package com.transsion.tecnospot.model;

import com.transsion.tecnospot.ui.member.MessagesPageKt;
import com.transsion.tecnospot.ui.member.MinePageV2Kt;

public final class ComposableScreenLambda implements xq.n_2 {
    public final int variant;

    public ComposableScreenLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        switch (this.variant) {
            case 0: {
                // Skips composition when nothing changed
                boolean shouldCompose = (changed & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, shouldCompose)) {
                    MinePageV2Kt.MinePageV2(false, composer, 0, 1);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            // Every variant other than 0 lands here, not only 1.
            default: {
                // Only the low two bits count: changed 2 gives false, while 0, 1 or 3 give true.
                boolean shouldCompose = (changed & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, shouldCompose)) {
                    MessagesPageKt.MessagesPage(0, null, composer, 0, 3);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
