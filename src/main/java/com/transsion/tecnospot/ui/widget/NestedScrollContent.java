/*
 * Holds the arguments of one nested scroll view call and replays them against a supplied composer,
 * choosing the horizontal or vertical composable by orientation. Both variants forward the same
 * modifier, state, content and footer. Both OR bit 1 into $$changed before passing it through
 * p_2.K and pass $$changed1 unchanged.
 */
package com.transsion.tecnospot.ui.widget;

public final class NestedScrollContent implements xq.n_2 {
    public final int orientation;
    public final androidx.compose.ui.o_2 $modifier;
    public final NestedScrollViewState $scrollState;
    public final xq.n_2 $content;
    public final xq.n_2 $footer;
    public final int $$changed;
    public final int $$changed1;

    public NestedScrollContent(androidx.compose.ui.o_2 $modifier2, NestedScrollViewState $scrollState2, xq.n_2 content, xq.n_2 footer, int $$changed2, int $$changed12, int i) {
        this.orientation = i;
        this.$modifier = $modifier2;
        this.$scrollState = $scrollState2;
        this.$content = content;
        this.$footer = footer;
        this.$$changed = $$changed2;
        this.$$changed1 = $$changed12;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0 selects HorizontalNestedScrollView; 1 and every other int, negatives included,
        // select the vertical one.
        switch (this.orientation) {
            case 0:
                invokeHorizontal((androidx.compose.runtime.j_2) p1, ((Integer) p2).intValue());
                return jq.v_2.a;
            default:
                invokeVertical((androidx.compose.runtime.j_2) p1, ((Integer) p2).intValue());
                return jq.v_2.a;
        }
    }

    public final void invokeHorizontal(androidx.compose.runtime.j_2 $composer, int $force) {
        // $force is ignored, so each replay depends only on the stored fields.
        NestedScrollKt.HorizontalNestedScrollView(this.$modifier, this.$scrollState, this.$content, this.$footer, $composer, androidx.compose.runtime.p_2.K(this.$$changed | 1), this.$$changed1);
    }

    public final void invokeVertical(androidx.compose.runtime.j_2 $composer, int $force) {
        NestedScrollKt.VerticalNestedScrollView(this.$modifier, this.$scrollState, this.$content, this.$footer, $composer, androidx.compose.runtime.p_2.K(this.$$changed | 1), this.$$changed1);
    }
}
