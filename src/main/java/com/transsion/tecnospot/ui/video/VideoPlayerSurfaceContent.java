/*
 * Replays a VideoDetailPageKt.VideoPlayerSurface call with the stored modifier and content, and
 * with flags built from the constructor's changed value.
 */
package com.transsion.tecnospot.ui.video;

// Recomposition lambda for VideoPlayerSurface.
public final class VideoPlayerSurfaceContent implements xq.n_2 {
    public final androidx.compose.ui.o_2 modifier;
    public final xq.k content;
    public final int $$changed;

    public VideoPlayerSurfaceContent(androidx.compose.ui.o_2 modifier, xq.k content, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on first: a stored $$changed of 6 reaches K as 7, and an odd value is
        // unchanged.
        int updatedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
        VideoDetailPageKt.VideoPlayerSurface(this.modifier, this.content, composer, updatedFlags);
        return jq.v_2.a;
    }
}
