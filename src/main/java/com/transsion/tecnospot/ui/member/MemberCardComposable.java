/*
 * Wraps a member-card composable call as a two-argument function: kind 0 draws
 * MemberCardSimplified and any other kind draws MemberCard, each with the stored member class and
 * growth points and the composer taken from the first argument.
 */
package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.model.MemberClass2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MemberCardComposable implements Function2 {
    public final int kind;
    public final MemberClass2 memberClass;
    public final int growthPoints;
    public final int changed;

    public MemberCardComposable(MemberClass2 memberClass2, int i, int i2, int i3) {
        this.kind = i3;
        this.memberClass = memberClass2;
        this.growthPoints = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The second argument is ignored, and the stored changed flags get bit 0 set
                // (changed | 1) before p_2.K receives them; e.g. stored 4 becomes 5.
                MemberCardKt.MemberCardSimplified(this.memberClass, this.growthPoints, (androidx.compose.runtime.j_2) obj, androidx.compose.runtime.p_2.K(this.changed | 1));
                return Unit.INSTANCE;
            default:
                MemberCardKt.MemberCard(this.memberClass, this.growthPoints, (androidx.compose.runtime.j_2) obj, androidx.compose.runtime.p_2.K(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
