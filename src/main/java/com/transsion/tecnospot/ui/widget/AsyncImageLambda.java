/*
 * Keeps every argument of CoilImageGaplessKt.AsyncImageEx in final fields and repeats that call on
 * each invoke, with the first invoke argument as the composer. The two flag words derived from
 * changedFlags and defaultFlags are the only values computed here. The second invoke argument must
 * be an Integer, but its value is not used.
 */
package com.transsion.tecnospot.ui.widget;

public final class AsyncImageLambda implements xq.n_2 {
    public final Object model;
    public final String url;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.ui.e_2 alignment;
    public final androidx.compose.ui.layout.h contentScale;
    public final float alpha;
    public final androidx.compose.ui.graphics.w_2 colorFilter;
    public final boolean crossfade;
    public final boolean filterQuality;
    public final boolean animate;
    public final i9.g_2 imageOptions;
    public final xq.k onState;
    public final boolean previewMode;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Last argument of AsyncImageEx; unlike the other two flag words, it never passes through
     * p_2.K.
     */
    public final int extraFlags;

    public AsyncImageLambda(Object model, String url, androidx.compose.ui.o_2 modifier, androidx.compose.ui.e_2 alignment, androidx.compose.ui.layout.h contentScale, float alpha, androidx.compose.ui.graphics.w_2 colorFilter, boolean crossfade, boolean filterQuality, boolean animate,
                             i9.g_2 imageOptions, xq.k onState, boolean previewMode, int changedFlags, int defaultFlags, int extraFlags) {
        this.model = model;
        this.url = url;
        this.modifier = modifier;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.crossfade = crossfade;
        this.filterQuality = filterQuality;
        this.animate = animate;
        this.imageOptions = imageOptions;
        this.onState = onState;
        this.previewMode = previewMode;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
        ((Integer) o2).intValue();
        // Only this word gets bit 0 set before p_2.K, so changedFlags 4 becomes 5.
        int changed = androidx.compose.runtime.p_2.K(changedFlags | 1);
        // defaultFlags also goes through p_2.K but without the OR. It is passed as the second flag
        // word, not as a defaults mask.
        int changed1 = androidx.compose.runtime.p_2.K(defaultFlags);
        CoilImageGaplessKt.AsyncImageEx(model, url, modifier, alignment, contentScale, alpha, colorFilter, crossfade, this.filterQuality, animate, imageOptions, onState, previewMode, composer, changed, changed1, this.extraFlags);
        return jq.v_2.a;
    }
}
