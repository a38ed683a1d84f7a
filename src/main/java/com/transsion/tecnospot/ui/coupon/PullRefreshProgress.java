/*
 * Derives values from a pull distance and a threshold. Kind 0 returns a Float progress capped at
 * 1, and any other kind returns whether the threshold has been reached.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.x1_2;
import androidx.compose.runtime.l2_2;

public final class PullRefreshProgress implements xq.a_2 {
    public final int kind;
    public final Object owner;
    public final float threshold;

    public PullRefreshProgress(Object owner, float threshold, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        float f = this.threshold;
        Object target = this.owner;
        switch (i) {
            case 0:
                // For example, g() = 30 with threshold 60 gives 30/60 = 0.5, and g() = 90 is
                // capped to 60, giving 1.0.
                return Float.valueOf(Math.min(((x1_2) target).g(), f) / f);
            default:
                // The value in e is read as a Number, so any numeric state type works. Reaching
                // the threshold exactly already counts as true.
                return Boolean.valueOf(((Number) ((l2_2) ((com.lt.compose_views.refresh_layout.h) target).e).getValue()).floatValue() >= f);
        }
    }
}
