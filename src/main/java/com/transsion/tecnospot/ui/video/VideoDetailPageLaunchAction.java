/*
 * Pairs a VideoDetailPageModel with a coroutine scope to give no-argument callbacks for the detail
 * page. The two-argument constructor fixes variant 2, while the three-argument one takes the
 * variant from its caller. Variants 0 and 1 each wrap the model in a different block class and
 * pass it with the scope to kotlinx.coroutines.d0.w.
 */
package com.transsion.tecnospot.ui.video;

// Variants 0 and 1 launch page coroutines; variant 2 clears the status and reloads the video.
public final class VideoDetailPageLaunchAction implements xq.a_2 {
    public final int variant;
    public final VideoDetailPageModel $model;
    public final kotlinx.coroutines.b0_2 scope;

    public VideoDetailPageLaunchAction(VideoDetailPageModel model, kotlinx.coroutines.b0_2 scope) {
        this.variant = 2;
        this.$model = model;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    VideoDetailPageKt$VideoDetailPageNoTheme$5$1$1 block = new VideoDetailPageKt$VideoDetailPageNoTheme$5$1$1(this.$model,
                            null);
                    kotlinx.coroutines.d0.w(this.scope, null, null, block, 3);
                    break;
                }
            case 1:
                {
                    VideoDetailPageKt$VideoDetailPageNoTheme$6$4$2$1$1$1 block = new VideoDetailPageKt$VideoDetailPageNoTheme$6$4$2$1$1$1(this.$model,
                            null);
                    kotlinx.coroutines.d0.w(this.scope, null, null, block, 3);
                    break;
                }
            default:
                {
                    VideoDetailPageModel model = this.$model;
                    // clear() runs before load, and the id is read from videoId when the action is
                    // invoked, not when it was built.
                    model.statusState.clear();
                    model.load(model.videoId.getValue(), this.scope);
                    break;
                }
        }
        return jq.v_2.a;
    }

    /**
     * Argument order here is scope then model, the reverse of the two-argument form.
     */
    public VideoDetailPageLaunchAction(kotlinx.coroutines.b0_2 scope, VideoDetailPageModel model, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.$model = model;
    }
}
