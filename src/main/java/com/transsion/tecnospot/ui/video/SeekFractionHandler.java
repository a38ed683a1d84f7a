/*
 * Turns a pointer offset into its position as a share of the stored width and hands that Float to
 * onFraction.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.MutableState;

public final class SeekFractionHandler implements xq.k {
    public final xq.k onFraction;
    public final boolean reverse;
    public final MutableState width;

    public SeekFractionHandler(xq.k onFraction, boolean reverse, MutableState width) {
        this.onFraction = onFraction;
        this.reverse = reverse;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {
        j2.a_2 offset = (j2.a_2) obj;
        // x coordinate is packed in the upper 32 bits; in reverse mode it is measured from the right edge
        float position = this.reverse ? VideoDetailPageKt.floatFromState(this.width) - Float.intBitsToFloat((int) (offset.a >> 32)) : Float.intBitsToFloat((int) (offset.a >> 32));
        // Example with width 200 and x 50: the quotient is 0.25, or 0.75 in reverse mode, before
        // ob.k.N gets it with 0 and 1. A width of 0 makes the quotient infinite, or NaN when the
        // position is also 0.
        Float fraction = ob.k.N(position / VideoDetailPageKt.floatFromState(this.width), 0.0f, 1.0f);
        this.onFraction.invoke(fraction);
        return jq.v_2.a;
    }
}
