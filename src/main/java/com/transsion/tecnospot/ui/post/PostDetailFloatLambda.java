/*
 * Composable callback that draws PostAttachments for the captured detail and float value. Every
 * kind makes the same call, so kind does not affect the output.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostDetail;

public final class PostDetailFloatLambda implements xq.n_2 {
    public final int kind;
    public final PostDetail detail;
    public final float value;
    public final int changed;

    public PostDetailFloatLambda(PostDetail postDetail, float f, int i, int i2) {
        this.kind = i2;
        this.detail = postDetail;
        this.value = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        switch (kind) {
            case 0:
                // The stored flags have bit 0 set before going to p_2.K: changed 4 is passed as 5,
                // while changed 1 stays 1.
                PostDetailPageKt.PostAttachments(this.detail, this.value, composer, androidx.compose.runtime.p_2.K(this.changed | 0x1));
                break;
            case 1:
                PostDetailPageKt.PostAttachments(this.detail, this.value, composer, androidx.compose.runtime.p_2.K(this.changed | 0x1));
                break;
            default:
                PostDetailPageKt.PostAttachments(this.detail, this.value, composer, androidx.compose.runtime.p_2.K(this.changed | 0x1));
                break;
        }
        return jq.v_2.a;
    }
}
