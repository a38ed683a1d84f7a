/*
 * Turns a reported size into a negative offset and stores it in offsetState as an h3.f_2. The
 * height is passed through measurer.Z, then subtracted, together with an 8 margin, from maxOffset.
 * The result is floored at 0, capped and negated. Branch 0 caps at maxOffset / 2.5, and any other
 * index caps at maxOffset / 3.
 */
package com.transsion.tecnospot.ui.others;

public final class ScrollOffsetUpdater implements xq.k {
    public final int caseIndex;
    public final float maxOffset;
    public final h3.c_2 measurer;
    public final androidx.compose.runtime.z0_2 offsetState;

    public ScrollOffsetUpdater(float maxOffset, h3.c_2 measurer, androidx.compose.runtime.z0_2 offsetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.maxOffset = maxOffset;
        this.measurer = measurer;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;

        h3.l_2 event = (h3.l_2) obj;
        switch (caseIndex) {
            case 0: {
                float maxOffset = this.maxOffset;
                // lower 32 bits of the packed size hold the height
                int hi = (int) (event.a & 4294967295L);
                float margin = 8;
                float measured = measurer.Z(hi);
                float baseOffset = maxOffset - measured - margin;
                float factor = maxOffset / 2.5F;
                float safeMax = Math.max(0.0F, baseOffset);
                // With maxOffset 300 and Z giving 100, the room is 192 and the cap is 120, so the
                // state gets -120. If Z gives 295, the room floors at 0 and the state gets -0.0.
                float shifted = -Math.min(factor, safeMax);
                offsetState.setValue(new h3.f_2(shifted));
                break;
            }
            default: {
                float maxOffset = this.maxOffset;
                int hi = (int) (event.a & 4294967295L);
                float offsetValue = maxOffset - measurer.Z(hi) - 8;
                float safeMax = Math.max(0.0F, offsetValue);
                // The same maxOffset of 300 gives a cap of 100 here, so Z at 100 yields -100.
                float shifted = -Math.min(maxOffset / 3, safeMax);
                offsetState.setValue(new h3.f_2(shifted));
                break;
            }
        }
        return jq.v_2.a;
    }
}
