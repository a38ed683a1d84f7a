/*
 * Click handler for the post detail bottom bar. On each invoke it builds one of two suspend blocks
 * over the page model and the post detail, then passes that block to d0.w with the captured scope.
 * Kind 0 selects the BottomBar$1$2 block, and every other kind selects the BottomBar$1$3 block.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostDetail;

public final class BottomBarClickAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.b0_2 scope;
    public final PostDetailPageModel model;
    public final PostDetail detail;

    public BottomBarClickAction(kotlinx.coroutines.b0_2 coroutineScope, PostDetailPageModel postDetailPageModel, PostDetail postDetail, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.model = postDetailPageModel;
        this.detail = postDetail;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is matched explicitly, so kind 1 and kind 7 both take the BottomBar$1$3
        // path.
        switch (kind) {
            case 0: {
                final PostDetailPageKt$BottomBar$1$2$1$1 obj2 = new PostDetailPageKt$BottomBar$1$2$1$1(this.model, this.detail, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, obj2, 3);
                break;
            }
            default: {
                final PostDetailPageKt$BottomBar$1$3$1$1 obj3 = new PostDetailPageKt$BottomBar$1$3$1$1(this.model, this.detail, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, obj3, 3);
                break;
            }
        }
        return jq.v_2.a;
    }
}
