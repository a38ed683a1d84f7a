/*
 * Stores a scope, page model, post index and post state, and on each invoke() hands a new
 * coroutine block built from the model, index and post state to kotlinx.coroutines.d0.w together
 * with the stored scope. The kind value chooses which of three block classes is built, and every
 * case returns the shared value jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

public final class VideoCoverClickAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.b0_2 scope;
    public final VideoDetailPageModel model;
    public final int index;
    public final androidx.compose.runtime.z0_2 postState;

    public VideoCoverClickAction(kotlinx.coroutines.b0_2 scope, VideoDetailPageModel model, int index, androidx.compose.runtime.z0_2 postState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.model = model;
        this.index = index;
        this.postState = postState;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 select the first two blocks. Any other kind, including the 2 passed by the
        // follow button in VideoHeaderContent, reaches the default block.
        switch (kind) {
            case 0: {
                VideoDetailPageKt$VideoCover$2$1$1$1$1 block = new VideoDetailPageKt$VideoCover$2$1$1$1$1(model, index, postState, null);
                kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                break;
            }
            case 1: {
                VideoDetailPageKt$VideoCover$2$1$3$1$1 block = new VideoDetailPageKt$VideoCover$2$1$3$1$1(model, index, postState, null);
                kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                break;
            }
            default: {
                VideoDetailPageKt$VideoCover$2$1$avatar$1$1$7$1$1 block = new VideoDetailPageKt$VideoCover$2$1$avatar$1$1$7$1$1(model, index, postState, null);
                kotlinx.coroutines.d0.w(scope, null, null, block, 3);
                break;
            }
        }
        return jq.v_2.a;
    }
}
