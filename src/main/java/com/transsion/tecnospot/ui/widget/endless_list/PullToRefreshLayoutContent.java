/*
 * Captures every argument of PullToRefreshLayoutKt.PullToRefreshLayout_yZUFuyM, so Compose can
 * replay the layout with a new Composer. The captured arguments are the refresh state, the refresh
 * and load-more callbacks, the indicator, the background and the content. The content is a
 * Function2 that is handed over as it is, so whatever it composes runs inside the replayed layout.
 * invoke returns Unit after the call.
 */
package com.transsion.tecnospot.ui.widget.endless_list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.v_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import functions.QuadFunction;

public final class PullToRefreshLayoutContent implements Function2 {
    public final PullToRefreshState state;
    public final Function0 onRefresh;
    public final Modifier modifier;
    public final Function0 onLoadMore;
    public final QuadFunction indicator;
    public final v_2 background;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;

    public PullToRefreshLayoutContent(PullToRefreshState state, Function0 onRefresh, Modifier modifier, Function0 onLoadMore, QuadFunction indicator, v_2 background, Function2 content, int changedBits, int defaultBits) {
        this.state = state;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.onLoadMore = onLoadMore;
        this.indicator = indicator;
        this.background = background;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The captured changedBits get bit 0 set before p_2.K, the same bit that
        // JWheelPickerLayoutContent tests with changed & 1. defaultBits goes on untouched.
        int changed = p_2.K(changedBits | 1);
        PullToRefreshLayoutKt.PullToRefreshLayout_yZUFuyM(state, onRefresh, modifier, onLoadMore,
                indicator, background, content, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
