/*
 * Captures every argument of one AndroidExternalSurface2Kt.AndroidExternalSurface_DotvwuE call in
 * final fields. Each time invoke receives a composer, it repeats that call with the same values,
 * so the call can be rerun later with only a composer supplied.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

public final class AndroidExternalSurfaceLambda implements xq.n_2 {

    public final Modifier modifier;

    public final boolean zOrderOnTop;

    public final long backgroundColor;

    public final int mode;

    public final boolean overlay;

    public final xq.k surfaceContent;

    public final int changedFlags;

    public final int defaultFlags;

    public AndroidExternalSurfaceLambda(
        Modifier modifier,
        boolean z_order_on_top,
        long background_color,
        int mode,
        boolean overlay,
        xq.k surface_content,
        int changedFlags,
        int defaultFlags
    ) {
        this.modifier = modifier;
        this.zOrderOnTop = z_order_on_top;
        this.backgroundColor = background_color;
        this.mode = mode;
        this.overlay = overlay;
        this.surfaceContent = surface_content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // The stored changedFlags has its lowest bit forced on before p_2.K, so a stored 4 goes in
        // as 5, while defaultFlags is forwarded unchanged.
        int changed = p_2.K(this.changedFlags | 1);
        AndroidExternalSurface2Kt.AndroidExternalSurface_DotvwuE(
            this.modifier,
            this.zOrderOnTop,
            this.backgroundColor,
            this.mode,
            this.overlay,
            this.surfaceContent,
            composer,
            changed,
            this.defaultFlags
        );
        // The result is always the shared jq.v_2.a object, whatever the call did.
        return jq.v_2.a;
    }

}
