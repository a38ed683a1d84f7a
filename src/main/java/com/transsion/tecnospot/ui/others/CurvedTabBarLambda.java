package com.transsion.tecnospot.ui.others;

/**
 * Stores all twelve inputs of one CurvedTabBarKt.CurvedTabBar___MWjxE call and repeats that call
 * each time invoke runs, with arg1 cast to the composer. Every field is final and set once in the
 * constructor, so each call uses the same modifier, color, flag, shape, alignment, three
 * dimensions and two slot lambdas. Only the flags argument is derived, from changed with bit 0
 * set. defaults passes through untouched.
 */
public final class CurvedTabBarLambda implements xq.n_2 {
    public final androidx.compose.ui.o_2 modifier;
    public final long color;
    public final boolean flag;
    public final float firstDimension;
    public final float secondDimension;
    public final h3.f_2 shape;
    public final androidx.compose.ui.d_2 alignment;
    public final float thirdDimension;
    public final xq.n_2 firstSlot;
    public final xq.n_2 secondSlot;
    public final int changed;
    public final int defaults;

    public CurvedTabBarLambda(
        androidx.compose.ui.o_2 modifier,
        long color,
        boolean flag,
        float firstDimension,
        float secondDimension,
        h3.f_2 shape,
        androidx.compose.ui.d_2 alignment,
        float thirdDimension,
        xq.n_2 firstSlot,
        xq.n_2 secondSlot,
        int changed,
        int defaults
    ) {
        this.modifier = modifier;
        this.color = color;
        this.flag = flag;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.shape = shape;
        this.alignment = alignment;
        this.thirdDimension = thirdDimension;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a composer and arg2 a non-null Integer, or the cast and the unboxing throw
        // before the call is reached.
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
        ((Integer) arg2).intValue();
        int updateChangedFlags = androidx.compose.runtime.p_2.K(this.changed | 1);
        // Argument order must match the callee's parameters exactly. The three floats share one
        // type, so swapping firstDimension, secondDimension or thirdDimension still compiles but
        // passes the wrong sizes.
        CurvedTabBarKt.CurvedTabBar___MWjxE(
                this.modifier,
                this.color,
                this.flag,
                this.firstDimension,
                this.secondDimension,
                this.shape,
                this.alignment,
                this.thirdDimension,
                this.firstSlot,
                this.secondSlot,
                composer,
                updateChangedFlags,
                this.defaults
        );
        return jq.v_2.a;
    }
}
