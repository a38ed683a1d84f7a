/*
 * Renders a page through nested composable lambdas that share one Context (or topic model) and one
 * isHomePage flag, which each instance copies into the instances it creates. Kind 0 calls
 * ThemeKt.AskTheme. Kind 2 paints a full-size bgPrimary background before calling the MinePage
 * singleton lambda. Kind 1 builds the page body: a column with a gradient-drawn background, a
 * header row of icon buttons, and a scrolling column of promotion buttons, a top banner, a bottom
 * menu and a trailing spacer. The header's background alpha and the gradient both read remembered
 * holders for scroll position and for header and promotion layout, which layout callbacks inside
 * the same body write.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import androidx.compose.ui.unit.LayoutDirection;

import checks.Preconditions;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.model.HomeConfigureBean;
import com.transsion.tecnospot.model.HomeConfigureBean.Companion.ModuleLocation;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.ui.TranIconFont;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import shape.AndroidMenu_androidKt;

import text.TextStyleBuilder;

import app.util4.AppUtils;

import java.util.List;

/**
 * One Function2 holding several composable bodies, chosen by switching_field. Kind 0 wraps
 * kind 2 in AskTheme, and kind 2 hosts kind 1 inside its own body. Any other value runs the topic
 * PostsView branch.
 */
public final class ComposePageContent implements Function2 {
    /**
     * Passed unchanged into nested instances and into PostsView. In kind 1 it adds the leading
     * weighted icon box to the header row and adds a bottom inset to the final spacer.
     */
    public final boolean $isHomePage;
    /**
     * Holds a Context when built by the first constructor and a TopicDetailPageModel when built by
     * the second. Each branch casts it to the type it expects, so a mismatched pairing fails with
     * a ClassCastException.
     */
    public final Object $navState;
    // Selects which composable body invoke renders.
    public final int switching_field;

    /**
     * Stores kind exactly as given, so kinds 0, 1 and 2 select their matching branches and any
     * other number falls to the default branch. In that branch the Context in navState would then
     * be cast to TopicDetailPageModel.
     */
    public ComposePageContent(Context context, boolean isHomePage, int kind) {
        this.switching_field = kind;
        this.$navState = context;
        this.$isHomePage = isHomePage;
    }

    /**
     * obj is the composer and obj2 the Integer flags. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.switching_field;
        // The same e0.b_3 value is passed as the shape argument to both background calls, one for
        // the kind 1 header and one for the kind 2 page.
        androidx.compose.ui.graphics.s0_2 rectangleShape = androidx.compose.ui.graphics.e0.b_3;
        Unit unitValue = Unit.INSTANCE;
        boolean isHomePage = this.$isHomePage;
        Object navState = this.$navState;
        switch (kind) {
            case 0:
                {
                    Context context = (Context) navState;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int intValue = (Integer) obj2;
                    // The low two bits of the flags decide whether the body may be skipped. For
                    // example, flags 2 give changed false and a low bit of 0, while flags 3 give
                    // changed true and a low bit of 1. Both values go to U.
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    // When U returns false, nothing is emitted and only X runs. The Unit result is
                    // the same on both paths.
                    if (composerImpl.U(intValue & 1, changed)) {
                        // The new kind 2 instance gets this instance's context and isHomePage, so
                        // the flag reaches kind 1 through two levels of nesting.
                        ThemeKt.AskTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(590775630, true,
                                new ComposePageContent(context, isHomePage, 2), composer, 0), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return unitValue;
                }
            case 1:
                {
                    Context context = (Context) navState;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int intValue = (Integer) obj2;
                    boolean changed = (intValue & 3) != 2;
                    int skipFlag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(skipFlag, changed)) {
                        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.j(androidx.compose.ui.platform.y0_2.n);
                        androidx.compose.foundation.j_2.o(composer);
                        // Four colours feed the background gradient, and each passes through
                        // autoDarkModeColor2_G_lzOSY before being wrapped. The array slots are
                        // filled in order 0 to 3, interleaved with building the next colour.
                        androidx.compose.ui.graphics.v_2[] gradientColors = new androidx.compose.ui.graphics.v_2[4];
                        long firstColor = androidx.compose.ui.graphics.e0.e(4293390335L);
                        OsColorScheme.Companion colorSchemeCompanion = OsColorScheme.companion;
                        long firstAdjusted = colorSchemeCompanion.autoDarkModeColor2_G_lzOSY(firstColor, null, false, false,
                                null, composer, 196614, 15);
                        androidx.compose.ui.graphics.v_2 firstGradientColor = new androidx.compose.ui.graphics.v_2(firstAdjusted);
                        long secondColor = androidx.compose.ui.graphics.e0.e(4293125114L);
                        gradientColors[0] = firstGradientColor;
                        long secondAdjusted = colorSchemeCompanion.autoDarkModeColor2_G_lzOSY(secondColor, null, false, false,
                                null, composer, 196614, 15);
                        androidx.compose.ui.graphics.v_2 secondGradientColor = new androidx.compose.ui.graphics.v_2(secondAdjusted);
                        long thirdColor = androidx.compose.ui.graphics.e0.e(4294180351L);
                        gradientColors[1] = secondGradientColor;
                        long thirdAdjusted = colorSchemeCompanion.autoDarkModeColor2_G_lzOSY(thirdColor, null, false, false,
                                null, composer, 196614, 15);
                        androidx.compose.ui.graphics.v_2 thirdGradientColor = new androidx.compose.ui.graphics.v_2(thirdAdjusted);
                        // Reuses the third constant and passes it through v_2.b with 0.27F before
                        // the dark-mode adjustment. The fourth gradient entry is therefore derived
                        // from the third rather than from a new constant.
                        long fadedColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.e0.e(4294180351L),
                                0.27F);
                        gradientColors[2] = thirdGradientColor;
                        long fadedAdjusted = colorSchemeCompanion.autoDarkModeColor2_G_lzOSY(fadedColor, null, false, false,
                                null, composer, 196614, 15);
                        gradientColors[3] = new androidx.compose.ui.graphics.v_2(fadedAdjusted);
                        // The array becomes the List that the draw callback captures and that the
                        // change check at the draw step compares.
                        List colorList = kotlin.collections.n_2.v0(gradientColors);
                        // Each value read here is compared with the shared empty marker. Only on
                        // equality is a new holder built and handed to o0, so the header and
                        // promotion layout holders are created once and then reused on later
                        // passes.
                        Object headerStateValue = composerImpl.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        if (headerStateValue == empty) {
                            headerStateValue = androidx.compose.runtime.p_2.z(null);
                            composerImpl.o0(headerStateValue);
                        }
                        // Written by the header's layout callback further down, and read by the
                        // ScrollStateLambda and ThreadPools objects built below.
                        androidx.compose.runtime.z0_2 headerLayoutState = (androidx.compose.runtime.z0_2) headerStateValue;
                        Object promotionStateValue = composerImpl.R();
                        if (promotionStateValue == empty) {
                            promotionStateValue = androidx.compose.runtime.p_2.z(null);
                            composerImpl.o0(promotionStateValue);
                        }
                        androidx.compose.runtime.z0_2 promotionLayoutState = (androidx.compose.runtime.z0_2) promotionStateValue;
                        // This single scroll state is given both to the alpha derivation and to
                        // the scrolling content column. Scrolling the content therefore changes
                        // the header's background alpha.
                        androidx.compose.foundation.x1_2 scrollState = androidx.compose.foundation.j_2.p(composer);
                        Object alphaValue = composerImpl.R();
                        if (alphaValue == empty) {
                            // The derived value is built from the header layout holder and the
                            // scroll state only when the slot is empty. Its numeric value later
                            // sets the alpha of the header background colour.
                            alphaValue = androidx.compose.runtime.p_2.o(new ScrollStateLambda(2, headerLayoutState, scrollState));
                            composerImpl.o0(alphaValue);
                        }
                        androidx.compose.runtime.o2_2 headerAlpha = (androidx.compose.runtime.o2_2) alphaValue;
                        androidx.compose.foundation.layout.j0 fillMaxSize = androidx.compose.foundation.layout.n2_2.c;
                        // The non-short-circuit | makes both checks run on every pass, even when
                        // the first already returns true.
                        boolean drawChanged = composerImpl.d(layoutDirection.ordinal()) | composerImpl.f(colorList);
                        Object drawBackground = composerImpl.R();
                        // The draw callback is rebuilt when either check returns true or the slot
                        // is empty. It then captures the current layout direction, colour list and
                        // both layout holders.
                        if (drawChanged || drawBackground == empty) {
                            drawBackground = new ThreadPools(headerLayoutState, promotionLayoutState, layoutDirection,
                                    colorList, 3);
                            composerImpl.o0(drawBackground);
                        }
                        androidx.compose.ui.o_2 backgroundModifier = androidx.compose.ui.draw.g_2.d(fillMaxSize,
                                (Function1) drawBackground);
                        androidx.compose.foundation.layout.e_2 verticalArrangement = androidx.compose.foundation.layout.k.c;
                        androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b.n;
                        // Each layout node here is emitted in the same order. First the policy,
                        // locals and modifier are gathered. Then h0 runs, followed by k with
                        // nodeFactory when S is set or r0 otherwise, and finally the policy,
                        // locals, key hash and modifier are applied through the shared setters.
                        // The row, box and content column repeat this order with
                        // CommonUtils.updateCompositeKeyHash.
                        androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(
                                verticalArrangement, horizontalAlignment, composer, 0);
                        int columnHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 columnLocals = composerImpl.l();
                        androidx.compose.ui.o_2 columnModifier = androidx.compose.ui.a_2.c(composer, backgroundModifier);
                        Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        Function2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocals = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals);
                        Integer columnHashValue = columnHash;
                        Function2 setKeyHash = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, columnHashValue, setKeyHash);
                        Function1 applyKeyHash = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, applyKeyHash);
                        Function2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier);
                        // The layout callback is created once and bound to headerLayoutState with
                        // StateLambda kind 0. It becomes the innermost modifier of the header, so
                        // header layout results flow into the holder that the alpha and the draw
                        // callback read.
                        Object headerLayoutCallback = composerImpl.R();
                        if (headerLayoutCallback == empty) {
                            headerLayoutCallback = new StateLambda(headerLayoutState, 0);
                            composerImpl.o0(headerLayoutCallback);
                        }
                        Function1 onHeaderLayout = (Function1) headerLayoutCallback;
                        androidx.compose.ui.l_2 emptyModifier = androidx.compose.ui.l_2.a;
                        // Built inside out: layout callback, then the background with
                        // headerAlpha's value as alpha and a dark-mode adjustment, then E, then
                        // full width via c with 1.0F, and finally e with 54.
                        androidx.compose.ui.o_2 headerModifier = androidx.compose.foundation.layout.n2_2.e(
                                androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.E(
                                        androidx.compose.foundation.j_2.e(androidx.compose.ui.layout.x_2.q(emptyModifier,
                                                onHeaderLayout),
                                                colorSchemeCompanion.autoDarkModeColor2_G_lzOSY(
                                                        androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f,
                                                                ((Number) headerAlpha.getValue()).floatValue()),
                                                        null, false, false, null, composer, 196608, 15),
                                                rectangleShape)),
                                        1.0F), 54);
                        float padding = 12;
                        androidx.compose.ui.o_2 paddedHeader = androidx.compose.foundation.layout.d_2.B(headerModifier,
                                padding, 0.0F, 2);
                        float smallSpacing = 4;
                        // Children of the header row are separated by the same 4 units that pad
                        // each clickable icon below.
                        androidx.compose.foundation.layout.j2_2 rowPolicy = androidx.compose.foundation.layout.h2_2.a(
                                androidx.compose.foundation.layout.k.h(smallSpacing, androidx.compose.ui.b.q),
                                androidx.compose.ui.b.k, composer, 54);
                        int rowHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 rowLocals = composerImpl.l();
                        androidx.compose.ui.o_2 rowModifier = androidx.compose.ui.a_2.c(composer, paddedHeader);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, rowLocals, setLocals);
                        CommonUtils.updateCompositeKeyHash(rowHash, composer, setKeyHash, composer, applyKeyHash);
                        androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier);
                        // On the home page a box weighted 1.0F fills the row's free space before
                        // the trailing icons and holds one icon that clicks through
                        // NavigatorActions kind 3. Elsewhere that branch opens and closes an empty
                        // group, so the trailing icons are emitted either way.
                        if (isHomePage) {
                            composerImpl.d0(-2012950489);
                            NavigatorController navigatorController = (NavigatorController) composerImpl.j(
                                    FlutterNavKt.LocalNavigatorController);
                            if (!(1.0F > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                            }
                            androidx.compose.foundation.layout.s1 weight = new androidx.compose.foundation.layout.s1(1.0F,
                                    true);
                            androidx.compose.ui.layout.n0_2 boxPolicy = androidx.compose.foundation.layout.r.d(
                                    androidx.compose.ui.b.d, false);
                            int boxHash = Long.hashCode(composerImpl.T);
                            androidx.compose.runtime.j1_2 boxLocals = composerImpl.l();
                            androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, weight);
                            composerImpl.h0();
                            if (composerImpl.S) {
                                composerImpl.k(nodeFactory);
                            } else {
                                composerImpl.r0();
                            }
                            androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy);
                            androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals);
                            CommonUtils.updateCompositeKeyHash(boxHash, composer, setKeyHash, composer, applyKeyHash);
                            androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier);
                            long iconColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textSecondary;
                            long iconSize = AppUtils.spFromDouble(20.5);
                            androidx.compose.ui.text.font.j_2 iconFont = TranIconFont.Companion.getFontFamily();
                            TextStyleBuilder iconStyle = new TextStyleBuilder(iconColor, iconSize, null, null, iconFont, 0L,
                                    null, null, 0, 0, 0L, null, null, 16777180);
                            androidx.compose.ui.o_2 backModifier = androidx.compose.ui.draw.g_2.b(
                                    UtilKt.autoMirrored(emptyModifier), AndroidMenu_androidKt.createHeightModifier(30));
                            // The click callback is rebuilt when the navigator controller check
                            // returns true or the slot is empty, so it never keeps a stale
                            // controller.
                            boolean controllerChanged = composerImpl.h(navigatorController);
                            Object onBack = composerImpl.R();
                            if (controllerChanged || onBack == empty) {
                                onBack = new NavigatorActions(navigatorController, 3);
                                composerImpl.o0(onBack);
                            }
                            androidx.compose.material3.s4.b("\ue907",
                                    androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.i(backModifier,
                                            null, false, (Function0) onBack, 15), smallSpacing), 0L, null, 0L, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, composer, 6, 0, 131068);
                            // The p(true) matches the box node opened above, and the p(false)
                            // matches d0(-2012950489). This leaves the same nesting depth as the
                            // else branch.
                            composerImpl.p(true);
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(-2011923180);
                            composerImpl.p(false);
                        }
                        // The second icon uses the same colour, 20.5 sp size and icon font as the
                        // first, but it has no autoMirrored wrapper.
                        long iconColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textSecondary;
                        long iconSize = AppUtils.spFromDouble(20.5);
                        androidx.compose.ui.text.font.j_2 iconFont = TranIconFont.Companion.getFontFamily();
                        TextStyleBuilder textStyleBuilder = new TextStyleBuilder(iconColor, iconSize, null, null, iconFont,
                                0L, null, null, 0, 0, 0L, null, null, 16777180);
                        androidx.compose.ui.o_2 settingsModifier = androidx.compose.ui.draw.g_2.b(emptyModifier,
                                AndroidMenu_androidKt.createHeightModifier(30));
                        boolean contextChanged = composerImpl.h(context);
                        Object onSettings = composerImpl.R();
                        // The click runs MinePageCallback kind 1 and is rebuilt when the context
                        // check returns true, which keeps it bound to the current context.
                        if (contextChanged || onSettings == empty) {
                            onSettings = new MinePageCallback(context, 1);
                            composerImpl.o0(onSettings);
                        }
                        androidx.compose.material3.s4.b("\ue97e",
                                androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.i(settingsModifier,
                                        null, false, (Function0) onSettings, 15), smallSpacing), 0L, null, 0L, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleBuilder, composer, 6, 0, 131068);
                        // The row ends with this message button after the icons. The following
                        // p(true) closes the row node.
                        MinePageKt.MessageButton("mine", null, composer, 6, 2);
                        composerImpl.p(true);
                        androidx.compose.ui.o_2 fillWidth = androidx.compose.foundation.layout.n2_2.c(emptyModifier, 1.0F);
                        if (!(1.0F > 0.0)) {
                            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The content column takes full width and weight 1.0F, so it fills the
                        // height left under the header. It scrolls with the shared scrollState.
                        androidx.compose.ui.o_2 scrollModifier = androidx.compose.foundation.j_2.q(fillWidth.w(
                                new androidx.compose.foundation.layout.s1(1.0F, true)), scrollState, true);
                        androidx.compose.foundation.layout.b0_2 contentPolicy = androidx.compose.foundation.layout.z_2.a(
                                verticalArrangement, horizontalAlignment, composer, 0);
                        int contentHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 contentLocals = composerImpl.l();
                        androidx.compose.ui.o_2 contentModifier = androidx.compose.ui.a_2.c(composer, scrollModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, contentPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, contentLocals, setLocals);
                        CommonUtils.updateCompositeKeyHash(contentHash, composer, setKeyHash, composer, applyKeyHash);
                        androidx.compose.runtime.p_2.H(composer, contentModifier, setModifier);
                        composerImpl.d0(1240052362);
                        Iterable iterable = (Iterable) SpecialModel.Companion.getInstance().getDomainList();
                        // Unlike the top and bottom lists, this filter runs on every pass and its
                        // result is passed to p_2.F. MinePageTopContent receives the holder that
                        // call returns.
                        androidx.compose.runtime.z0_2 promotionButtons = androidx.compose.runtime.p_2.F(
                                HomeConfigureBean.Companion.filterByLocation(iterable, ModuleLocation.MinePromotionButtons),
                                composer);
                        Object promotionLayoutCallback = composerImpl.R();
                        if (promotionLayoutCallback == empty) {
                            promotionLayoutCallback = new StateLambda(promotionLayoutState, 1);
                            composerImpl.o0(promotionLayoutCallback);
                        }
                        // Its layout callback writes promotionLayoutState through StateLambda kind
                        // 1. That holder is also captured by the background draw callback.
                        MinePageKt.MinePageTopContent(androidx.compose.ui.layout.x_2.q(emptyModifier,
                                (Function1) promotionLayoutCallback), promotionButtons, composer, 6);
                        composerImpl.p(false);
                        composerImpl.d0(1240071457);
                        List topDomains = SpecialModel.Companion.getInstance().getDomainList();
                        boolean topChanged = composerImpl.f(topDomains);
                        Object topValue = composerImpl.R();
                        // The filtered list for MineAreaTop is recomputed only when the domain
                        // list check returns true or the slot is empty. Otherwise the holder from
                        // an earlier pass is reused.
                        if (topChanged || topValue == empty) {
                            topValue = androidx.compose.runtime.p_2.z(HomeConfigureBean.Companion.filterByLocation(
                                    (Iterable) topDomains, ModuleLocation.MineAreaTop));
                            composerImpl.o0(topValue);
                        }
                        androidx.compose.runtime.z0_2 topModules = (androidx.compose.runtime.z0_2) topValue;
                        // When no module matches MineAreaTop, both the 10-unit spacer and
                        // BannerPager are skipped. The surrounding d0/p group still opens and
                        // closes.
                        if (!((List) topModules.getValue()).isEmpty()) {
                            androidx.compose.foundation.layout.d_2.g(composer,
                                    androidx.compose.foundation.layout.n2_2.e(emptyModifier, 10));
                            androidx.compose.ui.o_2 bannerModifier = androidx.compose.foundation.layout.n2_2.c(
                                    androidx.compose.foundation.layout.d_2.B(emptyModifier, padding, 0.0F, 2), 1.0F);
                            boolean bannerContextChanged = composerImpl.h(context);
                            Object onBannerClick = composerImpl.R();
                            if (bannerContextChanged || onBannerClick == empty) {
                                onBannerClick = new HomeConfigClickLambda(context, 0);
                                composerImpl.o0(onBannerClick);
                            }
                            // Banner clicks go to HomeConfigClickLambda kind 0, which is rebuilt
                            // when the context check returns true.
                            MinePageKt.BannerPager(bannerModifier, topModules, (Function2) onBannerClick, composer, 6);
                        }
                        composerImpl.p(false);
                        composerImpl.d0(1240107093);
                        List bottomDomains = SpecialModel.Companion.getInstance().getDomainList();
                        boolean bottomChanged = composerImpl.f(bottomDomains);
                        Object bottomValue = composerImpl.R();
                        if (bottomChanged || bottomValue == empty) {
                            bottomValue = androidx.compose.runtime.p_2.z(HomeConfigureBean.Companion.filterByLocation(
                                    (Iterable) bottomDomains, ModuleLocation.MineAreaBottom));
                            composerImpl.o0(bottomValue);
                        }
                        androidx.compose.runtime.z0_2 bottomModules = (androidx.compose.runtime.z0_2) bottomValue;
                        // This follows the same rule as the top area: with an empty MineAreaBottom
                        // list there is no spacer and no MenuList, and menu clicks use
                        // HomeConfigClickLambda kind 1.
                        if (!((List) bottomModules.getValue()).isEmpty()) {
                            androidx.compose.foundation.layout.d_2.g(composer,
                                    androidx.compose.foundation.layout.n2_2.e(emptyModifier, 10));
                            androidx.compose.ui.o_2 menuModifier = androidx.compose.foundation.layout.n2_2.c(
                                    androidx.compose.foundation.layout.d_2.B(emptyModifier, padding, 0.0F, 2), 1.0F);
                            boolean menuContextChanged = composerImpl.h(context);
                            Object onMenuClick = composerImpl.R();
                            if (menuContextChanged || onMenuClick == empty) {
                                onMenuClick = new HomeConfigClickLambda(context, 1);
                                composerImpl.o0(onMenuClick);
                            }
                            MinePageKt.MenuList(menuModifier, bottomModules, (Function2) onMenuClick, composer, 6);
                        }
                        composerImpl.p(false);
                        // The home page adds an inset read through c_2.e and d_2.i, while other
                        // pages add 0. The trailing spacer is padding + bottomInset tall, for
                        // example 12 + 0 = 12 off the home page, or 12 + 24 = 36 when the inset
                        // reads 24.
                        float bottomInset;
                        if (isHomePage) {
                            composerImpl.d0(-210239957);
                            bottomInset = androidx.compose.foundation.layout.d_2.i(
                                    androidx.compose.foundation.layout.c_2.e(composer).e, composer).a();
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(-210055786);
                            composerImpl.p(false);
                            bottomInset = 0;
                        }
                        androidx.compose.foundation.layout.d_2.g(composer,
                                androidx.compose.foundation.layout.n2_2.e(emptyModifier, padding + bottomInset));
                        // These two p(true) calls close, in order, the scrolling content column
                        // and the outer background column.
                        composerImpl.p(true);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unitValue;
                }
            case 2:
                {
                    Context context = (Context) navState;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int intValue = (Integer) obj2;
                    boolean changed = (intValue & 3) != 2;
                    int skipFlag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(skipFlag, changed)) {
                        // The page background fills with n2_2.c using the theme's bgPrimary
                        // colour. It is passed to the singleton lambda as its modifier argument,
                        // together with the kind 1 body.
                        androidx.compose.ui.o_2 background = androidx.compose.foundation.j_2.e(
                                androidx.compose.foundation.layout.n2_2.c,
                                ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).bgPrimary, rectangleShape);
                        androidx.compose.runtime.internal.a_2 content = ComposableLambdaKt.rememberComposableLambda(-562638540, true,
                                new ComposePageContent(context, isHomePage, 1), composer, 0);
                        Integer num = 432;
                        // The flags value 432 is passed as a boxed Integer, matching the Function3
                        // call shape of the singleton lambda.
                        ComposableSingletons$MinePageKt.lambda$987897606.invoke(background, content, composer, num);
                    } else {
                        composerImpl.X();
                    }
                    return unitValue;
                }
            default:
                {
                    // This branch reads neither the flags nor U, so it always calls PostsView with
                    // the topic model, isHomePage and the composer.
                    TopicDetailPageModel topicDetailPageModel = (TopicDetailPageModel) navState;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    TopicDetailPageKt.PostsView(topicDetailPageModel, isHomePage, composer,
                            androidx.compose.runtime.p_2.K(49));
                    return unitValue;
                }
        }
    }

    /**
     * Always stores 3 regardless of kind, so every instance built here takes the default branch,
     * which expects the TopicDetailPageModel held in navState.
     */
    public ComposePageContent(TopicDetailPageModel model, boolean isHomePage, int kind) {
        this.switching_field = 3;
        this.$navState = model;
        this.$isHomePage = isHomePage;
    }
}
