/*
 * Composable wrapper around a stored a_2 content lambda. Each of the three branches does the same
 * thing: when U accepts the flags it invokes content with the composer and 0, otherwise it calls
 * X. The variant only picks which identical branch runs.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotContentWrapper implements Function2 {
    /**
     * Any int is accepted. 0 and 1 have their own branches and every other value uses the default,
     * but all three behave the same.
     */
    private final int variant;
    public final a_2 content;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    // The incoming flags are not forwarded; content always receives 0 as its
                    // second argument.
                    this.content.invoke(composer, 0);
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    this.content.invoke(composer2, 0);
                } else {
                    composerImpl2.X();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.U(intValue3 & 1, (intValue3 & 3) != 2)) {
                    this.content.invoke(composer3, 0);
                } else {
                    composerImpl3.X();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Content comes first and the variant second; neither is checked.
     */
    public SlotContentWrapper(a_2 a_2Var, int i) {
        this.variant = i;
        this.content = a_2Var;
    }
}
