/*
 * A two-argument callable that calls VideoDetailPageKt.VideoDetailPage again with the arguments
 * and flag values captured at construction. It takes only the Composer from its own call.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.RemoteApi;

public final class VideoDetailPageRenderer implements xq.n_2 {
    public final Long videoId;
    public final Long authorId;
    public final boolean autoPlay;
    public final boolean showComments;
    public final RemoteApi.VideoPostSource source;
    public final boolean fullscreen;
    /**
     * Both values are fixed at construction and reused on every invoke.
     */
    public final int changeFlags;
    public final int changeMask;

    public VideoDetailPageRenderer(Long videoId, Long authorId, boolean autoPlay, boolean showComments, RemoteApi.VideoPostSource videoPostSource, boolean fullscreen, int changeFlags, int changeMask) {
        this.videoId = videoId;
        this.authorId = authorId;
        this.autoPlay = autoPlay;
        this.showComments = showComments;
        this.source = videoPostSource;
        this.fullscreen = fullscreen;
        this.changeFlags = changeFlags;
        this.changeMask = changeMask;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        ((Integer) num).intValue();
        // The incoming Integer is only unboxed. The stored changeFlags with bit 0 set goes through
        // p_2.K; for example, 4 becomes 5. changeMask passes through unchanged.
        int updatedFlags = androidx.compose.runtime.p_2.K(this.changeFlags | 1);
        VideoDetailPageKt.VideoDetailPage(this.videoId, this.authorId, this.autoPlay, this.showComments, this.source, this.fullscreen, composer2, updatedFlags, this.changeMask);
        return jq.v_2.a;
    }
}
