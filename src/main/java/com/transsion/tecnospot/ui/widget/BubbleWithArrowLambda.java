/*
 * Keeps the arguments of Bubble2Kt.BubbleWithArrow_ag6OXDM, including a nested content callback,
 * and issues that call again with them whenever invoke runs. The first invoke argument becomes the
 * composer parameter; the second is unboxed as an Integer and its value dropped.
 */
package com.transsion.tecnospot.ui.widget;

public final class BubbleWithArrowLambda implements xq.n_2 {
    public final long bubbleColor;
    public final androidx.compose.ui.o_2 modifier;
    public final long borderColor;
    public final androidx.compose.ui.graphics.w0_2 shape;
    public final float elevation;
    public final boolean isSelected;
    public final boolean isArrowTop;
    /**
     * showArrow and showBorder are boxed Boolean fields, so they may hold null; they are passed on
     * as they are, without unboxing here.
     */
    public final Boolean showArrow;
    public final Boolean showBorder;
    public final xq.n_2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public BubbleWithArrowLambda(long bubbleColor, androidx.compose.ui.o_2 modifier, long borderColor,
                                 androidx.compose.ui.graphics.w0_2 shape, float elevation, boolean isSelected,
                                 boolean isArrowTop, Boolean showArrow, Boolean showBorder,
                                 xq.n_2 content, int changedFlags, int defaultFlags) {
        this.bubbleColor = bubbleColor;
        this.modifier = modifier;
        this.borderColor = borderColor;
        this.shape = shape;
        this.elevation = elevation;
        this.isSelected = isSelected;
        this.isArrowTop = isArrowTop;
        this.showArrow = showArrow;
        this.showBorder = showBorder;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).intValue();
        // changedFlags with bit 0 forced on (2 becomes 3) is run through p_2.K, while defaultFlags
        // goes to the last parameter untouched.
        int changed = androidx.compose.runtime.p_2.K(changedFlags | 1);
        Bubble2Kt.BubbleWithArrow_ag6OXDM(this.bubbleColor, this.modifier, this.borderColor, this.shape, this.elevation, this.isSelected, this.isArrowTop, this.showArrow, this.showBorder, this.content, composer, changed, this.defaultFlags);
        return jq.v_2.a;
    }
}
