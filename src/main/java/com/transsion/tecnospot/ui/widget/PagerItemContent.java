/*
 * Wraps one pager page for composition. It holds a four-argument content function, a pager state
 * and a page index. invoke passes the incoming flags to composerImpl.U and then either calls the
 * content with the state, the boxed page number, the Composer and 0, or calls composerImpl.X
 * instead. Every $signature value runs the same body.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PagerItemContent implements Function2 {
    public final Function4 $content;
    public final androidx.compose.foundation.pager.a0_2 $pagerState;
    /**
     * $signature picks a switch branch, but cases 0, 1 and default are identical.
     */
    public final int $signature;
    public final int $page;

    /**
     * The third argument is the page and the fourth is the signature, the reverse of the field
     * order.
     */
    public PagerItemContent(final Function4 quadFunction2, final androidx.compose.foundation.pager.a0_2 a0_2, final int n3, final int n2) {
        this.$signature = n2;
        this.$content = quadFunction2;
        this.$pagerState = a0_2;
        this.$page = n3;
    }

    @Override
    public final Object invoke(java.lang.Object p1, final Object n2) {
        int signature = this.$signature;
        Composer composer = (Composer) p1;
        // The second argument must be a non-null Integer or unboxing throws. Each branch also
        // requires the Composer to be a ComposerImpl.
        int it = (Integer) n2;
        switch (signature) {
            case 0: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // U receives the lowest flag bit and whether the two lowest bits differ from 2.
                // Flags 2 give (0, false), flags 3 give (1, true), and flags 0 give (0, true).
                // Only a true result invokes the content.
                if (composerImpl.U(it & 1, (it & 3) != 2)) {
                    this.$content.invoke(this.$pagerState, Integer.valueOf(this.$page), composer, Integer.valueOf(0));
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(it & 1, (it & 3) != 2)) {
                    this.$content.invoke(this.$pagerState, Integer.valueOf(this.$page), composer, Integer.valueOf(0));
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(it & 1, (it & 3) != 2)) {
                    this.$content.invoke(this.$pagerState, Integer.valueOf(this.$page), composer, Integer.valueOf(0));
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            }
        }
    }

}
