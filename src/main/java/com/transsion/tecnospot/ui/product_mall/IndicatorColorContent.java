/*
 * Stores the arguments of one of five indicator drawing calls and replays the call chosen by kind
 * when invoke receives a composer. Kind 0 calls WidgetKt.IndicatorColor2, and kinds 1 to 3 call
 * the colour, normal and worm indicators from BannerKt. Any other kind reaches the smooth
 * indicator. The first constructor fixes kind at 4, and the second takes it as a parameter. Both
 * take the same values, but the first lists dotSize before selectedIndex and the second lists them
 * the other way round.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.ui.widget.BannerKt;

public final class IndicatorColorContent implements xq.n_2 {
    /**
     * Picks the branch in invoke: 0 to 3 select a named indicator, and every other value,
     * including the 4 set by the first constructor, falls to the default branch.
     */
    public final int kind;
    public final int count;
    public final float dotSize;
    public final int selectedIndex;
    public final float spacing;
    public final float strokeWidth;
    public final long color;
    public final androidx.compose.ui.graphics.w0_2 brush;
    public final int flags;
    public final int $$changed;

    // Always renders the smooth indicator
    public IndicatorColorContent(int count, float dotSize, int selectedIndex, float spacing, float strokeWidth,
            long color, androidx.compose.ui.graphics.w0_2 brush, int flags, int changed) {
        this.kind = 4;
        this.count = count;
        this.dotSize = dotSize;
        this.selectedIndex = selectedIndex;
        this.spacing = spacing;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.brush = brush;
        this.flags = flags;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    // Each branch casts the second argument to Integer and unboxes it only as a
                    // check. A non-Integer throws ClassCastException, and null throws
                    // NullPointerException, before any indicator is drawn.
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    // The stored changed bits get their lowest bit set before p_2.K, so 0 becomes
                    // 1 and 6 becomes 7. The flags field goes through untouched in every branch.
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    WidgetKt.IndicatorColor2_eABXYJw(this.count, this.selectedIndex, this.dotSize, this.spacing,
                            this.strokeWidth, this.color, this.brush, this.flags, composer, changedFlags);
                    break;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    BannerKt.IndicatorColor_eABXYJw(this.count, this.selectedIndex, this.dotSize, this.spacing,
                            this.strokeWidth, this.color, this.brush, this.flags, composer, changedFlags);
                    break;
                }
            case 2:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    BannerKt.IndicatorNormal_eABXYJw(this.count, this.selectedIndex, this.dotSize, this.spacing,
                            this.strokeWidth, this.color, this.brush, this.flags, composer, changedFlags);
                    break;
                }
            case 3:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    BannerKt.IndicatorWorm_eABXYJw(this.count, this.selectedIndex, this.dotSize, this.spacing,
                            this.strokeWidth, this.color, this.brush, this.flags, composer, changedFlags);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    ((Integer) o2).intValue();
                    int changedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                    // Unlike the four other branches, the smooth indicator receives dotSize before
                    // selectedIndex, which matches the parameter order of the first constructor.
                    BannerKt.IndicatorSmooth_eABXYJw(this.count, this.dotSize, this.selectedIndex, this.spacing,
                            this.strokeWidth, this.color, this.brush, this.flags, composer, changedFlags);
                    break;
                }
        }
        return jq.v_2.a;
    }

    /**
     * Takes selectedIndex before dotSize plus an explicit kind, the order the four named indicator
     * calls use. Passing 4 or more here gives the same smooth indicator as the first constructor.
     */
    public IndicatorColorContent(int count, int selectedIndex, float dotSize, float spacing, float strokeWidth,
            long color, androidx.compose.ui.graphics.w0_2 brush, int flags, int changed, int kind) {
        this.kind = kind;
        this.count = count;
        this.selectedIndex = selectedIndex;
        this.dotSize = dotSize;
        this.spacing = spacing;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.brush = brush;
        this.flags = flags;
        this.$$changed = changed;
    }
}
