/*
 * Captures every argument of an indicator composable so the indicator can be drawn again from a
 * stored object. These arguments are three callbacks, two colours, a shape, spacing and sizes,
 * stroke, elevation, mode and alpha. invoke takes a Composer and an Integer, discards the
 * Integer's value, and passes the stored values in constructor order to
 * BannerKt.Indicator_R232R3o. The fields are final and only the constructor sets them.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.graphics.w0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndicatorContent implements Function2 {
    public final float $activeSize;
    public final Function0 $onPrevious;
    /**
     * The active and inactive colours are held as long values and passed through without any
     * conversion.
     */
    public final long $activeColor;
    public final androidx.compose.ui.o_2 $modifier;
    public final float $itemSpacing;
    public final float $strokeWidth;
    /**
     * $$dirty, $$dirty1 and $$default are forwarded with the call. Only $$dirty is changed, by
     * setting its lowest bit.
     */
    public final int $$dirty;
    public final float $elevation;
    public final float $itemSize;
    public final Function0 $onNext;
    public final int $$default;
    public final long $inactiveColor;
    public final Function0 $onIndicatorClick;
    public final float $alpha;
    public final IndicatorMode $mode;
    public final w0_2 $shape;
    public final int $$dirty1;

    public IndicatorContent(
            final Function0 onPrevious,
            final Function0 onNext,
            final Function0 onIndicatorClick,
            final androidx.compose.ui.o_2 modifier,
            final long activeColor,
            final long inactiveColor,
            final w0_2 shape,
            final float itemSpacing,
            final float itemSize,
            final float activeSize,
            final float strokeWidth,
            final float elevation,
            final IndicatorMode mode,
            final float alpha,
            final int dirty,
            final int dirty1,
            final int default_) {
        this.$onPrevious = onPrevious;
        this.$onNext = onNext;
        this.$onIndicatorClick = onIndicatorClick;
        this.$modifier = modifier;
        this.$activeColor = activeColor;
        this.$inactiveColor = inactiveColor;
        this.$shape = shape;
        this.$itemSpacing = itemSpacing;
        this.$itemSize = itemSize;
        this.$activeSize = activeSize;
        this.$strokeWidth = strokeWidth;
        this.$elevation = elevation;
        this.$mode = mode;
        this.$alpha = alpha;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
        this.$$default = default_;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        Composer composer = (Composer) object;
        ((Integer) number).intValue();
        // The callbacks come first and the Composer and flags last. $$dirty | 1 turns a stored 4
        // into 5 before p_2.K, while $$dirty1 goes through p_2.K as stored.
        BannerKt.Indicator_R232R3o(
                this.$onPrevious,
                this.$onNext,
                this.$onIndicatorClick,
                this.$modifier,
                this.$activeColor,
                this.$inactiveColor,
                this.$shape,
                this.$itemSpacing,
                this.$itemSize,
                this.$activeSize,
                this.$strokeWidth,
                this.$elevation,
                this.$mode,
                this.$alpha,
                composer,
                p_2.K(this.$$dirty | 1),
                p_2.K(this.$$dirty1),
                this.$$default);
        return Unit.INSTANCE;
    }

}
