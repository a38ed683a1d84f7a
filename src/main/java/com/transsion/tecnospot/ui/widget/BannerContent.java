/*
 * Holds every argument of a banner composable so it can be drawn again later from a stored object.
 * invoke takes a Composer and an Integer, discards the Integer's value, and forwards the stored
 * values to BannerKt.Banner_7SJ_wSw. All fields are final and set once in the constructor, so each
 * call repeats the same inputs with whatever Composer it is given.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerContent implements Function2 {
    public final BannerState $bannerState;
    public final boolean $isEnabled;
    public final androidx.compose.foundation.layout.b2_2 $contentPadding;
    public final boolean $autoScroll;
    public final xq.q_2 $bannerContent;
    public final androidx.compose.ui.d_2 $horizontalAlignment;
    public final androidx.compose.ui.c_2 $verticalAlignment;
    public final float $cornerRadius;
    /**
     * $$dirty, $$dirty1 and $$default are integer flags carried from the constructor into the
     * forwarded call. Of these, only $$dirty is altered on the way.
     */
    public final int $$dirty;
    public final int $bannerIndex;
    public final int $$dirty1;
    public final androidx.compose.ui.o_2 $modifier;
    public final int $$default;
    public final int $count;

    public BannerContent(
            final androidx.compose.ui.o_2 modifier,
            final int index,
            final boolean autoScroll,
            final androidx.compose.foundation.layout.b2_2 contentPadding,
            final float cornerRadius,
            final boolean isEnabled,
            final int count,
            final BannerState bannerState,
            final androidx.compose.ui.d_2 horizontalAlignment,
            final androidx.compose.ui.c_2 verticalAlignment,
            final xq.q_2 bannerContent,
            final int dirty,
            final int dirty1,
            final int default_) {
        this.$modifier = modifier;
        // The constructor's index argument is stored as $bannerIndex and passed second in the
        // forwarded call.
        this.$bannerIndex = index;
        this.$autoScroll = autoScroll;
        this.$contentPadding = contentPadding;
        this.$cornerRadius = cornerRadius;
        this.$isEnabled = isEnabled;
        this.$count = count;
        this.$bannerState = bannerState;
        this.$horizontalAlignment = horizontalAlignment;
        this.$verticalAlignment = verticalAlignment;
        this.$bannerContent = bannerContent;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
        this.$$default = default_;
    }

    @Override
    public final Object invoke(Object obj, Object number) {
        Composer composer = (Composer) obj;
        ((Integer) number).intValue();
        // $$dirty is ORed with 1 before going through p_2.K, so a stored 6 is sent as 7 and a
        // stored 7 stays 7. $$dirty1 goes through p_2.K unchanged, and $$default is passed as it
        // is.
        BannerKt.Banner_7SJ_wSw(this.$modifier, this.$bannerIndex, this.$autoScroll, this.$contentPadding, this.$cornerRadius, this.$isEnabled, this.$count, this.$bannerState, this.$horizontalAlignment, this.$verticalAlignment, this.$bannerContent, composer, p_2.K(this.$$dirty | 1), p_2.K(this.$$dirty1), this.$$default);
        return Unit.INSTANCE;
    }

}
