/*
 * Composable callback that draws PostActionBar with the captured page model, detail and nested
 * scroll state. It does not read the second invoke argument and uses the flags stored at
 * construction instead.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostDetail;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

public final class PostDetailScrollLambda implements xq.n_2 {
    public final PostDetailPageModel model;
    public final PostDetail detail;
    public final NestedScrollViewState scrollState;
    public final int changed;

    public PostDetailScrollLambda(PostDetailPageModel postDetailPageModel, PostDetail postDetail, NestedScrollViewState nestedScrollViewState,
                                  int i) {
        this.model = postDetailPageModel;
        this.detail = postDetail;
        this.scrollState = nestedScrollViewState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        // Bit 0 is forced on in the stored flags before p_2.K, so changed 0 becomes 1 and changed
        // 6 becomes 7.
        PostDetailPageKt.PostActionBar(this.model, this.detail, this.scrollState, composer, androidx.compose.runtime.p_2.K(this.changed | 0x1));
        return jq.v_2.a;
    }
}
