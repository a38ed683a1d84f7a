/*
 * Composes MedalPreviewDialog for one Medal, with kind chosen by the constructor. Kind 0 runs only
 * when the composer's check passes and otherwise calls X. Kind 1 calls the dialog directly with
 * fixed flags.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.Medal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MedalListLambda implements Function2 {
    public final int kind;
    public final Medal medal;

    /**
     * The one-argument constructor gives kind 0.
     */
    public MedalListLambda(Medal medal) {
        kind = 0;
        this.medal = medal;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer changedValue = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    int changed = changedValue;
                    // As elsewhere, changed 2 or 6 makes shouldRun false, while changed 3 makes it
                    // true and sets forceFlag to 1.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        MedalListPageKt.MedalPreviewDialog(medal, composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kind 1 skips the U check entirely and passes the result of K(1) as flags.
                    int flags = androidx.compose.runtime.p_2.K(1);
                    MedalListPageKt.MedalPreviewDialog(medal, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The two-argument constructor sets kind 1.
     */
    public MedalListLambda(Medal medal, int changed) {
        kind = 1;
        this.medal = medal;
    }
}
