/*
 * Captures the arguments of one ViewsKt.BallPulseSyncIndicator__YM3Nb0 call, which are color, ball
 * size, spacing, count, background and the two masks. invoke can then repeat that call with
 * whatever Composer it is given, and it returns Unit.
 */
package com.transsion.tecnospot.ui.widget.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BallPulseSyncIndicatorContent implements Function2 {
    public final long color;
    public final float ballSize;
    public final float spacing;
    public final int ballCount;
    public final long backgroundColor;
    public final int changedBits;
    public final int defaultBits;

    public BallPulseSyncIndicatorContent(long color, float ballSize, float spacing, int ballCount, long backgroundColor, int changedBits, int defaultBits) {
        this.color = color;
        this.ballSize = ballSize;
        this.spacing = spacing;
        this.ballCount = ballCount;
        this.backgroundColor = backgroundColor;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // This follows the same pattern as BallBeatIndicatorContent: bit 0 is ORed into the
        // captured mask before p_2.K, and defaultBits goes through unchanged.
        int changed = p_2.K(changedBits | 1);
        ViewsKt.BallPulseSyncIndicator__YM3Nb0(color, ballSize, spacing, ballCount, backgroundColor, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
