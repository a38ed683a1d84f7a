/*
 * Draws a promotion popup for a Compose-style composer, choosing its output by the variant field.
 * invoke casts its two arguments to a composer and an int flag word, and it returns jq.v_2.a in
 * both branches. Variant 0 emits three nested layout nodes: a full-size scrim box, a 288-wide
 * column, and a close-button box. The column holds an image built from the popup's fullImage with
 * a tap handler, a spacer, and the close button. Any other variant passes a new variant-0
 * instance, holding the same captured values, to androidx.compose.material3.j1_2.b.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.model.PromotionPopup;
import com.transsion.tecnospot.ui.widget.NavigatorController;

// Composable lambdas of PromotionPopupDialog: variant 0 draws the popup content, the other variant wraps it.
public final class PromotionPopupLambda implements xq.n_2 {
    /**
     * Selects the branch in invoke: 0 draws the content, and every other value, negative ones
     * included, takes the default branch.
     */
    public final int variant;
    public final PromotionPopup popup;
    /**
     * Passed only to the image tap handler; the close button does not receive it.
     */
    public final xq.a_2 onDismiss;
    public final NavigatorController navigator;
    public final Context context;

    /**
     * Stores the arguments as given, with no null checks; a null popup fails in variant 0 when
     * fullImage is read.
     */
    public PromotionPopupLambda(PromotionPopup popup, xq.a_2 onDismiss, NavigatorController navigator, Context context, int variant) {
        this.variant = variant;
        this.popup = popup;
        this.onDismiss = onDismiss;
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) firstArg;
                    // The cast unboxes, so a null or non-Integer second argument throws before
                    // anything is drawn.
                    int flags = (Integer) secondArg;
                    // False only when the low two bits are binary 10: flags 2 or 6 give false,
                    // while flags 0, 1, 3 or 7 give true.
                    boolean shouldRender = (flags & 3) != 2;
                    int forceFlag = flags & 1;
                    // Throws ClassCastException if the composer is any j_2 implementation other
                    // than g0_2, because the fields a, S and T are read from it.
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    androidx.compose.runtime.a_2 applier = composerImpl.a;
                    boolean execute = composerImpl.U(forceFlag, shouldRender);
                    jq.v_2 unit = jq.v_2.a;
                    if (execute) {
                        // Full-size box with a translucent scrim background
                        androidx.compose.foundation.layout.j0 fillMaxSize = androidx.compose.foundation.layout.n2_2.c;
                        long scrimColor = androidx.compose.ui.graphics.e0.e(2785017856L);
                        androidx.compose.ui.graphics.s0_2 rectangleShape = androidx.compose.ui.graphics.e0.b_3;
                        androidx.compose.ui.o_2 scrimModifier = androidx.compose.foundation.j_2.e(fillMaxSize, scrimColor, rectangleShape);
                        androidx.compose.ui.i_2 centerAlignment = androidx.compose.ui.b.e;
                        androidx.compose.ui.layout.n0_2 boxMeasurePolicy = androidx.compose.foundation.layout.r.d(centerAlignment, false);
                        // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32));
                        // it is read again before each node, so each node gets its own value.
                        int boxHashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 boxLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, scrimModifier);
                        xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // When S is set, the node is built with nodeConstructor; otherwise r0 is
                        // called instead. The column and close box repeat this choice.
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        // Each H call pairs a value with a setter taken from f_2. The order is
                        // measure policy, local map, hash key, then D with initNode, and the
                        // modifier last.
                        androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, setMeasurePolicy);
                        xq.n_2 setCompositionLocalMap = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, boxLocalMap, setCompositionLocalMap);
                        Integer boxHashKey = boxHashCode;
                        xq.n_2 setCompositeKeyHash = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, boxHashKey, setCompositeKeyHash);
                        xq.k initNode = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, initNode);
                        xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier);
                        // Column holding the promotion image and the close button
                        androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
                        androidx.compose.ui.o_2 columnWidthModifier = androidx.compose.foundation.layout.n2_2.n(modifierCompanion, 288);
                        androidx.compose.foundation.layout.b0_2 columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.e,
                                androidx.compose.ui.b.p, composer, 54);
                        int columnHashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 columnLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 columnModifier = androidx.compose.ui.a_2.c(composer, columnWidthModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, columnLocalMap, setCompositionLocalMap);
                        // Receives the same setCompositeKeyHash and initNode references that the
                        // box passed through separate calls.
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(columnHashCode, composer, setCompositeKeyHash, composer, initNode);
                        androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier);
                        // The image builder gets its Context from composerImpl.j with a0_2.b, not
                        // from the context field, which only the tap handler receives.
                        h9.c_2 imageBuilder = new h9.c_2((Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b));
                        PromotionPopup currentPopup = this.popup;
                        imageBuilder.c = currentPopup.fullImage;
                        h9.g_2.a(imageBuilder, true);
                        h9.f_2 imageRequest = imageBuilder.a();
                        // Chains n2_2.c with 1.0F and n2_2.e with 384, then applies the popup's
                        // backgroundColor through the same j_2.e call and rectangleShape that the
                        // scrim uses.
                        androidx.compose.ui.o_2 imageModifier = androidx.compose.foundation.j_2.e(androidx.compose.foundation.layout.n2_2.e(androidx.compose.foundation.layout.n2_2.c(modifierCompanion,
                                1.0F), 384), currentPopup.backgroundColor, rectangleShape);
                        // The checks are joined with non-short-circuit |, so all four calls run on
                        // every pass whatever the earlier ones return; the onDismiss check uses f
                        // while the other three use h.
                        boolean popupChanged = composerImpl.h(currentPopup);
                        xq.a_2 dismiss = this.onDismiss;
                        boolean dismissChanged = popupChanged | composerImpl.f(dismiss);
                        NavigatorController navigatorController = this.navigator;
                        boolean navigatorChanged = dismissChanged | composerImpl.h(navigatorController);
                        Context ctx = context;
                        boolean changed = navigatorChanged | composerImpl.h(ctx);
                        Object tapHandler = composerImpl.R();
                        androidx.compose.runtime.e_2 emptySentinel = androidx.compose.runtime.i_2.a;
                        // A new handler is built when any captured value is reported changed, or
                        // when R returns the i_2.a sentinel; otherwise the handler returned by R
                        // is reused.
                        if (changed || tapHandler == emptySentinel) {
                            tapHandler = new PromotionPopupKt$PromotionPopupDialog$1$1$1$1$1$1(currentPopup, dismiss, navigatorController, ctx);
                            composerImpl.o0(tapHandler);
                        }
                        // unit is passed to pointer e0.a together with the tap handler, and the
                        // resulting modifier goes to coil3.compose.k.a along with the request.
                        coil3.compose.k.a(imageRequest, null,
                                androidx.compose.ui.input.pointer.e0.a(imageModifier, unit, (PointerInputEventHandler) tapHandler),
                                androidx.compose.ui.layout.g_2.b, null, composer, 1572912, 1976);
                        // The value 30 is used for the spacer height and, through k1.f_2.a, for
                        // the close button's clip and for its border shape.
                        float spacing = 30;
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifierCompanion, spacing));
                        androidx.compose.ui.o_2 closeClipModifier = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.j(modifierCompanion,
                                32), k1.f_2.a(spacing));
                        boolean closeNavigatorChanged = composerImpl.h(navigatorController);
                        Object closeAction = composerImpl.R();
                        // The close action is rebuilt only when the navigator check reports a
                        // change or R returns the sentinel; popup, onDismiss and context do not
                        // affect it.
                        if (closeNavigatorChanged || closeAction == emptySentinel) {
                            closeAction = new NavigatorClickAction(navigatorController, 4);
                            composerImpl.o0(closeAction);
                        }
                        androidx.compose.ui.o_2 clickableModifier = androidx.compose.foundation.j_2.i(closeClipModifier, null, false, (xq.a_2) closeAction,
                                15);
                        long iconColor = androidx.compose.ui.graphics.v_2.f;
                        // The border uses width 1.5 and the same iconColor that is passed to the
                        // icon drawn below, so the ring and the icon share a color.
                        androidx.compose.ui.o_2 closeModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.f((float) 1.5,
                                iconColor, clickableModifier, k1.f_2.a(spacing)), 2);
                        androidx.compose.ui.layout.n0_2 closeMeasurePolicy = androidx.compose.foundation.layout.r.d(centerAlignment, false);
                        int closeHashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 closeLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 closeBoxModifier = androidx.compose.ui.a_2.c(composer, closeModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, closeMeasurePolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, closeLocalMap, setCompositionLocalMap);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(closeHashCode, composer, setCompositeKeyHash, composer, initNode);
                        androidx.compose.runtime.p_2.H(composer, closeBoxModifier, setModifier);
                        // Draws the icon from qb.i_2.q0() at size 20 inside the close box.
                        androidx.compose.material3.d1_2.b(qb.i_2.q0(), null,
                                androidx.compose.foundation.layout.n2_2.j(modifierCompanion, 20), iconColor, composer, 3504, 0);
                        // Passes true three times, matching the three nodes opened with h0 above.
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, true);
                    } else {
                        // Reached when U returns false; nothing is emitted, and unit is still
                        // returned.
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) firstArg;
                    int flags = (Integer) secondArg;
                    boolean shouldRender = (flags & 3) != 2;
                    int forceFlag = flags & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(forceFlag, shouldRender)) {
                        androidx.compose.material3.j1_2.b(null, null, null,
                                e2.b.d(-1080942434, true, new PromotionPopupLambda(this.popup, this.onDismiss, this.navigator, context, 0), composer), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    // jq.v_2.a is the same value variant 0 returns as unit, so both branches give
                    // callers one result.
                    return jq.v_2.a;
                }
        }
    }
}
