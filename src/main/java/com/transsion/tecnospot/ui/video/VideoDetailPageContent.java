/*
 * Carries the arguments of VideoDetailPageKt.VideoDetailPageNoTheme, which are the video and
 * related ids, the autoPlay, showComments and fullscreen switches and a post source, and replays
 * them into that call. Variant 0 makes the call with flags 0 when the flag test passes. Variants 1
 * and 2 make it with flags from p_2.K(1) and run no test. Any other variant builds a variant-0
 * copy of itself and passes it through e2.b.d to ThemeKt.AskTheme, so the stored values flow
 * through unchanged.
 */
package com.transsion.tecnospot.ui.video;

import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.ui.theme.ThemeKt;

// Merged composable lambdas around VideoDetailPageNoTheme; variant selects the body that runs.
public final class VideoDetailPageContent implements xq.n_2 {
    public final int variant;
    /**
     * Stored as a boxed Long, so it may be null; it is forwarded as is.
     */
    public final Long $relatedId;
    public final RemoteApi.VideoPostSource $source;
    public final Long $videoId;
    public final boolean autoPlay$inlined;
    public final boolean fullscreen$inlined;
    public final boolean showComments$inlined;

    /**
     * Primary constructor; the eight-argument form below stores the same fields and does not keep
     * its mask.
     */
    public VideoDetailPageContent(Long videoId, Long relatedId, boolean autoPlay, boolean showComments, RemoteApi.VideoPostSource source, boolean fullscreen, int variant) {
        this.variant = variant;
        this.$videoId = videoId;
        this.$relatedId = relatedId;
        this.autoPlay$inlined = autoPlay;
        this.showComments$inlined = showComments;
        this.$source = source;
        this.fullscreen$inlined = fullscreen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    // Example: changed = 2 gives active = false; changed = 0 gives active = true
                    // with force = 0; changed = 1 gives active = true with force = 1.
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The fixed flags value 0 is passed regardless of changed.
                        VideoDetailPageKt.VideoDetailPageNoTheme(this.$videoId, this.$relatedId, this.autoPlay$inlined, this.showComments$inlined, this.$source, this.fullscreen$inlined, composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    ((Integer) obj2).getClass();
                    // Variants 1 and 2 ignore the incoming flags apart from the null check and
                    // take theirs from K(1); they make no U call before calling the page.
                    int updatedFlags = androidx.compose.runtime.p_2.K(1);
                    VideoDetailPageKt.VideoDetailPageNoTheme(this.$videoId, this.$relatedId, this.autoPlay$inlined, this.showComments$inlined, this.$source, this.fullscreen$inlined, composer, updatedFlags);
                    // break leads to the shared return of jq.v_2.a after the switch.
                    break;
                }
            case 2:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    ((Integer) obj2).getClass();
                    int updatedFlags = androidx.compose.runtime.p_2.K(1);
                    // Same call as variant 1, value for value.
                    VideoDetailPageKt.VideoDetailPageNoTheme(this.$videoId, this.$relatedId, this.autoPlay$inlined, this.showComments$inlined, this.$source, this.fullscreen$inlined, composer, updatedFlags);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The nested copy is constructed with variant 0, so it takes the
                        // flag-checked branch above, and all six stored values are forwarded
                        // unchanged.
                        ThemeKt.AskTheme(true, false, Boolean.TRUE,
                                e2.b.d(-466609540, true, new VideoDetailPageContent(this.$videoId, this.$relatedId, this.autoPlay$inlined, this.showComments$inlined, this.$source, this.fullscreen$inlined, 0), composer), composer, 3462, 2);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
        return jq.v_2.a;
    }

    /**
     * The mask argument is accepted but not stored; only the variant decides which branch runs.
     */
    public VideoDetailPageContent(Long videoId, Long relatedId, boolean autoPlay, boolean showComments, RemoteApi.VideoPostSource source, boolean fullscreen, int mask, int variant) {
        this.variant = variant;
        this.$videoId = videoId;
        this.$relatedId = relatedId;
        this.autoPlay$inlined = autoPlay;
        this.showComments$inlined = showComments;
        this.$source = source;
        this.fullscreen$inlined = fullscreen;
    }
}
