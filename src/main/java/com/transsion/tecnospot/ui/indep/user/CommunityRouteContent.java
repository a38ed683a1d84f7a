/*
 * Renders one of two destination screens as a two-argument composable lambda. One is a
 * password-reset page; the other is a detail page for a community message, with the message's post
 * type choosing a video or a post layout. The constructor used fixes mode and decides whether
 * payload holds a String or a CommunityMessage, and invoke casts payload to match. Both branches
 * draw their page only when ComposerImpl.U accepts the flag pair taken from the second argument,
 * and call X otherwise.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.model.CommunityMessage;
import com.transsion.tecnospot.model.PostType;
import com.transsion.tecnospot.ui.member.MessagesPageKt;
import com.transsion.tecnospot.ui.post.PostDetailPageKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;

import kotlin.Pair;

public final class CommunityRouteContent implements xq.n_2 {
    // 0: reset password page, otherwise: message detail page
    public final int mode;
    /**
     * Passed to every target page: as the first half of the Pair for the reset page, or as the id
     * of the video or post detail page.
     */
    public final long id;
    public final Object payload;

    /**
     * Sets mode 0, the only branch that casts payload to String, so this constructor must be used
     * for the reset page.
     */
    public CommunityRouteContent(long id, String payload) {
        this.mode = 0;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Sets mode 1, so invoke takes the default branch and casts payload to CommunityMessage.
     */
    public CommunityRouteContent(CommunityMessage payload, long id) {
        this.mode = 1;
        this.payload = payload;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String text = (String) this.payload;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // shouldRun is false only when the two low bits equal 2. For example, intValue 2
                // gives false, while 0, 1 or 3 give true. The low bit itself is passed to U as a
                // separate argument.
                boolean shouldRun = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, shouldRun)) {
                    AccountPagesKt.ResetPasswordPage(new Pair<>(this.id, text), composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            default: {
                CommunityMessage message = (CommunityMessage) this.payload;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                p2_2 localMessagesPageModel = MessagesPageKt.LocalMessagesPageModel;
                boolean shouldRun2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, shouldRun2)) {
                    // Only PostType.Video reaches VideoDetailPage; every other post type falls
                    // through to PostDetailPage. Each branch brackets its page call with its own
                    // d0 key and a matching p(false).
                    if (message.postType == PostType.Video) {
                        composerImpl2.d0(808699795);
                        VideoDetailPageKt.VideoDetailPage(this.id, null, true, false, null, false, composer2, 384, 58);
                        composerImpl2.p(false);
                    } else {
                        composerImpl2.d0(808835916);
                        PostDetailPageKt.PostDetailPage(this.id, null, composer2, 0, 2);
                        composerImpl2.p(false);
                    }
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
