/*
 * A two-argument composable callback with six captured objects whose meaning depends on kind. Kind
 * 0 draws popup menu content: it stores the value read from the composer as the MenuState anchor,
 * which MenuActionLambda kind 0 and MenuToggleLambda read back when closing, builds cached focus
 * and key callbacks, and passes the transition, enter, exit and a PopupMenuContent to
 * animation.n_2.b. Any other kind lays out a web page: an optional title bar, a strip sized by a
 * progress value and updated by an effect tied to the loading flag, and the web view with a weight
 * of 1. Cached objects come from R and are rebuilt only when their inputs change or the slot is
 * empty.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.o2_2;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class WebViewContentLambda implements xq.n_2 {
    /**
     * 0 selects the menu body; any other value selects the web page body.
     */
    public final int kind;
    /**
     * Kind 0 casts the six fields to MenuScope, transition state, enter, exit, modifier and
     * content; other kinds cast them to web view state, navigator, NavigatorController, kk.e_2
     * bridge and two boolean states, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public WebViewContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
        // Marker compared with each R() result below; a match sends that branch to build a new
        // object and pass it to o0.
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    MenuScope scope = (MenuScope) first;
                    androidx.compose.animation.core.m0_2 transitionState = (androidx.compose.animation.core.m0_2) second;
                    androidx.compose.animation.c0_2 enter = (androidx.compose.animation.c0_2) third;
                    androidx.compose.animation.e0 exit = (androidx.compose.animation.e0) fourth;
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) fifth;
                    xq.n_2 content = (xq.n_2) sixth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    int intValue = (Integer) p2;
                    androidx.compose.animation.d0 menuTransition = PopupMenuKt.menuTransition;
                    // z is false only when the two low bits equal 2; bit 0 goes directly to U.
                    boolean z = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, z)) {
                        MenuState state = scope.getState();
                        // Stored as the anchor on every pass that is not skipped, so the close
                        // actions in MenuActionLambda and MenuToggleLambda see the latest value.
                        androidx.compose.ui.focus.k anchor = (androidx.compose.ui.focus.k) composerImpl.j(androidx.compose.ui.platform.y0_2.i);
                        ((androidx.compose.runtime.l2_2) state.anchor).setValue(anchor);
                        boolean scopeChanged = composerImpl.f(scope);
                        Object focusCallback = composerImpl.R();
                        // A new kind-1 WebViewCallbackLambda is built when f reports true for
                        // scope or R returns the empty marker; otherwise the earlier instance is
                        // reused, so c_2.t receives the same callback object.
                        if (scopeChanged || focusCallback == empty) {
                            focusCallback = new WebViewCallbackLambda(scope, 1);
                            composerImpl.o0(focusCallback);
                        }
                        androidx.compose.ui.o_2 focusModifier = androidx.compose.ui.focus.c_2.t(baseModifier, (xq.k) focusCallback);
                        boolean scopeChanged2 = composerImpl.f(scope);
                        Object keyCallback = composerImpl.R();
                        // Same rule for the key callback, a PopupMenuKt$MenuContent$2$2$1 over
                        // scope.
                        if (scopeChanged2 || keyCallback == empty) {
                            keyCallback = new PopupMenuKt$MenuContent$2$2$1(scope);
                            composerImpl.o0(keyCallback);
                        }
                        // The key callback is applied on top of the focus modifier, and the
                        // PopupMenuContent receives the captured modifier, scope and content.
                        androidx.compose.animation.n_2.b(transitionState, q2.d_2.d(focusModifier, (xq.k) keyCallback), enter, exit, null,
                                e2.b.d(509160054, true, new PopupMenuContent(modifier, scope, content), composer), composer, 196608, 16);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    com.multiplatform.webview.web.g0_2 webViewState = (com.multiplatform.webview.web.g0_2) first;
                    // String state read below as the preferred title.
                    androidx.compose.runtime.z0_2 pageTitleState = webViewState.d;
                    com.multiplatform.webview.web.f0_2 navigator = (com.multiplatform.webview.web.f0_2) second;
                    NavigatorController controller = (NavigatorController) third;
                    kk.e_2 bridge = (kk.e_2) fourth;
                    o2_2 showTitleBar = (androidx.compose.runtime.z0_2) fifth;
                    o2_2 showTitle = (androidx.compose.runtime.z0_2) sixth;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
                    int intValue = (Integer) p2;
                    boolean z = (intValue & 3) != 2;
                    int i = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(i, z)) {
                        p2_2 colorSchemeLocal = ThemeKt.LocalOsColorScheme;
                        // bgPrimary from the current OsColorScheme paints the column, and
                        // brandPrimary later colors the strip; both use shape e0.b_3.
                        long background = ((OsColorScheme) composerImpl.j(colorSchemeLocal)).bgPrimary;
                        androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                        androidx.compose.ui.o_2 columnModifier = androidx.compose.foundation.layout.d_2.u(androidx.compose.foundation.layout.d_2.E(androidx.compose.foundation.j_2.e(baseModifier,
                                background, shape))).w(n2_2.c);
                        androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                androidx.compose.ui.b.n, composer, 0);
                        // Hash, locals and the materialized modifier are taken before h0 and
                        // stored by the H calls after it; the title bar, strip and web view are
                        // all emitted before the closing p(true), so anything added after that
                        // call lands outside this group.
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 locals = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, columnModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 constructor = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // S chooses between k with the constructor and r0; both paths then reach
                        // the same H and D calls.
                        if (composerImpl.S) {
                            composerImpl.k(constructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // Each branch opens d0 with its own key and closes it with p(false), so
                        // the title bar is left out without unbalancing the calls.
                        if ((Boolean) showTitleBar.getValue()) {
                            composerImpl.d0(-287255425);
                            String title;
                            // With showTitle false the title is empty; otherwise the page title is
                            // used when it is non-null and non-empty, and a null or empty page
                            // title falls back to the value of webViewState.a.
                            if ((Boolean) showTitle.getValue()) {
                                String pageTitle = (String) ((androidx.compose.runtime.l2_2) pageTitleState).getValue();
                                if (pageTitle != null && pageTitle.length() != 0) {
                                    title = (String) ((androidx.compose.runtime.l2_2) pageTitleState).getValue();
                                } else {
                                    title = (String) ((androidx.compose.runtime.l2_2) webViewState.a).getValue();
                                }
                            } else {
                                title = "";
                            }
                            // The back action is rebuilt when f or h reports true for navigator or
                            // controller, or the slot is empty; it is MenuActionLambda kind 3,
                            // which calls c() on the navigator when its d state is true and pops
                            // the controller otherwise.
                            boolean backKeysChanged = composerImpl.f(navigator) | composerImpl.h(controller);
                            Object backHolder = composerImpl.R();
                            if (backKeysChanged || backHolder == empty) {
                                backHolder = new MenuActionLambda(3, navigator, controller);
                                composerImpl.o0(backHolder);
                            }
                            xq.a_2 onBack = (xq.a_2) backHolder;
                            boolean controllerChanged = composerImpl.h(controller);
                            Object closeHolder = composerImpl.R();
                            if (controllerChanged || closeHolder == empty) {
                                // The close action is NavigatorActionLambda kind 4 over the
                                // controller, rebuilt only when h reports true for it or the slot
                                // is empty.
                                closeHolder = new NavigatorActionLambda(controller, 4);
                                composerImpl.o0(closeHolder);
                            }
                            // The title bar receives the title, the back and close actions, and a
                            // kind-1 WebPageNavBarContent over the state and navigator.
                            WebPageKt.TitleBar(title, onBack, (xq.a_2) closeHolder, 0L, 0L,
                                    e2.b.d(512704011, true, new WebPageNavBarContent(1, webViewState, navigator), composer), composer, 196608);
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(-283551731);
                            composerImpl.p(false);
                        }
                        // Progress is created at 0 and alpha at 1 only when their slots are empty;
                        // neither has a key, so the same pair is kept on later passes.
                        composerImpl.d0(-978975086);
                        Object progressHolder = composerImpl.R();
                        if (progressHolder == empty) {
                            progressHolder = androidx.compose.animation.core.c_2.a(0.0F);
                            composerImpl.o0(progressHolder);
                        }
                        androidx.compose.animation.core.b progress = (androidx.compose.animation.core.b) progressHolder;
                        Object alphaHolder = composerImpl.R();
                        if (alphaHolder == empty) {
                            alphaHolder = androidx.compose.animation.core.c_2.a(1.0F);
                            composerImpl.o0(alphaHolder);
                        }
                        androidx.compose.animation.core.b alpha = (androidx.compose.animation.core.b) alphaHolder;
                        // isLoading is true whenever the state's c value is not a web.j_2; it is
                        // passed to p_2.f together with the effect.
                        Boolean isLoading = !((com.multiplatform.webview.web.m_2) ((androidx.compose.runtime.l2_2) webViewState.c)
                                .getValue() instanceof com.multiplatform.webview.web.j_2);
                        // The effect object is rebuilt when h reports true for webViewState, alpha
                        // or progress, or when the slot is empty; it captures all three.
                        boolean effectKeysChanged = composerImpl.h(webViewState) | composerImpl.h(alpha) | composerImpl.h(progress);
                        Object effectHolder = composerImpl.R();
                        if (effectKeysChanged || effectHolder == empty) {
                            effectHolder = new WebPageKt$WebViewPage$7$1$4$1$1(webViewState, alpha, progress, null);
                            composerImpl.o0(effectHolder);
                        }
                        androidx.compose.runtime.p_2.f(composer, isLoading, (xq.n_2) effectHolder);
                        boolean alphaChanged = composerImpl.h(alpha);
                        Object alphaBlockHolder = composerImpl.R();
                        if (alphaChanged || alphaBlockHolder == empty) {
                            // A kind-4 WebViewCallbackLambda over alpha, given to e0.x for the
                            // strip.
                            alphaBlockHolder = new WebViewCallbackLambda(alpha, 4);
                            composerImpl.o0(alphaBlockHolder);
                        }
                        // Width is n2_2.c with the current progress.e() as the fraction (0.5 gives
                        // half the width), then n2_2.e with 2, then the brandPrimary background.
                        androidx.compose.foundation.layout.d_2.g(composer,
                                androidx.compose.foundation.j_2.e(n2_2.e(n2_2.c(androidx.compose.ui.graphics.e0.x(baseModifier,
                                (xq.k) alphaBlockHolder), ((Number) progress.e()).floatValue()), 2), ((OsColorScheme) composerImpl.j(colorSchemeLocal)).brandPrimary, shape));
                        // Closes the d0(-978975086) group opened before the progress values.
                        composerImpl.p(false);
                        com.multiplatform.webview.web.n_2 platformWebViewParams = WebViewUtils.companion.getPlatformWebViewParams(composer,
                                6);
                        androidx.compose.ui.o_2 fillWidth = n2_2.c(baseModifier, 1.0F);
                        // The weight literal is 1.0, so this check always passes and j1.a_2.a is
                        // not reached.
                        if (!(1.0F > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The web view gets weight 1 on top of full width, with true as the third
                        // argument.
                        androidx.compose.ui.o_2 weighted = com.transsion.hubsdk.aosp.trandreamanimation.b.e(1.0F, fillWidth, true);
                        Object createdHolder = composerImpl.R();
                        // Hooks are WebViewHookLambda kinds 3 and 4, each created once when its
                        // slot is empty and reused after that.
                        if (createdHolder == empty) {
                            createdHolder = new WebViewHookLambda(3);
                            composerImpl.o0(createdHolder);
                        }
                        xq.k onCreated = (xq.k) createdHolder;
                        Object disposeHolder = composerImpl.R();
                        if (disposeHolder == empty) {
                            disposeHolder = new WebViewHookLambda(4);
                            composerImpl.o0(disposeHolder);
                        }
                        // The web view receives the state, the weighted modifier, the navigator,
                        // the bridge, both hooks and the platform parameters from WebViewUtils.
                        com.multiplatform.webview.web.j0.d(webViewState, weighted, navigator, bridge, onCreated, (xq.k) disposeHolder, platformWebViewParams, composer,
                                14180744);
                        // Closes the group opened by h0, after all three children have been
                        // emitted.
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
