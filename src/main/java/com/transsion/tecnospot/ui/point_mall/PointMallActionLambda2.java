/*
 * Returns a value chosen by variant: 0 passes the captured scope and a new
 * PointMallHomePage3Kt$Header$1$1$1$1 to kotlinx.coroutines.d0.w and returns jq.v_2.a, 1 returns
 * the size of a captured list, and any other value returns e() read from the captured pager
 * object's d field.
 */
package com.transsion.tecnospot.ui.point_mall;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class PointMallActionLambda2 implements xq.a_2 {
    public final int variant;
    public final Object source;

    public PointMallActionLambda2(Object source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object source = this.source;
        switch (variant) {
            case 0:
                kotlinx.coroutines.d0.w((CoroutineScope) source, null, null, new PointMallHomePage3Kt$Header$1$1$1$1(null), 3);
                return jq.v_2.a;
            case 1:
                return Integer.valueOf(((List) source).size());
            default:
                // Every variant except 0 and 1 reaches this branch, so source must then be an h0_2
                // or the cast throws ClassCastException.
                return ((androidx.compose.foundation.pager.h0_2) source).d.e();
        }
    }
}
