/*
 * A no-argument action whose result depends on kind. Kind 0 clears the model's keep-screen-on flag
 * and returns jq.v_2.a. Any other kind returns a new androidx.media3.exoplayer.e0 built for the
 * model's context. That builder carries a load control made with an allocator, three 1000 values
 * and a 30000 value.
 */
package com.transsion.tecnospot.ui.video;

public final class PlayerInitializer implements xq.a_2 {
    public final int kind;
    public final VideoPlayerModel model;

    public PlayerInitializer(VideoPlayerModel videoPlayerModel, int kind) {
        this.kind = kind;
        this.model = videoPlayerModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.model.setKeepScreenOn(false);
                return jq.v_2.a;
            default:
                // validate the buffer settings, then build a player with a short-buffer load control
                androidx.media3.exoplayer.j_2.a("bufferForPlaybackMs", 1000, 0, "0");
                androidx.media3.exoplayer.j_2.a("bufferForPlaybackAfterRebufferMs", 1000, 0, "0");
                androidx.media3.exoplayer.j_2.a("minBufferMs", 1000, 1000, "bufferForPlaybackMs");
                androidx.media3.exoplayer.j_2.a("minBufferMs", 1000, 1000, "bufferForPlaybackAfterRebufferMs");
                androidx.media3.exoplayer.j_2.a("maxBufferMs", 1000, 1000, "minBufferMs");
                androidx.media3.exoplayer.j_2.a("backBufferDurationMs", 30000, 0, "0");
                c6.e_2 allocator = new c6.e_2();
                // These numbers repeat the ones checked above. Changing one without the other
                // leaves the checks describing different values from those used.
                androidx.media3.exoplayer.j_2 loadControl = new androidx.media3.exoplayer.j_2(allocator, 1000, 1000, 1000, true,
                        30000, true);
                androidx.media3.exoplayer.o_2 builder = new androidx.media3.exoplayer.o_2(this.model.context);
                // Each builder change is preceded by passing !r_2 to n5.a_2.j, and r_2 is set true
                // only after the last change, just before e0 is constructed.
                n5.a_2.j(!builder.r_2);
                builder.f = new androidx.media3.exoplayer.m_2(loadControl, 0);
                n5.a_2.j(!builder.r_2);
                builder.r_2 = true;
                return new androidx.media3.exoplayer.e0(builder);
        }
    }
}
