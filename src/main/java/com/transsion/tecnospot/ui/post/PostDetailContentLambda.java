/*
 * Composable callback for the post detail page that draws one part of a post, chosen by kind, from
 * the captured page model and detail. Kinds 0 and 1 read change flags from the second argument,
 * pass bits of them to U, and call X instead of drawing when U returns false. Kind 0 builds a
 * column node holding the post type content, and kind 1 draws the comment section. Kinds 2, 3, 4
 * and the default call CommentSection, PostTypeContent, OfficialPostView and CommonPostView,
 * passing p_2.K(1) instead of the incoming flags.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostDetail;

public final class PostDetailContentLambda implements xq.n_2 {
    public final int kind;
    public final PostDetailPageModel model;
    public final PostDetail detail;

    public PostDetailContentLambda(PostDetailPageModel postDetailPageModel, PostDetail postDetail, int i) {
        this.kind = i;
        this.model = postDetailPageModel;
        this.detail = postDetail;
    }

    /**
     * Only i2 sets kind here; for example, arguments (m, d, 0, 3) give kind 3, which draws
     * PostTypeContent.
     */
    public PostDetailContentLambda(PostDetailPageModel postDetailPageModel, PostDetail postDetail, int i, int i2) {
        this.kind = i2;
        this.model = postDetailPageModel;
        this.detail = postDetail;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        // The second argument must be an Integer; kinds 2 and above never read it after this cast.
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                int intValue = changed;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // U receives bit 0 of the flags and whether the low two bits differ from 2. With
                // flags 2 that second value is false, and with flags 3 it is true.
                if (composerImpl.U(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Column holding the post content followed by an 8dp spacer
                    androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0);
                    // The composer's T value is reduced to an int hash, which is set on the node
                    // together with the local map, the measure policy and the materialized
                    // modifier.
                    int hashCode = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, modifier);
                    xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                    // Node setup runs in a fixed order: h0 first, then k with the factory when S
                    // is true or r0 when it is false, then the setters below, then the two
                    // children, and p(true) last.
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    }
                    else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                    // PostTypeContent gets 0 as its flags, and the spacer is emitted after it, so
                    // the spacer always sits below the content.
                    PostDetailPageKt.PostTypeContent(this.model, this.detail, composer, 0);
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 8));
                    composerImpl.p(true);
                }
                else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                int intValue = changed;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    PostDetailPageKt.CommentSection(this.model, this.detail, composer, 0);
                }
                else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 2:
                // From here on, the incoming Integer is not used and p_2.K(1) is passed instead.
                // After the switch, these kinds return the same value that cases 0 and 1 return
                // early.
                PostDetailPageKt.CommentSection(this.model, this.detail, composer, androidx.compose.runtime.p_2.K(1));
                break;
            case 3:
                PostDetailPageKt.PostTypeContent(this.model, this.detail, composer, androidx.compose.runtime.p_2.K(1));
                break;
            case 4:
                PostDetailPageKt.OfficialPostView(this.model, this.detail, composer, androidx.compose.runtime.p_2.K(1));
                break;
            default:
                PostDetailPageKt.CommonPostView(this.model, this.detail, composer, androidx.compose.runtime.p_2.K(1));
                break;
        }
        return jq.v_2.a;
    }
}
