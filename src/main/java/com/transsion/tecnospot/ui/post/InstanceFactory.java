/*
 * Bundles four composable bodies behind one two-argument invoke, chosen by the stored case index,
 * with the five Object fields cast to each body's types. Case 0 sets up a node holding a
 * VerticalNestedScrollView. Its first content lambda wraps a new InstanceFactory in case 1, and
 * its second wraps PostContentLambda. When an IndependentSiteModel is present, case 0 also adds a
 * shadowed clickable box whose handler is FacebookSdkHolder case 0. Case 1 builds a column that
 * adds a module area only when filtered modules exist, case 2 passes a list body to a lazy-list
 * call, and the default draws a bordered, clickable icon. Each case checks its changed flags
 * through U first and calls only X when that check fails. Stored lambdas are rebuilt only when an
 * invalid check is true or nothing is stored yet.
 */
package com.transsion.tecnospot.ui.post;

import android.content.Context;

import com.transsion.tecnospot.model.HomeConfigureBean;
import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.model.SpecialModel;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.others.KingKongAreaKt;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;

import java.util.List;
import java.util.WeakHashMap;

public final class InstanceFactory implements xq.n_2 {
    /**
     * 0, 1 and 2 pick their own case; any other value, including the 3 set by the last
     * constructor, runs the default icon body.
     */
    public final int caseIndex;
    /**
     * The five slots hold different types per case. In case 0, scope is an IndependentSiteModel
     * that may be null; in case 1 it is a layout holder, in case 2 a lazy list state, and in the
     * default a shape. The other slots shift the same way, so each constructor must place values
     * exactly where invoke casts them.
     */
    public final Object state;
    public final Object scope;
    public final Object coroutineScope;
    public final Object navigator;
    public final Object extra;

    /**
     * Fixes the case to 1 and matches the slot types case 1 casts to; case 0 calls this with the
     * layout holder it stored.
     */
    public InstanceFactory(ForYouPageModel state, androidx.compose.ui.layout.s_2 scope, kotlinx.coroutines.CoroutineScope coroutineScope, NavigatorController navigator, Context extra) {
        this.caseIndex = 1;
        this.state = state;
        this.scope = scope;
        this.coroutineScope = coroutineScope;
        this.navigator = navigator;
        this.extra = extra;
    }

    /**
     * General form in which scope comes before state and the caller supplies the case index;
     * argument types are not checked until invoke casts them.
     */
    public InstanceFactory(Object scope, Object state, Object coroutineScope, Object navigator, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.state = state;
        this.coroutineScope = coroutineScope;
        this.navigator = navigator;
        this.extra = extra;
    }

    /**
     * Fixes the case to 3, which falls to default; the content lambda goes into state and the page
     * model into navigator, the slots the default case reads them from.
     */
    public InstanceFactory(k1.e_2 shape, kotlinx.coroutines.CoroutineScope coroutineScope, xq.o_2 content, PostCommonContentPageModel postCommonContentPageModel, OsColorScheme osColorScheme) {
        this.caseIndex = 3;
        this.scope = shape;
        this.coroutineScope = coroutineScope;
        this.state = content;
        this.navigator = postCommonContentPageModel;
        this.extra = osColorScheme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        androidx.compose.ui.l_2 emptyModifier = androidx.compose.ui.l_2.a;
        jq.v_2 unit = jq.v_2.a;
        androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
        Object extraValue = this.extra;
        Object navigatorValue = this.navigator;
        Object stateValue = this.state;
        Object coroutineScopeValue = this.coroutineScope;
        Object scopeValue = this.scope;
        // Only read in case 2, as the false side of its flag check.
        boolean skipValue = false;
        switch (index) {
            case 0:
                IndependentSiteModel independentSiteModel = (IndependentSiteModel) scopeValue;
                ForYouPageModel forYouPageModel = (ForYouPageModel) stateValue;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) coroutineScopeValue;
                NavigatorController navigatorController = (NavigatorController) navigatorValue;
                Context context = (Context) extraValue;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changedFlags = (Integer) changedArg;
                // Worked values for (flags & 3) != 2: flags 2 gives false, while 0, 1 and 3 give
                // true; this result and the low bit both go to U.
                boolean shouldCompose = (changedFlags & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changedFlags & 1, shouldCompose)) {
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, emptyModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // S chooses between k with the node constructor and r0. The H and D calls
                    // after it then pass the measure policy, local map, hash and modifier, each
                    // with its f_2 target, in a fixed order that cases 1 and 3 repeat.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d);
                    // A stored value equal to emptyValue means none exists yet, so a new s_2
                    // holder is built and passed to o0; otherwise the stored holder is reused.
                    Object layoutHolderValue = composerImpl.R();
                    if (layoutHolderValue == emptyValue) {
                        layoutHolderValue = new androidx.compose.ui.layout.s_2();
                        composerImpl.o0(layoutHolderValue);
                    }
                    androidx.compose.ui.layout.s_2 layoutHolder = (androidx.compose.ui.layout.s_2) layoutHolderValue;
                    // The one layoutHolder goes both into the modifier and into the case 1
                    // InstanceFactory, so the scroll modifier and the nested column share the same
                    // object.
                    NestedScrollKt.VerticalNestedScrollView(androidx.compose.ui.draw.g_2.c(emptyModifier).w(new androidx.compose.ui.layout.r(layoutHolder)), NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3), e2.b.d(903376809, true, new InstanceFactory(forYouPageModel, layoutHolder, coroutineScope, navigatorController, context), composer), e2.b.d(2053209096, true, new PostContentLambda(1, forYouPageModel, coroutineScope), composer), composer, 3456, 0);
                    // With no IndependentSiteModel only the d0 and p(false) pair runs and no box
                    // is built; the non-null branch uses the next key, -681806331, so the two
                    // branches never share a key.
                    if (independentSiteModel == null) {
                        composerImpl.d0(-681806332);
                        composerImpl.p(false);
                    } else {
                        composerImpl.d0(-681806331);
                        OsColorScheme osColorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                        NavigatorController navigatorController2 = (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                        androidx.compose.ui.i_2 alignment = androidx.compose.ui.b.i;
                        // The box is aligned by b.i within the w_2 scope, and 24 is passed to z.
                        androidx.compose.ui.o_2 alignedModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.layout.w_2.a.a(emptyModifier, alignment), 24);
                        k1.e_2 shape = k1.f_2.a;
                        // The shadow colour is v_2.b with 0.25 passed alongside; the elevation 4
                        // is reused as the y offset and as the last shadow argument.
                        long shadowColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.b, 0.25F);
                        float elevation = 4;
                        // The y bits are masked with 0xffffffffL so that a negative int could not
                        // sign-extend into the x half. For example, x 0 and y 4.0f give a long
                        // with 0 in its top 32 bits and the raw bits of 4.0f in the low 32.
                        long xBits = Float.floatToRawIntBits(0);
                        int yBits = Float.floatToRawIntBits(elevation);
                        // shadow offset packed as x in the high and y in the low 32 bits
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.j(androidx.compose.ui.draw.g_2.g(alignedModifier, shape, new l2.d_2(shadowColor, 52, xBits << 32 | yBits & 0xffffffffL, elevation)), 42), shape), osColorScheme.backgroundColor, shape);
                        // The click handler uses the controller read from
                        // LocalNavigatorController, not the constructor's navigator. It is rebuilt
                        // when the checks on that controller or the scope report true, or when
                        // nothing is stored.
                        boolean invalid = composerImpl.h(coroutineScope) | composerImpl.h(navigatorController2);
                        Object onClick = composerImpl.R();
                        if (invalid || onClick == emptyValue) {
                            onClick = new FacebookSdkHolder(0, coroutineScope, navigatorController2);
                            composerImpl.o0(onClick);
                        }
                        OsDialogKt.OsClickableBox(boxModifier, false, null, ComposableSingletons$ForYouPageKt.d, (xq.a_2) onClick, composer, 3072, 6);
                        composerImpl.p(false);
                    }
                    // Pairs with the h0 call above; it runs only on the path where U returned
                    // true.
                    composerImpl.p(true);
                } else {
                    // When U returns false, only X runs and none of the node setup above happens.
                    composerImpl.X();
                }
                return unit;
            case 1:
                ForYouPageModel forYouPageModel2 = (ForYouPageModel) stateValue;
                androidx.compose.ui.layout.s_2 layoutHolder2 = (androidx.compose.ui.layout.s_2) scopeValue;
                kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) coroutineScopeValue;
                NavigatorController navigatorController3 = (NavigatorController) navigatorValue;
                Context context2 = (Context) extraValue;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                int changedFlags2 = (Integer) changedArg;
                boolean shouldCompose2 = (changedFlags2 & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(changedFlags2 & 1, shouldCompose2)) {
                    androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer2, 0);
                    int compositeKeyHash2 = Long.hashCode(composerImpl2.T);
                    androidx.compose.runtime.j1_2 localMap2 = composerImpl2.l();
                    androidx.compose.ui.o_2 materializedModifier2 = androidx.compose.ui.a_2.c(composer2, emptyModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor2 = androidx.compose.ui.node.f_2.b;
                    composerImpl2.h0();
                    if (composerImpl2.S) {
                        composerImpl2.k(nodeConstructor2);
                    } else {
                        composerImpl2.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer2, columnPolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer2, localMap2, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer2, compositeKeyHash2, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer2, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer2, materializedModifier2, androidx.compose.ui.node.f_2.d);
                    // The header gets the layout holder created in case 0 and 0.0f.
                    ForYouPageKt.ForYouHeader(forYouPageModel2, 0.0f, layoutHolder2, composer2, 0);
                    composerImpl2.d0(1746248504);
                    HomeConfigureBean.Companion companion = HomeConfigureBean.Companion;
                    SpecialModel lazyInstance = SpecialModel.Companion.instance();
                    // The modules come from the SpecialModel domain list filtered by the
                    // ForYouKingKongArea location and are then passed through F to give
                    // modulesState.
                    Iterable domainList = (Iterable) SpecialModel.Companion.getInstance().getDomainList();
                    HomeConfigureBean.Companion.ModuleLocation moduleLocation = HomeConfigureBean.Companion.ModuleLocation.ForYouKingKongArea;
                    companion.getClass();
                    androidx.compose.runtime.o2_2 modulesState = androidx.compose.runtime.p_2.F(HomeConfigureBean.Companion.filterByLocation(domainList, moduleLocation), composer2);
                    // An empty module list skips the spacer and the area entirely; the d0 opened
                    // above still gets its p(false) after the if.
                    if (!((List) modulesState.getValue()).isEmpty()) {
                        Object selectedValue = composerImpl2.R();
                        // Created once from z(null) and then reused, so the selected-item state
                        // persists while this body recomposes.
                        if (selectedValue == emptyValue) {
                            selectedValue = androidx.compose.runtime.p_2.z(null);
                            composerImpl2.o0(selectedValue);
                        }
                        androidx.compose.runtime.z0_2 selectedState = (androidx.compose.runtime.z0_2) selectedValue;
                        androidx.compose.foundation.layout.d_2.g(composer2, androidx.compose.foundation.layout.n2_2.e(emptyModifier, 12));
                        androidx.compose.ui.o_2 areaModifier = UtilKt.pageModifier(emptyModifier);
                        // Rebuilt when any of the scope, navigator or context checks report true,
                        // so the click handler holds the current three values.
                        boolean invalid2 = composerImpl2.h(coroutineScope2) | composerImpl2.h(navigatorController3) | composerImpl2.h(context2);
                        Object onItemClick = composerImpl2.R();
                        if (invalid2 || onItemClick == emptyValue) {
                            onItemClick = new PostPageComposeLambda(selectedState, coroutineScope2, navigatorController3, context2);
                            composerImpl2.o0(onItemClick);
                        }
                        KingKongAreaKt.KingKongArea(areaModifier, modulesState, (xq.n_2) onItemClick, composer2, 0, 0);
                    }
                    composerImpl2.p(false);
                    composerImpl2.p(true);
                } else {
                    composerImpl2.X();
                }
                return unit;
            case 2:
                // Slot mapping here: scope is the list state, state the UpdatableState,
                // coroutineScope the comment view model, navigator the item content, and extra the
                // colour scheme.
                androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0) scopeValue;
                UpdatableState updatableState = (UpdatableState) stateValue;
                PostCommentListViewModel postCommentListViewModel = (PostCommentListViewModel) coroutineScopeValue;
                xq.n_2 itemContent = (xq.n_2) navigatorValue;
                OsColorScheme osColorScheme2 = (OsColorScheme) extraValue;
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composerArg;
                int changedFlags3 = (Integer) changedArg;
                boolean shouldCompose3 = (changedFlags3 & 3) != 2 ? true : skipValue;
                androidx.compose.runtime.g0_2 composerImpl3 = (androidx.compose.runtime.g0_2) composer3;
                if (composerImpl3.U(changedFlags3 & 1, shouldCompose3)) {
                    androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
                    WeakHashMap insetsCache = androidx.compose.foundation.layout.y2_2.v;
                    // Padding gets 10 as its second argument and, as its fourth, the value from
                    // a() plus 30; for example, a() returning 24 gives 54.
                    androidx.compose.foundation.layout.d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0f, 10, 0.0f, androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer3).e, composer3).a() + 30, 5);
                    // The list body is rebuilt when any of its four input checks reports true or
                    // when nothing is stored yet.
                    boolean invalid3 = composerImpl3.h(updatableState) | composerImpl3.h(postCommentListViewModel) | composerImpl3.f(itemContent) | composerImpl3.f(osColorScheme2);
                    Object listContent = composerImpl3.R();
                    if (invalid3 || listContent == emptyValue) {
                        listContent = new PostCommentListLambda(updatableState, postCommentListViewModel, itemContent, osColorScheme2);
                        composerImpl3.o0(listContent);
                    }
                    // The stored list body is cast to xq.k, the type this call takes for its
                    // content argument.
                    androidx.compose.foundation.lazy.t_2.a(fillModifier, listState, contentPadding, null, null, null, false, null, (xq.k) listContent, composer3, 6, 504);
                } else {
                    composerImpl3.X();
                }
                return unit;
            default:
                // Reached for case 3 and every other unmatched index; the casts expect the slot
                // layout of the third constructor.
                k1.e_2 shape2 = (k1.e_2) scopeValue;
                kotlinx.coroutines.CoroutineScope coroutineScope3 = (kotlinx.coroutines.CoroutineScope) coroutineScopeValue;
                xq.o_2 content = (xq.o_2) stateValue;
                PostCommonContentPageModel postCommonContentPageModel = (PostCommonContentPageModel) navigatorValue;
                OsColorScheme osColorScheme3 = (OsColorScheme) extraValue;
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) composerArg;
                int changedFlags4 = (Integer) changedArg;
                boolean shouldCompose4 = (changedFlags4 & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl4 = (androidx.compose.runtime.g0_2) composer4;
                if (composerImpl4.U(changedFlags4 & 1, shouldCompose4)) {
                    // The border colour goes through autoDarkModeGray_62_EMKw with both booleans
                    // false. It is used for a 1-width border on shape2, and the same shape is used
                    // again with v_2.l and for clipping.
                    long borderColor = androidx.compose.ui.graphics.e0.e(4292927712L);
                    androidx.compose.ui.o_2 borderModifier = androidx.compose.foundation.layout.d_2.j(1.0f, androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.j_2.e(androidx.compose.foundation.j_2.f(1, OsColorScheme.companion.autoDarkModeGray_62_EMKw(borderColor, false, false, composer4, 3078, 3), emptyModifier, shape2), androidx.compose.ui.graphics.v_2.l, shape2), shape2), false);
                    // Rebuilt when the scope, content or model checks report true;
                    // PostActionLambda receives 5 as its case, with the content and model it acts
                    // on.
                    boolean invalid4 = composerImpl4.h(coroutineScope3) | composerImpl4.h(content) | composerImpl4.h(postCommonContentPageModel);
                    Object onClick2 = composerImpl4.R();
                    if (invalid4 || onClick2 == emptyValue) {
                        onClick2 = new PostActionLambda(coroutineScope3, 5, content, postCommonContentPageModel);
                        composerImpl4.o0(onClick2);
                    }
                    // The clickable wrapper is added outermost on the bordered modifier, and that
                    // result becomes the node's materialised modifier below.
                    androidx.compose.ui.o_2 clickableModifier = androidx.compose.foundation.j_2.i(borderModifier, null, false, (xq.a_2) onClick2, 15);
                    androidx.compose.ui.layout.n0_2 measurePolicy4 = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    int compositeKeyHash4 = Long.hashCode(composerImpl4.T);
                    androidx.compose.runtime.j1_2 localMap4 = composerImpl4.l();
                    androidx.compose.ui.o_2 materializedModifier4 = androidx.compose.ui.a_2.c(composer4, clickableModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor4 = androidx.compose.ui.node.f_2.b;
                    composerImpl4.h0();
                    if (composerImpl4.S) {
                        composerImpl4.k(nodeConstructor4);
                    } else {
                        composerImpl4.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer4, measurePolicy4, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer4, localMap4, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer4, compositeKeyHash4, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer4, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer4, materializedModifier4, androidx.compose.ui.node.f_2.d);
                    // The icon comes from ob.f_2.z, is drawn at size 40 and is tinted with the
                    // scheme's iconColor.
                    androidx.compose.ui.graphics.vector.f_2 icon = ob.f_2.z();
                    long tint = osColorScheme3.iconColor;
                    androidx.compose.material3.d1_2.b(icon, null, androidx.compose.foundation.layout.n2_2.j(emptyModifier, 40), tint, composer4, 432, 0);
                    // Only p(true) runs here because this case opens no d0 group.
                    composerImpl4.p(true);
                } else {
                    composerImpl4.X();
                }
                return unit;
        }
    }
}
