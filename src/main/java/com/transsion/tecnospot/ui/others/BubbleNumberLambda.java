package com.transsion.tecnospot.ui.others;

/**
 * Holds the arguments of one MinePageKt.BubbleNumberView call so that invoke can repeat that call
 * later, taking the composer from arg1. Whatever value kind holds, both branches make the same
 * call. layoutScope, number, dimension and defaults are passed unchanged, and changed is passed
 * with its lowest bit forced on. arg2 is unboxed, so it must be a non-null Integer, but its value
 * does not reach the call.
 */
public final class BubbleNumberLambda implements xq.n_2 {
    public final int kind;
    public final androidx.compose.foundation.layout.v_2 layoutScope;
    public final Number number;
    public final float dimension;
    public final int changed;
    public final int defaults;

    public BubbleNumberLambda(androidx.compose.foundation.layout.v_2 layoutScope, Number number, float dimension, int changed, int defaults, int kind) {
        this.kind = kind;
        this.layoutScope = layoutScope;
        this.number = number;
        this.dimension = dimension;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                // changed | 1 always sets bit 0 before p_2.K sees it, so 4 becomes 5 and 5 stays
                // 5.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
                MinePageKt.BubbleNumberView(this.layoutScope, this.number, this.dimension, composer, updateChangedFlags, this.defaults);
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                int updateChangedFlags2 = androidx.compose.runtime.p_2.K(this.changed | 1);
                MinePageKt.BubbleNumberView(this.layoutScope, this.number, this.dimension, composer2, updateChangedFlags2, this.defaults);
                return jq.v_2.a;
        }
    }
}
