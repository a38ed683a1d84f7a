/*
 * Calls TicketLayout_raHPLZ4 again with every value captured at construction, in the same order.
 * The stored changed value goes through p_2.K with its lowest bit set, e.g. 2 becomes 3, while
 * defaultFlags is passed unchanged.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TicketLayoutWrapper implements xq.n_2 {
    public final Modifier modifier;
    public final long background;
    public final float elevation;
    public final xq.k onClick;
    public final xq.n_2 topContent;
    public final xq.n_2 bottomContent;
    public final int changed;
    public final int defaultFlags;

    public TicketLayoutWrapper(Modifier modifier, long background, float elevation, xq.k onClick,
            xq.n_2 topContent, xq.n_2 bottomContent, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.background = background;
        this.elevation = elevation;
        this.onClick = onClick;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
        CouponsPage2Kt.TicketLayout_raHPLZ4(modifier, background, elevation, onClick, topContent, bottomContent,
                composer, updatedChanged, defaultFlags);
        return jq.v_2.a;
    }
}
