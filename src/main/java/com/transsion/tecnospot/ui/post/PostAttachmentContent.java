/*
 * Draws SimpleImagePreviewDialog for the attachment's e field inside a composable body; both kinds
 * run the same code, so kind does not change what is shown.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostAttachment;
import com.transsion.tecnospot.ui.widget.SmallWidgetKt;

public final class PostAttachmentContent implements xq.n_2 {
    public final int kind;
    public final PostAttachment attachment;

    /**
     * Any int is accepted; kind 0 and every other value lead to identical branches.
     */
    public PostAttachmentContent(PostAttachment postAttachment, int i) {
        this.kind = i;
        this.attachment = postAttachment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int flags = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                int skipBit = flags & 1;
                // shouldRun is false only for a low-two-bit pattern of 2: flags 6 gives false,
                // flags 7 gives true.
                boolean shouldRun = (flags & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.U(skipBit, shouldRun)) {
                    // When U returns false nothing is drawn and X is called instead.
                    SmallWidgetKt.SimpleImagePreviewDialog(this.attachment.e, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                int skipBit2 = flags & 1;
                boolean shouldRun2 = (flags & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl2.U(skipBit2, shouldRun2)) {
                    SmallWidgetKt.SimpleImagePreviewDialog(this.attachment.e, composer, 0);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
