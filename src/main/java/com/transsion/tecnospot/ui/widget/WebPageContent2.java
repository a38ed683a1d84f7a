/*
 * Composes a web page body. It builds a container painted with the theme's bgPrimary. Only while
 * the $isLoading state is true, it adds a navigation title bar and a call using the scheme's
 * fillWeaker colour. Finally it adds the web view through com.quanonia.composewebview.a_2.a. The
 * web view state and navigator come from the constructor and are shared by the title bar's
 * actions, its inner content and the web view. The clients and JS bridge also come from the
 * constructor. All of this runs only when composerImpl.U returns true for the incoming flags;
 * otherwise only composerImpl.X is called.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;

import com.quanonia.composewebview.WebViewJsBridge;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WebPageContent2 implements Function2 {
    public final com.quanonia.composewebview.d0 $navigator;
    public final com.quanonia.composewebview.f0_2 $webViewClient;
    public final com.quanonia.composewebview.g0_2 $webViewState;
    public final ok.c_2 $webChromeClient;
    public final NavigatorController $navigatorController;
    public final WebViewJsBridge $jsBridge;
    /**
     * $isLoading and $showTitle are read with getValue during composition and cast to Boolean, so
     * each must hold a non-null Boolean.
     */
    public final androidx.compose.runtime.z0_2 $isLoading;
    public final androidx.compose.runtime.z0_2 $showTitle;

    /**
     * Parameter names differ from the fields. webViewController is stored as $navigator,
     * webViewSettingsAlias as $webViewClient, and webView4PhoneClientAlias as $webChromeClient.
     */
    public WebPageContent2(
            final com.quanonia.composewebview.g0_2 webViewState2, final
                    com.quanonia.composewebview.d0 webViewController,
            final NavigatorController navigatorController,
            final com.quanonia.composewebview.f0_2 webViewSettingsAlias,
            final ok.c_2 webView4PhoneClientAlias,
            final WebViewJsBridge jsBridge,
            final androidx.compose.runtime.z0_2 mutableState2,
            final androidx.compose.runtime.z0_2 mutableState3) {
        this.$webViewState = webViewState2;
        this.$navigator = webViewController;
        this.$navigatorController = navigatorController;
        this.$webViewClient = webViewSettingsAlias;
        this.$webChromeClient = webView4PhoneClientAlias;
        this.$jsBridge = jsBridge;
        this.$isLoading = mutableState2;
        this.$showTitle = mutableState3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int changed = (Integer) object2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // U gets the lowest flag bit and whether the two lowest bits differ from 2. For example,
        // flags 2 give (0, false), and a false result goes straight to X.
        if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
            p2_2 colorSchemeLocal = ThemeKt.LocalOsColorScheme;
            // The colour scheme is read from ThemeKt.LocalOsColorScheme through composerImpl.j.
            // The same local is read again further down for fillWeaker.
            long bgColor = ((OsColorScheme) composerImpl.j(colorSchemeLocal)).bgPrimary;
            androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
            androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
            // The container modifier starts from l_2.a and applies j_2.e with bgPrimary and shape
            // e0.b_3. It then applies d_2.E and d_2.u, and finally w(n2_2.c), in that nesting
            // order.
            androidx.compose.ui.o_2 defaultMod = androidx.compose.foundation.layout.d_2.u(
                    androidx.compose.foundation.layout.d_2.E(
                            androidx.compose.foundation.j_2.e(modifierCompanion, bgColor, shape)))
                    .w(n2_2.c);
            androidx.compose.foundation.layout.b0_2 mPolicy =
                    androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0);
            // The hash, the map from composerImpl.l() and the modifier from a_2.c are all gathered
            // before h0, because the H calls after the branch consume them.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            androidx.compose.runtime.j1_2 currentCompositionLocalMap = composerImpl.l();
            androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, defaultMod);
            Function0 factory = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            // When composerImpl.S is true, the f_2.b factory is passed to composerImpl.k;
            // otherwise r0 is called. The H and D calls that follow run in both cases.
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.r0();
            }
            // Each value is paired with its own f_2 member: mPolicy with f, the local map with e,
            // the hash with g, then D with h, and last the modifier with d. Keep this order when
            // editing.
            androidx.compose.runtime.p_2.H(composer, mPolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(
                    composer, currentCompositionLocalMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, compositeKeyHash, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(
                    composer,
                    modifier,
                    androidx.compose.ui.node.f_2.d);
            boolean isLoading = (Boolean) this.$isLoading.getValue();
            com.quanonia.composewebview.g0_2 webViewState = this.$webViewState;
            com.quanonia.composewebview.d0 webViewController = this.$navigator;
            // Whenever R() returns i_2.a, the code builds a new object and hands it to o0.
            // Otherwise the object R() returned is reused.
            androidx.compose.runtime.e_2 emptyMarker = androidx.compose.runtime.i_2.a;
            if (isLoading) {
                // Each branch opens with d0 under its own integer key and closes with p(false).
                // Both values of $isLoading therefore lead to the same pair of calls.
                composerImpl.d0(93946927);
                String webText;
                if ((Boolean) this.$showTitle.getValue()) {
                    // Prefer the page title, fall back to the second state value when it is empty
                    String title = (String) ((androidx.compose.runtime.l2_2) webViewState.d).getValue();
                    webText = title != null && title.length() != 0
                            ? (String) ((androidx.compose.runtime.l2_2) webViewState.d).getValue()
                            : (String) ((androidx.compose.runtime.l2_2) webViewState.a).getValue();
                } else {
                    webText = "";
                }

                NavigatorController navigatorController = this.$navigatorController;
                // The single | runs both f and h even when the first returns true. If either is
                // true, or R() returns the marker, a MenuActionLambda with signature 2 is rebuilt
                // from the current navigator and controller.
                boolean invalid = composerImpl.f(webViewController) | composerImpl.h(navigatorController);
                Object objectV = composerImpl.R();
                if (invalid || objectV == emptyMarker) {
                    objectV = new MenuActionLambda(2, webViewController, navigatorController);
                    composerImpl.o0(objectV);
                }
                Function0 function0 = (Function0) objectV;
                // The second action depends only on navigatorController, so only h is checked
                // before a NavigatorActionLambda with signature 3 is rebuilt.
                boolean navigatorChanged = composerImpl.h(navigatorController);
                Object object3 = composerImpl.R();
                if (navigatorChanged || object3 == emptyMarker) {
                    object3 = new NavigatorActionLambda(navigatorController, 3);
                    composerImpl.o0(object3);
                }
                // NavTitleBar gets the text, the two cached actions, two 0L values, and content
                // built by e2.b.d around WebPageNavBarContent. That content is created with
                // signature 0 and the same web view state and navigator that the web view below
                // uses.
                WebPage2Kt.NavTitleBar(
                        webText,
                        function0,
                        (Function0) object3, 0L, 0L, e2.b.d(705835846,
                                true,
                                new WebPageNavBarContent(0, webViewState,
                                        webViewController),
                                composer),
                        composer, 196608);
                // This call follows the title bar with 0.4 and the scheme's fillWeaker colour.
                // Like the bar, it is made only while $isLoading is true.
                androidx.compose.material3.m_2.e(
                        null,
                        (float) 0.4,
                        ((OsColorScheme) composerImpl.j(colorSchemeLocal)).fillWeaker,
                        composer, 48, 1);

                composerImpl.p(false);
            } else {
                composerImpl.d0(97486290);
                composerImpl.p(false);
            }

            androidx.compose.ui.o_2 cMod =
                    n2_2.c(
                            modifierCompanion,
                            1.0F);
            float float1 = 1.0f;
            // float1 is the constant 1.0, so this check passes and the error call never runs. It
            // could only run if the weight were changed to zero or below.
            if (!(float1 > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero");
            }

            // The modifier built from n2_2.c, weight 1.0 and true is the one passed to the web
            // view.
            androidx.compose.ui.o_2 cMod2 =
                    com.transsion.hubsdk.aosp.trandreamanimation.b.e(
                            float1, cMod, true);
            Object objectV = composerImpl.R();

            // Unlike the actions above, CaseSwitchFunction1(2) has no change check. It is built
            // only when R() returns the marker and is reused after that.
            if (objectV == emptyMarker) {
                objectV = new CaseSwitchFunction1(2);
                composerImpl.o0(objectV);
            }
            xq.k function01 = (xq.k) objectV;
            // The web view call gets the shared state, the weighted modifier, $webViewClient, the
            // navigator, the cached function, $webChromeClient and $jsBridge. Every other slot is
            // null.
            com.quanonia.composewebview.a_2.a(
                    webViewState,
                    cMod2,
                    this.$webViewClient,
                    null,
                    webViewController,
                    null,
                    function01,
                    null,
                    this.$webChromeClient,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    this.$jsBridge, composer, 135790592);
            // p(true) is made once, after the web view, in the same branch that called h0.
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }

        return Unit.INSTANCE;
    }

}
