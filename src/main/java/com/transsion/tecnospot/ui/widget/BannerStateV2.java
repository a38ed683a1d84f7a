package com.transsion.tecnospot.ui.widget;

import co.touchlab.kermit.Severity;

/**
 * Pager state for a banner. When infinite is on, virtual page indexes are mapped back onto real
 * pages.
 */
public final class BannerStateV2 {
    public final xq.a_2 pageCount;
    public final androidx.compose.foundation.pager.c_2 pagerState;
    public final androidx.compose.runtime.z0_2 infiniteEnabled;

    public BannerStateV2(boolean infinite, xq.a_2 pageCount) {
        this.pageCount = pageCount;
        androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
        Severity severity = Severity.Debug;
        // The debug line is logged only when this severity comparison allows Debug.
        if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
            logger.H(severity, "", "!!BannerV2(): BannerStateV2()", null);
        }
        // An infinite banner starts in the middle of the virtual page range so it can scroll both ways.
        this.pagerState = androidx.compose.foundation.pager.m0_2.a(infinite ? 1073741823 : 0, 2, new BannerStateV2PageCount(infinite, this));
        this.infiniteEnabled = androidx.compose.runtime.p_2.z(infinite);
    }

    /**
     * When infinite is off, the index comes back unchanged. When it is on, the start page
     * 1073741823 maps to floorMod(0, pageCount).
     */
    public final int toActualPage(int i) {
        return ((Boolean) ((androidx.compose.runtime.l2_2) this.infiniteEnabled).getValue()).booleanValue()
                ? BannerKt.floorMod(i - 1073741823, ((Number) this.pageCount.invoke()).intValue()) : i;
    }
}
