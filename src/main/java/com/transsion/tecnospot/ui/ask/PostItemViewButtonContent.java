/*
 * Holds every argument of WidgetKt.PostItemViewButton and, on invoke(composer, int), calls it
 * again with them, ignoring the int apart from unboxing it.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.foundation.layout.k2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class PostItemViewButtonContent implements xq.n_2 {

    public final k2_2 modifier;
    public final String text;
    public final int iconRes;
    public final CoroutineScope scope;
    public final boolean enabled;
    public final xq.n_2 onClick;
    /**
     * changed is OR-ed with 1 and passed through p_2.K before each call, while changed2 is
     * forwarded exactly as stored.
     */
    public final int changed;
    public final int changed2;

    public PostItemViewButtonContent(
            k2_2 modifier, String text, int iconRes, CoroutineScope coroutineScope, boolean enabled, xq.n_2 onClick, int changed, int changed2) {
        this.modifier = modifier;
        this.text = text;
        this.iconRes = iconRes;
        this.scope = coroutineScope;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags = p_2.K(this.changed | 1);
        WidgetKt.PostItemViewButton(this.modifier, this.text, this.iconRes, this.scope, this.enabled, this.onClick, composer, changedFlags, this.changed2);
        return v_2.a;
    }
}
