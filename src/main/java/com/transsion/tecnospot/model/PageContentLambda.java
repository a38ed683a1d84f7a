/*
 * Composable content that holds one long and a variant and, on invoke(composer, flags), renders
 * one of nine pieces of content from that long. These are a user profile page, a redemption item
 * detail page, a refresh icon with two flag constants, a post content page, a nested chain, or a
 * forum search view. Variants 5, 6 and 7 chain: 5 wraps a variant-6 lambda in
 * ScriptMappingFoldable, 6 wraps variant 7 in AskTheme, and 7 puts a CouponComposableLambda in a
 * scaffold, so the same long reaches every level. Variants 0 to 7 render only when U accepts the
 * flags and call X otherwise.
 */
package com.transsion.tecnospot.model;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.coupon.CouponComposableLambda;
import com.transsion.tecnospot.ui.others.UserProfilePageKt;
import com.transsion.tecnospot.ui.point_mall.RedemptionItemDetailPageKt;
import com.transsion.tecnospot.ui.post.ForumSearchPageKt;
import com.transsion.tecnospot.ui.post.PostCommonContentPageKt;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import facebook.interop.Utf8Util;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class PageContentLambda implements Function2 {
    private final int variant;
    /**
     * Read once into j at the top of invoke and passed unchanged to whatever the variant renders.
     */
    public final long value;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        long j = this.value;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue0 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // U gets the low bit of the flags and whether the two low bits differ from 2.
                // Flags 2 give false as the second argument, while 0, 1 and 3 give true. When U
                // returns false nothing is rendered and X is called.
                if (composerImpl.U(intValue0 & 1, (intValue0 & 3) != 2)) {
                    UserProfilePageKt.UserProfilePage(j, composer, 0);
                } else {
                    composerImpl.X();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue1 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue1 & 1, (intValue1 & 3) != 2)) {
                    RedemptionItemDetailPageKt.RedemptionItemDetailPage(j, composer2, 0);
                } else {
                    composerImpl2.X();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                p2_2 compositionLocal = UtilKt.defaultCompositionLocal;
                boolean z = (intValue & 3) != 2;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.U(intValue & 1, z)) {
                    // Variants 2 and 3 both draw the refresh icon with j as the fourth argument
                    // and differ only in the flag constant: 48 here, 3120 in variant 3.
                    d1_2.b(Utf8Util.getRefreshIcon(), null, null, j, composer3, 48, 4);
                } else {
                    composerImpl3.X();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                p2_2 compositionLocal2 = UtilKt.defaultCompositionLocal;
                boolean z2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.U(intValue2 & 1, z2)) {
                    d1_2.b(Utf8Util.getRefreshIcon(), null, null, j, composer4, 3120, 4);
                } else {
                    composerImpl4.X();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                boolean z3 = (intValue3 & 3) != 2;
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.U(intValue3 & 1, z3)) {
                    // Only the second argument, j, is set; the other page arguments are null.
                    PostCommonContentPageKt.PostCommonContentPage(null, j, null, null, null, composer5, 0, 29);
                } else {
                    composerImpl5.X();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                if (composerImpl6.U(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Builds a fresh variant-6 instance with the same j through the byte
                    // constructor and hands it to rememberComposableLambda, so the nested content
                    // carries j with no other state.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), ComposableLambdaKt.rememberComposableLambda(165204382, true, new PageContentLambda(j, 6, (byte) 0), composer6, 0), composer6, 48);
                } else {
                    composerImpl6.X();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                if (composerImpl7.U(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // The same pattern one level down: variant 6 wraps a variant-7 instance with
                    // the same j, passing false, false and null as AskTheme's first three
                    // arguments.
                    ThemeKt.AskTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(-1176480642, true, new PageContentLambda(j, 7, (byte) 0), composer7, 0), composer7, 3072, 7);
                } else {
                    composerImpl7.X();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                boolean z4 = (intValue4 & 3) != 2;
                ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                if (composerImpl8.U(intValue4 & 1, z4)) {
                    // The innermost level passes an empty title and true as the eighth argument,
                    // and uses a CouponComposableLambda built from j and 1 as the content.
                    WidgetKt.ScaffoldTemplate_4H9BTSI("", null, null, null, 0L, 0L, 0L, true, false, null, ComposableLambdaKt.rememberComposableLambda(-1353638669, true, new CouponComposableLambda(j, 1), composer8, 0), composer8, 12582918, 6, 894);
                } else {
                    composerImpl8.X();
                }
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The default branch is reached by variant 8 from the two-argument constructor or
                // by any value above 7. It ignores the flags, does not consult U and always calls
                // ForumSearchContent with p_2.K(1).
                ForumSearchPageKt.ForumSearchContent(j, composer9, p_2.K(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 8 whatever i holds, so this constructor always selects the forum search branch;
     * i is not stored.
     */
    public PageContentLambda(long j, int i) {
        this.variant = 8;
        this.value = j;
    }

    /**
     * The byte parameter only sets this overload apart from the two-argument one. Here i is stored
     * as the variant, and values above 7 also fall to the default branch.
     */
    public PageContentLambda(long j, int i, byte b) {
        this.variant = i;
        this.value = j;
    }
}
