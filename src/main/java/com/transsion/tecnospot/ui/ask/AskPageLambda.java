/*
 * Packs five two-argument composable bodies into one class, selected by kind. The three
 * constructors fill the same three slots (type, sl, content) with different meanings, and
 * invoke(composer, flags) casts content to what that kind needs. Kind 0 emits a layout node whose
 * content is a PostRowLambda, kind 1 calls IntroductionPage, kind 2 calls MemberRightsPage, kind 3
 * calls TspotWebView on a URL built from content, type and sl, and any other kind calls
 * UserSelectorPage. Every branch returns v_2.a.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p2_2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.graphics.e0;
import androidx.compose.ui.layout.n0_2;

import com.transsion.tecnospot.ui.introduction.Introduction;
import com.transsion.tecnospot.ui.introduction.IntroductionPageKt;
import com.transsion.tecnospot.ui.member.MemberRightsPageKt;
import com.transsion.tecnospot.ui.others.UserSelectorPageKt;
import com.transsion.tecnospot.ui.widget.WebPageKt;

import jq.v_2;

public final class AskPageLambda implements xq.n_2 {

    public final int kind;
    public final int type;
    public final int sl;
    public final Object content;

    /**
     * Always kind 0; content holds the state that is later handed to PostRowLambda together with
     * type and sl.
     */
    public AskPageLambda(int type, int sl, o2_2 state) {
        this.kind = 0;
        this.type = type;
        this.sl = sl;
        this.content = state;
    }

    /**
     * Always kind 1; the activity id goes into type, and scrollTo goes into sl, which case 1 ORs
     * with 1 and passes through p_2.K as the last argument of IntroductionPage.
     */
    public AskPageLambda(int activityId, Introduction introduction, int scrollTo) {
        this.kind = 1;
        this.type = activityId;
        this.content = introduction;
        this.sl = scrollTo;
    }

    /**
     * The caller chooses kind, so content must match the cast in invoke(): an Integer for 2, a
     * String base URL for 3, an xq.k for any other value; kinds 0 and 1 would cast it to o2_2 and
     * Introduction.
     */
    public AskPageLambda(int type, Object memberLevel, int rightsType, int kind) {
        this.kind = kind;
        this.content = memberLevel;
        this.type = type;
        this.sl = rightsType;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;

        v_2 unit = v_2.a;
        int value = this.sl;
        int type = this.type;
        Object content = this.content;
        switch (i) {
            case 0: {
                o2_2 state = (o2_2) content;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                p2_2 askLocal = AskPageKt.LocalBannerState;
                // Example: flags 2 gives changed false and force 0; flags 3 gives changed true and
                // force 1; flags 0 gives changed true and force 0. U decides from these whether
                // the node is emitted or X() is called instead.
                boolean changed = ((flags & 3) != 2);
                int force = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(force, changed)) {
                    androidx.compose.ui.o_2 modifier = androidx.compose.foundation.j_2.e(
                            n2_2.c(androidx.compose.ui.l_2.a, 1.0f), androidx.compose.ui.graphics.v_2.f, e0.b_3
                    );
                    n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    // The key hash, current locals map and materialized modifier are all captured
                    // before h0(), so they are ready for the p_2.H calls that follow.
                    int keyHash = Long.hashCode(composerImpl.T);
                    j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, modifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 noArgFunction = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // S chooses between k(noArgFunction), given the f_2.b member, and r0(); either
                    // way the p_2.H calls below then pair each captured value with its own f_2
                    // member.
                    if (composerImpl.S) {
                        composerImpl.k(noArgFunction);
                    } else {
                        composerImpl.r0();
                    }
                    p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
                    p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                    // The PostRowLambda built from type, sl and state is wrapped by e2.b.d and
                    // passed as the content argument of d_2.a.
                    androidx.compose.foundation.layout.d_2.a(
                            null, null, e2.b.d(763883926, true, new PostRowLambda(type, value, state), composer), composer, 3072, 7
                    );
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 1: {
                Introduction introduction = (Introduction) content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                IntroductionPageKt.IntroductionPage(type, introduction, composer, p_2.K(value | 1));
                return unit;
            }
            case 2: {
                Integer memberLevel = (Integer) content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here type, not sl, is OR-ed with 1 and passed through p_2.K, while sl goes last
                // as the rights type.
                MemberRightsPageKt.MemberRightsPage(memberLevel, composer, p_2.K(type | 1), value);
                return unit;
            }
            case 3: {
                String latestUrl = (String) content;
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                boolean changed = ((flags & 3) != 2);
                int force = 1 & flags;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(force, changed)) {
                    // Example: a base URL B with type 2 and sl 1 yields
                    // B/h5/member/order/newList?type=2&sl=1; a null content gives the text null as
                    // the base.
                    WebPageKt.TspotWebView(latestUrl + "/h5/member/order/newList?type=" + type + "&sl=" + value, false, composer, 0, 2);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            default: {
                // Reached by every kind outside 0 to 3, each of which needs content to be an xq.k.
                xq.k onResult = (xq.k) content;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                UserSelectorPageKt.UserSelectorPage(onResult, composer, p_2.K(type | 1), value);
                return unit;
            }
        }

    }
}
