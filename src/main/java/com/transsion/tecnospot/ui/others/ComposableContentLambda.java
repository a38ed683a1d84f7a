/*
 * Holds the composable bodies of several screens in one function object: the topic detail tab
 * pager, the country selector, the following list, the bottom navigation buttons, the mine page
 * header, the trailing icons of a username field, the logout and birthday dialogs, the user
 * profile scroll view and the user selector with its recently contacted list. A constructor stores
 * a case index and two captured values, and invoke casts those values to the types its case
 * expects. The runtime passes the composer as arg1 and the Integer change flags as arg2. Most
 * cases test the low bits of those flags and either build their UI or call X, and every case
 * returns the same unit value.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.User;
import com.transsion.tecnospot.ui.TranIconFont;
import com.transsion.tecnospot.ui.coupon.CouponTabRowContent;
import com.transsion.tecnospot.ui.product_mall.TemplateKt;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;
import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Composable content lambdas of several screens; caseIndex selects which one runs.
 */
public final class ComposableContentLambda implements xq.n_2 {
    /**
     * Chooses the branch of invoke. Values 0 through 10 each have their own case, and every other
     * value, negative ones included, runs the default user-selector branch. Either constructor
     * sets it once and nothing changes it afterward.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex: a coroutine scope for cases 0 and 7, a SiteItem for case 2, a
     * UserSelectorPageModel for the default case. invoke casts it without checks, so a value that
     * doesn't match the case throws ClassCastException on the first invocation.
     */
    public final Object firstArg;
    /**
     * Cast per case like firstArg. For case 4 it is the composable that draws one bottom-bar
     * button, and for the default case it is the composable that draws one user row.
     */
    public final Object secondArg;

    /**
     * The index must match the types of the two values, because the case it selects casts them
     * directly.
     */
    public ComposableContentLambda(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Every case casts arg1 to the composer type. Cases 1, 3 and 5 never read arg2 and hand their
     * own flag value to the function they call. All other cases unbox arg2 as the changed flags.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int index = caseIndex;
        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
        // Only the default case assigns this. It stays null when the recent-user iterator has no
        // first element, and that makes the default case skip the first row.
        User user = null;
        // Each cached-object block below compares the result of com.transsion.tecnospot.R() with
        // this sentinel. A match, or a changed input, is what makes the block build a fresh object
        // and pass it to o0.
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        jq.v_2 unit = jq.v_2.a;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (index) {
            case 0:
                {
                    kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) first;
                    TopicDetailPageModel model = (TopicDetailPageModel) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    // Only the low two bits of changed decide this: a value of 2 in those bits
                    // gives false, and 0, 1 or 3 give true. For example, changed = 6 has low bits
                    // 2 and gives false, and changed = 7 has low bits 3 and gives true.
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    // When this check fails, the else branch calls X and none of the tabs, divider
                    // or pager below are emitted.
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        // The scheme supplies layerHigh for the tab row and the divider color, and
                        // it is passed to both the indicator and the tab content so they draw with
                        // the same palette.
                        OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                        androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                androidx.compose.ui.b.n, composer, 0);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 compositionContext = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, modifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 constructorLambda = androidx.compose.ui.node.f_2.b;
                        // The branch on S picks between k with constructorLambda and r0. The H and
                        // D calls that follow then hand columnPolicy, compositionContext, hashCode
                        // and materialized to fixed targets of f_2, in this order, before any
                        // child is emitted.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(constructorLambda);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, compositionContext, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // Both titles are resolved from string resources on every pass. This one
                        // list feeds the page-count provider and the tab labels, which keeps the
                        // number of tabs and the pager input tied to the same two entries.
                        List tabTitles = kotlin.collections.n_2.v0(new String[]{com.facebook.appevents.cloudbridge.d_2.L(composer,
                                R.string.hot), com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.latest)});
                        boolean titlesChanged = composerImpl.f(tabTitles);
                        Object pageCount = com.transsion.tecnospot.R();
                        // The provider is rebuilt only when titlesChanged is true or the stored
                        // value is the sentinel; otherwise the stored ListSizeProvider is reused.
                        if (titlesChanged || pageCount == empty) {
                            pageCount = new ListSizeProvider(tabTitles, 2);
                            composerImpl.o0(pageCount);
                        }
                        // pagerState is shared by the indicator, the tabs, the selected-index
                        // supplier and the pager, so all four follow the same state object.
                        androidx.compose.foundation.pager.c_2 pagerState = androidx.compose.foundation.pager.m0_2.c(0,
                                (xq.a_2) pageCount, composer, 6, 2);
                        long highColor = scheme.layerHigh;
                        boolean pagerChanged = composerImpl.f(pagerState);
                        Object selectedValue = com.transsion.tecnospot.R();
                        if (pagerChanged || selectedValue == empty) {
                            // The supplier is rebuilt whenever pagerState itself changes, so it
                            // never keeps reading a pager state that has been replaced.
                            selectedValue = androidx.compose.runtime.p_2.o(new PagerPageIndexSupplier(pagerState, 2));
                            composerImpl.o0(selectedValue);
                        }
                        androidx.compose.runtime.o2_2 selectedTabIndex = (androidx.compose.runtime.o2_2) selectedValue;
                        // The same 16 is handed to both CouponTabRowContent and
                        // SelectableTextListContent, so the indicator and the tab labels use one
                        // padding value.
                        float horizontalPadding = 16;
                        androidx.compose.ui.o_2 bgModifier = androidx.compose.foundation.j_2.e(modifier, highColor,
                                androidx.compose.ui.graphics.e0.b_3);
                        // The tab row receives this int as its first argument. Both colors passed
                        // after bgModifier are the same transparent value, and layerHigh reaches
                        // the row only through bgModifier.
                        int selectedIndex = ((Number) selectedTabIndex.getValue()).intValue();
                        long transparent = androidx.compose.ui.graphics.v_2.l;
                        androidx.compose.runtime.internal.a_2 indicator = e2.b.d(524669823, true,
                                new CouponTabRowContent(pagerState, scheme, horizontalPadding, 3), composer);
                        // The tab content is the only part of this case that is given
                        // coroutineScope. It also gets pagerState and selectedTabIndex, which lets
                        // a tab compare itself with the current index and act on the pager.
                        androidx.compose.runtime.internal.a_2 tabs = e2.b.d(-443257943, true,
                                new SelectableTextListContent(tabTitles, scheme, coroutineScope, pagerState, horizontalPadding, selectedTabIndex, 2), composer);
                        androidx.compose.material3.m_2.i(selectedIndex, bgModifier, transparent, transparent, indicator,
                                ComposableSingletons$TopicDetailPageKt.topicDetailLambda, tabs, composer, 1797504);
                        // Emitted between the tab row and the pager, with 0.5 and scheme.divider
                        // as its arguments.
                        androidx.compose.material3.m_2.e(null, (float) 0.5, scheme.divider, composer, 48, 1);
                        if (!(1.0F > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Pages are rendered by PageContentLambda2, which receives pagerState and
                        // the TopicDetailPageModel. The pager is also given weight 1.0 through s1,
                        // and pagerState.l() - 1 as a further argument.
                        PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(pagerState,
                                new androidx.compose.foundation.layout.s1(1.0F, true), null, null, pagerState.l() - 1, 0.0F,
                                null, null, false, false, null, null, null, null, null,
                                e2.b.d(-1544489479, true, new PageContentLambda2(1, pagerState, model), composer), composer, 0, 196608, 32748);
                        // Pairs with the column setup begun at h0, after the tab row, divider and
                        // pager have been emitted.
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    NestedScrollViewState state = (NestedScrollViewState) first;
                    TopicDetailPageModel model = (TopicDetailPageModel) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    // Forwards the scroll state and model to Top with a fixed flag value; the skip
                    // test is left entirely to Top.
                    TopicDetailPageKt.Top(state, model, composer, androidx.compose.runtime.p_2.K(1));
                    return unit;
                }
            case 2:
                {
                    SiteItem siteItem = (SiteItem) first;
                    NavigatorController navigatorController = (NavigatorController) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        Context context = (Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b);
                        // Unlike the other cached values, this block has no input check: a new
                        // scope is made from EmptyCoroutineContext only when the stored value is
                        // the sentinel.
                        Object scopeValue = com.transsion.tecnospot.R();
                        if (scopeValue == empty) {
                            scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composer);
                            composerImpl.o0(scopeValue);
                        }
                        kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) scopeValue;
                        String stringResource = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.loading);
                        // The non-short-circuit | makes every one of the four checks run on each
                        // pass; with || the later checks would be skipped as soon as one returned
                        // true.
                        boolean anyChanged = composerImpl.h(coroutineScope) | composerImpl.h(navigatorController)
                                | composerImpl.f(stringResource) | composerImpl.h(context);
                        Object onSelect = com.transsion.tecnospot.R();
                        if (anyChanged || onSelect == empty) {
                            // The selection callback gets the scope, the navigator, the loading
                            // text and the context. It is rebuilt when any of these four changes,
                            // so it never holds a stale navigator or string.
                            onSelect = new ThreadPools(coroutineScope, navigatorController, stringResource, context, 0);
                            composerImpl.o0(onSelect);
                        }
                        // The cached callback is cast to the one-argument function type that
                        // CountrySelectorPage expects for its selection handler.
                        CountrySelectorPageKt.CountrySelectorPage(siteItem, (xq.k) onSelect, composer, 0, 0);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 3:
                {
                    androidx.compose.runtime.z0_2 selectionState = (androidx.compose.runtime.z0_2) first;
                    xq.a_2 content = (xq.a_2) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    // Forwards both captured values to FollowingList with a fixed flag value,
                    // leaving all flag handling to FollowingList.
                    FollowingListPageKt.FollowingList(selectionState, content, composer, androidx.compose.runtime.p_2.K(1));
                    return unit;
                }
            case 4:
                {
                    MainBottomNavBarModel mainBottomNavBarModel = (MainBottomNavBarModel) first;
                    androidx.compose.runtime.internal.a_2 buttonContent = (androidx.compose.runtime.internal.a_2) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    androidx.compose.runtime.p2_2 placeholder = MainBottomNavBarKt.placeholderContent;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        // Each element of the list held in mainBottomNavBarModel.tabs is unpacked
                        // into position (field a) and config (field b). It is then passed, with
                        // the empty modifier and the flag value 3078, to buttonContent, giving one
                        // invocation per element.
                        Iterator iterator = kotlin.collections.p_2.d1((Iterable) (List) ((androidx.compose.runtime.l2_2) mainBottomNavBarModel.tabs.b)
                                .getValue()).iterator();
                        // This loop exits only through the return when the iterator is exhausted.
                        // As a result, the X call after it runs only when the check at 177 fails.
                        while (true) {
                            er.b indexedIterator = (er.b) iterator;
                            if (!indexedIterator.b.hasNext()) {
                                return unit;
                            }
                            kotlin.collections.u_2 indexed = (kotlin.collections.u_2) indexedIterator.next();
                            int position = indexed.a;
                            MainBottomNavBarButtonConfig config = (MainBottomNavBarButtonConfig) indexed.b;
                            Integer boxedPosition = position;
                            Integer buttonChanged = 3078;
                            buttonContent.invoke(androidx.compose.ui.l_2.a, boxedPosition, config, composer, buttonChanged);
                        }
                    }
                    composerImpl.X();
                    return unit;
                }
            case 5:
                {
                    androidx.compose.ui.o_2 contentModifier = (androidx.compose.ui.o_2) first;
                    androidx.compose.runtime.z0_2 state = (androidx.compose.runtime.z0_2) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    // Forwards the modifier and state to MinePageTopContent with a fixed flag
                    // value and does not read arg2.
                    MinePageKt.MinePageTopContent(contentModifier, state, composer, androidx.compose.runtime.p_2.K(7));
                    return unit;
                }
            case 6:
                {
                    o1.q_2 bindUsername = (o1.q_2) first;
                    androidx.compose.runtime.z0_2 toggleState = (androidx.compose.runtime.z0_2) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        androidx.compose.ui.h verticalAlignment = androidx.compose.ui.b.k;
                        float spacing = 6;
                        // The 6 used for the row arrangement is the same value later given to each
                        // icon's modifier chain, so icon spacing and icon modifiers change
                        // together.
                        androidx.compose.foundation.layout.j2_2 rowPolicy = androidx.compose.foundation.layout.h2_2.a(androidx.compose.foundation.layout.k.g(spacing),
                                verticalAlignment, composer, 54);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 compositionContext = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, modifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 constructorLambda = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(constructorLambda);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, rowPolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, compositionContext, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // When bindUsername.d().c has length 0, this branch emits nothing.
                        // Otherwise the clear icon is drawn ahead of the toggle icon, so the
                        // toggle is always the last child of the row.
                        if (bindUsername.d().c.length() == 0) {
                            // The two branches pass different constants to d0, which keeps the
                            // empty branch and the icon branch distinct across passes when the
                            // text length switches between zero and non-zero.
                            composerImpl.d0(-246825187);
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(-247352249);
                            Object defaultTextStyle = x2.u0_2.d;
                            long iconColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).iconTertiary;
                            long textSize = t.e_2.D(16);
                            jq.g_2 fontFamilyLazy = TranIconFont.fontFamilyLazy;
                            androidx.compose.ui.text.font.j_2 fontFamily = TranIconFont.Companion.getFontFamily();
                            // Icon glyph style: iconTertiary color, 16 for size and the
                            // TranIconFont family. An identical style is built again for the
                            // toggle icon below.
                            x2.u0_2 iconStyle = new x2.u0_2(iconColor, textSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                                    16777180);
                            androidx.compose.ui.o_2 clippedModifier = androidx.compose.ui.draw.g_2.b(modifier, k1.f_2.a);
                            boolean stateChanged = composerImpl.f(bindUsername);
                            Object onClear = com.transsion.tecnospot.R();
                            // The clear handler is rebuilt when bindUsername changes, so it always
                            // acts on the current field state.
                            if (stateChanged || onClear == empty) {
                                onClear = new StateValueGetter(bindUsername, 2);
                                composerImpl.o0(onClear);
                            }
                            androidx.compose.material3.s4.b("\uea49",
                                    androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.i(clippedModifier,
                                    null, false, (xq.a_2) onClear, 15), spacing), 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, null, iconStyle, composer, 6, 0, 131068);
                            composerImpl.p(false);
                        }
                        // The glyph depends only on the Boolean in toggleState: true selects the
                        // first string and false the second. Reading it here means a change in
                        // toggleState changes the icon shown.
                        String toggleIcon = ((Boolean) toggleState.getValue()).booleanValue() ? "\ue994" : "\ue933";
                        Object defaultTextStyle = x2.u0_2.d;
                        long iconColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).iconTertiary;
                        long textSize = t.e_2.D(16);
                        jq.g_2 fontFamilyLazy = TranIconFont.fontFamilyLazy;
                        androidx.compose.ui.text.font.j_2 fontFamily = TranIconFont.Companion.getFontFamily();
                        x2.u0_2 iconStyle = new x2.u0_2(iconColor, textSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                                16777180);
                        androidx.compose.ui.o_2 clippedModifier = androidx.compose.ui.draw.g_2.b(modifier, k1.f_2.a);
                        Object onToggle = com.transsion.tecnospot.R();
                        // Only the sentinel comparison guards this block. Unlike onClear, it is
                        // not rebuilt when the captured toggleState changes, and it keeps the
                        // object it was first built with.
                        if (onToggle == empty) {
                            onToggle = new ListPageCountOrToggleLambda(toggleState, 1);
                            composerImpl.o0(onToggle);
                        }
                        androidx.compose.material3.s4.b(toggleIcon,
                                androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.i(clippedModifier, null,
                                false, (xq.a_2) onToggle, 15), spacing), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, iconStyle, composer, 0, 0, 131068);
                        // Closes the row begun at h0 after both icon branches have emitted.
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 7:
                {
                    kotlinx.coroutines.b0_2 coroutineScope = (kotlinx.coroutines.b0_2) first;
                    Context context = (Context) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        // The controller comes from the DefaultStateSaver local rather than from
                        // the captured values, so the dialog acts on whatever controller that
                        // local provides at this position.
                        NavigatorController rootController = (NavigatorController) composerImpl.j(FlutterNavKt.DefaultStateSaver);
                        String title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip);
                        String message = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.setting_out_content);
                        boolean anyChanged = composerImpl.h(coroutineScope) | composerImpl.h(rootController) | composerImpl.h(context);
                        Object confirmValue = com.transsion.tecnospot.R();
                        // The confirm action is rebuilt when the scope, controller or context
                        // changes. The dismiss action below depends only on the controller.
                        if (anyChanged || confirmValue == empty) {
                            confirmValue = new LogoutConfirmAction(coroutineScope, rootController, context);
                            composerImpl.o0(confirmValue);
                        }
                        xq.a_2 onConfirm = (xq.a_2) confirmValue;
                        boolean controllerChanged = composerImpl.h(rootController);
                        Object dismissValue = com.transsion.tecnospot.R();
                        if (controllerChanged || dismissValue == empty) {
                            dismissValue = new NavigatorControllerAction(rootController, 5);
                            composerImpl.o0(dismissValue);
                        }
                        xq.a_2 onDismiss = (xq.a_2) dismissValue;
                        // The dialog gets the tip title, the logout message and the Error button
                        // color, and it is wired to the two cached actions.
                        OsDialogKt.OsTextAlertDialog(title, message, null, null, OsButtonColor.Error.INSTANCE, onConfirm, onDismiss, false, false,
                                false, composer, 24576, 908);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 8:
                {
                    NestedScrollViewState state = (NestedScrollViewState) first;
                    UserProfilePageModel userProfilePageModel = (UserProfilePageModel) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        // Both lambdas wrap UserProfileContent over the same model, with index 3
                        // for the title slot and index 0 for the content slot of the nested scroll
                        // view.
                        androidx.compose.runtime.internal.a_2 titleLambda = e2.b.d(518193183, true, new UserProfileContent(userProfilePageModel, 3), composer);
                        androidx.compose.runtime.internal.a_2 contentLambda = e2.b.d(-311455810, true, new UserProfileContent(userProfilePageModel, 0), composer);
                        // The scroll view is given the empty modifier and the captured
                        // NestedScrollViewState, so scroll position lives in state owned outside
                        // this lambda.
                        NestedScrollKt.VerticalNestedScrollView(androidx.compose.ui.l_2.a, state, titleLambda, contentLambda, composer, 3462, 0);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 9:
                {
                    NavigatorController navigatorController = (NavigatorController) first;
                    Long birthday = (Long) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        String message = com.facebook.appevents.cloudbridge.d_2.L(composer,
                                R.string.warning_allowed_modify_birthday_only_once);
                        // The confirm action captures birthday, so it is rebuilt when either the
                        // navigator or the birthday value changes. Without the birthday check,
                        // confirming would act on an old value.
                        boolean anyChanged = composerImpl.h(navigatorController) | composerImpl.f(birthday);
                        Object confirmValue = com.transsion.tecnospot.R();
                        if (anyChanged || confirmValue == empty) {
                            confirmValue = new ActionCallback(6, navigatorController, birthday);
                            composerImpl.o0(confirmValue);
                        }
                        xq.a_2 onConfirm = (xq.a_2) confirmValue;
                        boolean controllerChanged = composerImpl.h(navigatorController);
                        Object dismissValue = com.transsion.tecnospot.R();
                        if (controllerChanged || dismissValue == empty) {
                            dismissValue = new NavigatorControllerAction(navigatorController, 13);
                            composerImpl.o0(dismissValue);
                        }
                        // Passing null as the title leaves a message-only dialog built from the
                        // one-time-change warning.
                        OsDialogKt.OsTextAlertDialog(null, message, null, null, null, onConfirm, (xq.a_2) dismissValue, false, false, false,
                                composer, 6, 924);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 10:
                {
                    xq.k onUserSelected = (xq.k) first;
                    UserSelectorPageModel userSelectorPageModel = (UserSelectorPageModel) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    boolean shouldRender = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRender)) {
                        OsColorScheme colorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                        // The scaffold gets the contacts title, layerHigh as its color and a
                        // content lambda that receives both the selection callback and the model.
                        WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer,
                                R.string.contacts), androidx.compose.foundation.layout.n2_2.c, null, null, 0L, 0L,
                                colorScheme.layerHigh, false, false, null,
                                e2.b.d(459535878, true, new ComposableLambdaPage(1, onUserSelected, userSelectorPageModel), composer), composer,
                                48, 6, 956);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    UserSelectorPageModel userSelectorPageModel = (UserSelectorPageModel) first;
                    androidx.compose.runtime.internal.a_2 userItem = (androidx.compose.runtime.internal.a_2) second;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                    int changed = (Integer) arg2;
                    // This flag value is passed to every userItem call, both for the first user
                    // and for the ones after it.
                    Integer itemChanged = 48;
                    boolean shouldRender = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(skipFlag, shouldRender)) {
                        List recentUsers = (List) userSelectorPageModel.recentUsers.b();
                        // An empty list is turned into null, so it goes down the same branch as a
                        // missing list and draws neither the header nor any row.
                        if (recentUsers == null || ((Collection) recentUsers).isEmpty()) {
                            recentUsers = null;
                        }
                        if (recentUsers == null) {
                            composerImpl.d0(1694562221);
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(1694562222);
                            androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                    androidx.compose.ui.b.n, composer, 0);
                            int hashCode = Long.hashCode(composerImpl.T);
                            androidx.compose.runtime.j1_2 compositionContext = composerImpl.l();
                            androidx.compose.ui.l_2 rowModifier = androidx.compose.ui.l_2.a;
                            androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, rowModifier);
                            androidx.compose.ui.node.g_2.s.getClass();
                            xq.a_2 constructorLambda = androidx.compose.ui.node.f_2.b;
                            composerImpl.h0();
                            if (composerImpl.S) {
                                composerImpl.k(constructorLambda);
                            } else {
                                composerImpl.r0();
                            }
                            androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f);
                            androidx.compose.runtime.p_2.H(composer, compositionContext, androidx.compose.ui.node.f_2.e);
                            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                            TemplateKt.StickyHeader(com.facebook.appevents.cloudbridge.d_2.L(composer,
                                    R.string.recently_contacted), null, composer, 48);
                            // A single iterator is used for both the first user and the loop.
                            // Taking the first element here means the loop starts at the second
                            // user, and only those later users get a divider.
                            Iterator iterator = kotlin.collections.p_2.Q0((Iterable) recentUsers).iterator();
                            Iterator firstIterator;
                            if (iterator.hasNext()) {
                                firstIterator = iterator;
                            } else {
                                firstIterator = null;
                            }
                            // Worked case: with three users the output is header, user 1, divider,
                            // user 2, divider, user 3. With one user it is the header and user 1
                            // with no divider.
                            if (firstIterator != null) {
                                user = (User) firstIterator.next();
                            }
                            if (user == null) {
                                composerImpl.d0(-581986556);
                                composerImpl.p(false);
                            } else {
                                composerImpl.d0(-581986555);
                                userItem.invoke(user, composer, itemChanged);
                                composerImpl.p(false);
                            }
                            composerImpl.d0(951062500);
                            // Remaining users are each preceded by a divider
                            while (iterator.hasNext()) {
                                User contact = (User) iterator.next();
                                // The divider is built on rowModifier with 24 and 1.0, and with
                                // 0.5 as the next argument. Its color is one of two packed
                                // constants, chosen by the result of j_2.o for this composer.
                                androidx.compose.material3.m_2.e(androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.D(rowModifier,
                                        24, 0.0F, 0.0F, 0.0F, 14), 1.0F), (float) 0.5,
                                        androidx.compose.foundation.j_2.o(composer)
                                        ? androidx.compose.ui.graphics.e0.c(536870911)
                                        : androidx.compose.ui.graphics.e0.c(335544320), composer, 54, 0);
                                userItem.invoke(contact, composer, itemChanged);
                            }
                            // Runs once after the last row, to close the groups opened for the
                            // loop and for the column begun at h0.
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, false, true, false);
                        }
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }

    /**
     * Stores the same three fields as the other constructor, but takes caseIndex from the last
     * argument. The third argument is not stored.
     */
    public ComposableContentLambda(Object firstArg, Object secondArg, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
