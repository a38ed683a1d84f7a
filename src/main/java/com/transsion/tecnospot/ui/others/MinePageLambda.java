package com.transsion.tecnospot.ui.others;

/**
 * Repeats a composable call with a stored modifier, state holder and content lambda:
 * MinePageKt.BannerPager when kind is 0 and MinePageKt.MenuList for any other kind. Both branches
 * take the composer from arg1 and pass p_2.K(7) as flags, a fixed value that is not derived from
 * any stored input. arg2 is unboxed, so it must be a non-null Integer, but its value is not
 * forwarded.
 */
public final class MinePageLambda implements xq.n_2 {
    // 0 restarts the banner pager, otherwise the menu list
    public final int kind;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.runtime.z0_2 state;
    public final xq.n_2 content;

    public MinePageLambda(androidx.compose.ui.o_2 modifier, androidx.compose.runtime.z0_2 state, xq.n_2 content, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                // modifier, state and content go in the same order to both callees, so both must
                // accept them in that order.
                MinePageKt.BannerPager(
                        this.modifier,
                        this.state,
                        this.content,
                        composer,
                        androidx.compose.runtime.p_2.K(7)
                );
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                MinePageKt.MenuList(
                        this.modifier,
                        this.state,
                        this.content,
                        composer2,
                        androidx.compose.runtime.p_2.K(7)
                );
                return jq.v_2.a;
        }
    }
}
