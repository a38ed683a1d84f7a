/*
 * Holds thirteen composable bodies, chosen by variant, and each one renders a screen piece using
 * the captured flag. Several variants only wrap a new instance of this class as content. Variant 2
 * puts variant 3 inside AskTheme, and variant 3 builds a layout node holding the mall page plus a
 * ScriptMapping whose content is variant 0's WhatsApp button. Variant 4 themes variant 6, which
 * builds a node with the inner member page and the same button. Variant 9 gives variant 10 a
 * width-based foldable mapping, and variant 10 themes variant 11's store list. Most branches first
 * test the incoming flags and call only X when U rejects them; variant 5 and the default call
 * straight through.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.member.MemberUiLambda;
import com.transsion.tecnospot.ui.member.MinePageV2Kt;
import com.transsion.tecnospot.ui.others.MainBottomNavBarKt;
import com.transsion.tecnospot.ui.others.MainBottomNavBarModel;
import com.transsion.tecnospot.ui.others.UserAgreementDetailPageKt;
import com.transsion.tecnospot.ui.post.ForumPageKt;
import com.transsion.tecnospot.ui.product_mall.StoreListPageKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.List;

public final class ScreenContentLambda implements xq.n_2 {
    /**
     * Selects the branch in invoke; 12 and above, as well as negative values, land in the default
     * store-list branch.
     */
    public final int variant;
    public final boolean flag;

    public ScreenContentLambda(int changed, int variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
    }

    public ScreenContentLambda(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // w_2.a is the scope object handed to WhatsAppButton in variants 0 and 6.
        androidx.compose.foundation.layout.w_2 boxScope = androidx.compose.foundation.layout.w_2.a;
        boolean flag = this.flag;
        // Every branch breaks to the single return of this value.
        jq.v_2 unit = jq.v_2.a;
        boolean changed = false;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // Bits 0 and 1 of flags decide whether to compose: flags 2 or 6 (low bits 10) give
                // false, while 0, 1 or 3 give true; bit 0 is passed to U as well.
                boolean shouldCompose = (flags & 3) != 2;
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When U returns false, only X is called and no child composable runs for this
                // pass.
                if (composerImpl.U(forceBit, shouldCompose)) {
                    MinePageV2Kt.WhatsAppButton(boxScope, flag, composer, 0, 0);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // Same test as variant 0, written into the changed local, which starts false on
                // every invoke.
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // Toolbar gets the fixed page name homepage, then false, flag and true, with
                    // 3078 and 2 passed as given.
                    ProductCategoryPage3Kt.Toolbar("homepage", false, flag, true, composer, 3078, 2);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 2: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // A new variant 3 instance is built each time this branch runs, so the mall
                    // page renders as AskTheme's content.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-1280470773, true, new ScreenContentLambda(flag, 3), composer), composer, 3072, 7);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 3: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                boolean shouldCompose = (flags & 3) != 2;
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, shouldCompose)) {
                    // Node inputs are gathered before opening: the n2_2.c modifier resolved
                    // through a_2.c, a measure policy from r.d with b.a and false, the composer's
                    // T hashed as a key, and the local map from l.
                    androidx.compose.foundation.layout.j0 sizeModifier = n2_2.c;
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    int keyHash = Long.hashCode(composerImpl.T);
                    j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, sizeModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // The S flag picks between k with the node factory and r0, and after that
                    // choice p_2.H and p_2.D are called with the gathered values and their f_2
                    // entries before any child runs.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d);
                    // The children are the mall page, then a ScriptMapping by minimum length whose
                    // content is variant 0; p(true) follows them, matching h0 above.
                    MallHomePageKt.MallHomePageRaw(flag, composer, 0, 0);
                    UtilKt.ScriptMapping(new ScriptMappingType.ByMinLength(), false, null, null, e2.b.d(-1302131727, true, new ScreenContentLambda(flag, 0), composer), composer, 24576, 14);
                    composerImpl.p(true);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 4: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // The same theme wrapper as variant 2, but its content is variant 6.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-2142199561, true, new ScreenContentLambda(flag, 6), composer), composer, 3072, 7);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Calls MinePageV2Inner directly with p_2.K(1), without the flags test the other
                // branches use.
                MinePageV2Kt.MinePageV2Inner(flag, composer, androidx.compose.runtime.p_2.K(1));
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                boolean shouldCompose = (flags & 3) != 2;
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, shouldCompose)) {
                    androidx.compose.foundation.layout.j0 sizeModifier = n2_2.c;
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    // The node setup is identical to variant 3; only the children below differ.
                    int keyHash = Long.hashCode(composerImpl.T);
                    j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, sizeModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d);
                    // The inner member page is emitted first, then the WhatsApp button with w_2.a
                    // as its scope and 6 as its changed value.
                    MinePageV2Kt.MinePageV2Inner(flag, composer, 0);
                    MinePageV2Kt.WhatsAppButton(boxScope, flag, composer, 6, 0);
                    composerImpl.p(true);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 7: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // Passes flag and its negation, so exactly one of the two middle arguments is
                    // true.
                    UserAgreementDetailPageKt.UserAgreementDetailPage(false, flag, !flag, composer, 0, 1);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 8: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                List list = ForumPageKt.tabNames;
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    OsColorScheme osColorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    // The bottom bar model is read through j from
                    // MainBottomNavBarKt.placeholderContent and reaches the content lambda
                    // together with flag.
                    MainBottomNavBarModel mainBottomNavBarModel = (MainBottomNavBarModel) composerImpl.j(MainBottomNavBarKt.placeholderContent);
                    ScriptMappingType.ByMinLength byMinLength = new ScriptMappingType.ByMinLength();
                    // When R yields the i_2.a value, a MemberUiLambda(12) is created and handed to
                    // o0; otherwise the earlier value from R is reused as the ScriptMapping
                    // callback.
                    Object cached = composerImpl.R();
                    Object empty = androidx.compose.runtime.i_2.a;
                    if (cached == empty) {
                        cached = new MemberUiLambda(12);
                        composerImpl.o0(cached);
                    }
                    // 28032 and 2 are passed as given, and the content is an n0_2 built from the
                    // bar model and flag.
                    UtilKt.ScriptMapping(byMinLength, false, (xq.k) cached, null, e2.b.d(503217927, true, new androidx.compose.foundation.text.n0_2(mainBottomNavBarModel, flag), composer), composer, 28032, 2);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 9: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // Maps by a width of 360.0f and supplies variant 10 as content, which in turn
                    // themes variant 11.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-1184192190, true, new ScreenContentLambda(flag, 10), composer), composer, 48);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 10: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if ((flags & 3) != 2) {
                    changed = true;
                }
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, changed)) {
                    // The third theme wrapper, this time around variant 11's store list.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-2053311454, true, new ScreenContentLambda(flag, 11), composer), composer, 3072, 7);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            case 11: {
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                boolean shouldCompose = (flags & 3) != 2;
                int forceBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(forceBit, shouldCompose)) {
                    // Here the store list is called with changed 0 after the flags test, whereas
                    // the default branch calls it with p_2.K(1) and no test.
                    StoreListPageKt.StoreListPageContent(flag, composer, 0);
                    break;
                } else {
                    composerImpl.X();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                StoreListPageKt.StoreListPageContent(flag, composer, androidx.compose.runtime.p_2.K(1));
                break;
            }
        }
        return unit;
    }
}
