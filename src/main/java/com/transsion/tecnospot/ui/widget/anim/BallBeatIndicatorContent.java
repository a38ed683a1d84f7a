/*
 * Stores every argument of one ViewsKt.BallBeatIndicator_tUHF3lA call so that Compose can run the
 * same call again later. The constructor captures the colors, the ball count, radius and spacing,
 * the duration, the offsets and the two bit masks. invoke replays the call with the Composer it
 * receives and returns Unit.
 */
package com.transsion.tecnospot.ui.widget.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BallBeatIndicatorContent implements Function2 {
    public final long color;
    public final int ballCount;
    public final float ballRadius;
    public final float ballSpacing;
    public final int durationMillis;
    public final long backgroundColor;
    public final float startOffset;
    public final float endOffset;
    public final int changedBits;
    public final int defaultBits;

    public BallBeatIndicatorContent(long color, int ballCount, float ballRadius, float ballSpacing, int durationMillis,
                                    long backgroundColor, float startOffset, float endOffset, int changedBits, int defaultBits) {
        this.color = color;
        this.ballCount = ballCount;
        this.ballRadius = ballRadius;
        this.ballSpacing = ballSpacing;
        this.durationMillis = durationMillis;
        this.backgroundColor = backgroundColor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 of the stored mask is set before it goes through p_2.K. JWheelPickerLayoutContent
        // reads this same bit as changed & 1 when it decides whether to compose. defaultBits is
        // passed on as stored.
        int changed = p_2.K(this.changedBits | 1);
        ViewsKt.BallBeatIndicator_tUHF3lA(color, ballCount, ballRadius, ballSpacing,
                durationMillis, backgroundColor, startOffset, endOffset, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
