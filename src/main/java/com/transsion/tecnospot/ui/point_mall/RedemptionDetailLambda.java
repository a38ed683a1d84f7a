/*
 * Holds three small composable lambdas picked by index, each casting the shared payload to a
 * different type. Index 0 shows RedemptionOrderDetailPage2 for the order id held in a
 * LoadingState.Ok whose data is a RedemptionOrder. Index 1 draws a rich-text state with a style
 * built from the current theme. Any other index calls m_2.e with a modifier, 0.4 and the scheme's
 * fillWeaker colour.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.RedemptionOrder;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class RedemptionDetailLambda implements xq.n_2 {
    /**
     * The payload's type must match index: LoadingState.Ok for 0, the rich-text state for 1,
     * OsColorScheme otherwise. A mismatch throws ClassCastException at the first cast in invoke.
     */
    public final Object payload;
    public final int index;

    public RedemptionDetailLambda(Object payload, int index) {
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
        jq.v_2 unit = jq.v_2.a;
        // It starts false and is set by the one branch that runs, since each invoke goes through
        // exactly one case.
        boolean changed = false;
        Object target = this.payload;
        switch (index) {
            case 0: {
                LoadingState.Ok ok = (LoadingState.Ok) target;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // ok.data must be a RedemptionOrder; only its orderId reaches the detail page.
                    RedemptionOrderDetailPage2Kt.RedemptionOrderDetailPage2(((RedemptionOrder) ok.data).orderId, composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 1: {
                com.mohamedrejeb.richeditor.model.i_2 richTextState = (com.mohamedrejeb.richeditor.model.i_2) target;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    long fontSize = t.e_2.D(14);
                    androidx.compose.ui.text.font.x_2 fontWeight = androidx.compose.ui.text.font.x_2.h_2;
                    // The colour is looked up from LocalOsColorScheme during this pass, so the
                    // text follows whichever scheme is active where this lambda is composed.
                    long textColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textTertiary;
                    long letterSpacing = t.e_2.C(0.09d);
                    x2.u0_2 textStyle = new x2.u0_2(textColor, fontSize, fontWeight, null, null, letterSpacing, null, null, 0, 0, 0L, null, null, 16777080);
                    androidx.compose.ui.o_2 background = androidx.compose.foundation.j_2.e(modifier, androidx.compose.ui.graphics.v_2.l, androidx.compose.ui.graphics.e0.b_3);
                    h2.k richTextDefault = com.mohamedrejeb.richeditor.model.i_2.r;
                    // The background modifier and the tertiary-coloured style are the only custom
                    // values; the remaining arguments keep their defaults through the 65532 mask.
                    com.mohamedrejeb.richeditor.ui.material3.b.a(richTextState, background, 0L, 0L, null, null, null, 0L, null, 0, 0L, 0, false, 0, null, null, textStyle, composer, 56, 0, 65532);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            default: {
                OsColorScheme osColorScheme = (OsColorScheme) target;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) != 2) {
                    changed = true;
                }
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // The colour comes from the OsColorScheme payload itself rather than from
                    // LocalOsColorScheme, so the caller decides the scheme.
                    androidx.compose.material3.m_2.e(n2_2.c(modifier, 1.0f), (float) 0.4, osColorScheme.fillWeaker, composer, 54, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
        }
    }
}
