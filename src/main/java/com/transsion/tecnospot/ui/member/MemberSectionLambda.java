/*
 * Composable lambda with three bodies chosen by variant, each reading its captured values from six
 * Object fields whose meaning depends on the constructor used. Variant 0 shows a ReloadableContent
 * for a LoadableValue, with a cached reload action and inner content from MemberPageContentLambda.
 * Variant 1 calls a supplied content lambda with an inner lambda holding the list state, state,
 * controller, scope and model. Variant 2 draws a text inside a box, made clickable only when
 * onClick is non-null. Each constructor fixes variant, so callers choose the behavior by the
 * constructor they call.
 */
package com.transsion.tecnospot.ui.member;

import android.content.Context;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.h2_2;
import androidx.compose.material3.i2_2;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.others.OsButtonColor;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class MemberSectionLambda implements xq.n_2 {
    /**
     * Set only by the constructors: 0 by the LoadableValue one, 1 by the content one, 2 by the
     * modifier one. invoke casts the shared fields according to it, so a field holding the wrong
     * type would throw ClassCastException.
     */
    public final int variant;
    /**
     * Each field name lists the role it plays in the different variants. For example,
     * scopeOrOnClick holds the coroutine scope for variants 0 and 1 and the click handler for
     * variant 2.
     */
    public final Object subject;
    public final Object callbackOrListState;
    public final Object handlerStateOrColor;
    public final Object contextControllerOrSize;
    public final Object scopeOrOnClick;
    public final Object holderModelOrText;

    /**
     * Builds variant 1. Here content is invoked later with an inner lambda that receives
     * listState, state, controller, scope and model.
     */
    public MemberSectionLambda(androidx.compose.runtime.internal.a_2 content,
            androidx.compose.foundation.lazy.d0 listState, UpdatableState state, NavigatorController controller,
            kotlinx.coroutines.b0_2 scope, MessagesPageModel model) {
        this.variant = 1;
        this.subject = content;
        this.callbackOrListState = listState;
        this.handlerStateOrColor = state;
        this.contextControllerOrSize = controller;
        this.scopeOrOnClick = scope;
        this.holderModelOrText = model;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int currentVariant = variant;
        // Variants 0 and 2 compare what R returns against this value to decide whether a cached
        // object must be created and passed to o0.
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        jq.v_2 unit = jq.v_2.a;
        Object callbackOrListState = this.callbackOrListState;
        Object holderModelOrText = this.holderModelOrText;
        Object contextControllerOrSize = this.contextControllerOrSize;
        Object handlerStateOrColor = this.handlerStateOrColor;
        Object scopeOrOnClick = this.scopeOrOnClick;
        Object subject = this.subject;
        // Used only in variant 1, where the ternary yields false in exactly the case the other
        // variants do. All three therefore compute shouldRun the same way.
        boolean defaultFlag = false;
        switch (currentVariant) {
            case 0:
                {
                    LoadableValue value = (LoadableValue) subject;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) scopeOrOnClick;
                    xq.k reloadCallback = (xq.k) callbackOrListState;
                    Context context = (Context) contextControllerOrSize;
                    xq.k selectCallback = (xq.k) handlerStateOrColor;
                    androidx.compose.runtime.z0_2 holder = (androidx.compose.runtime.z0_2) holderModelOrText;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    // Same rule as the other variants: changed 2 or 6 leaves shouldRun false,
                    // while 0, 1, 4 or 5 make it true.
                    boolean shouldRun = (changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(changed & 1, shouldRun)) {
                        androidx.compose.ui.o_2 sizeModifier = n2_2.f(androidx.compose.ui.l_2.a, 200, 250);
                        LoadingState state = value.getState();
                        // The non-short-circuit | makes h run for both scope and reloadCallback on
                        // every pass, whatever the first call returns. The action is rebuilt when
                        // either one reports a change.
                        boolean keysChanged = composerImpl.h(scope) | composerImpl.h(reloadCallback);
                        Object remembered = composerImpl.R();
                        if (keysChanged || remembered == empty) {
                            // The reload action is a BadgeMedalLaunchAction with variant 0. On
                            // invoke it passes reloadCallback in the badge selector block,
                            // together with scope, to d0.w.
                            remembered = new BadgeMedalLaunchAction(scope, reloadCallback, 0);
                            composerImpl.o0(remembered);
                        }
                        // The inner content is a MemberPageContentLambda with variant 0 capturing
                        // context, selectCallback, holder and scope. reloadCallback reaches only
                        // the reload action, not this content.
                        UtilKt.ReloadableContent_zYA1wlE(sizeModifier, state, null, (xq.a_2) remembered, null, null,
                                false, null,
                                e2.b.d(-1497176832, true,
                                        new MemberPageContentLambda(0, context, selectCallback, holder, scope),
                                        composer),
                                composer, 100663302, 244);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) subject;
                    androidx.compose.foundation.lazy.d0 listState = (androidx.compose.foundation.lazy.d0) callbackOrListState;
                    UpdatableState state = (UpdatableState) handlerStateOrColor;
                    NavigatorController controller = (NavigatorController) contextControllerOrSize;
                    kotlinx.coroutines.b0_2 scope = (kotlinx.coroutines.b0_2) scopeOrOnClick;
                    MessagesPageModel model = (MessagesPageModel) holderModelOrText;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    p2_2 localModel = MessagesPageKt.LocalMessagesPageModel;
                    boolean shouldRun = (changed & 3) != 2 ? true : defaultFlag;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, shouldRun)) {
                        // content receives the wrapped s_2 lambda, holding listState, state,
                        // controller, scope and model from the constructor, plus the composer and
                        // 54.
                        content.invoke(e2.b.d(-1150082401, true,
                                new androidx.compose.foundation.text.contextmenu.internal.s_2(listState, state,
                                        controller, scope, model, 3),
                                composer), composer, Integer.valueOf(54));
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    // In variant 2, subject is the caller's modifier and is chained after the
                    // click and size steps below. fontSize and onClick may both be null.
                    androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) subject;
                    xq.a_2 onClick = (xq.a_2) scopeOrOnClick;
                    OsButtonColor color = (OsButtonColor) handlerStateOrColor;
                    h3.n_2 fontSize = (h3.n_2) contextControllerOrSize;
                    String text = (String) holderModelOrText;
                    xq.k onTextLayout = (xq.k) callbackOrListState;
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    int changed = (Integer) changedObj;
                    boolean shouldRun = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, shouldRun)) {
                        // Every d0 here is matched by a p(false). The 1581148642 one is closed
                        // right after buttonModifier is chosen. The 1539980087 or 1539980088 one
                        // is closed inside its own branch, so both branches keep the calls
                        // balanced.
                        composerImpl.d0(1581148642);
                        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
                        androidx.compose.ui.o_2 clickableModifier;
                        // Only make the button clickable when a click handler is given
                        if (onClick == null) {
                            composerImpl.d0(1539980087);
                            composerImpl.p(false);
                            clickableModifier = null;
                        } else {
                            composerImpl.d0(1539980088);
                            // The ripple gets v_2.f when j_2.o(composer) is true and v_2.b
                            // otherwise. The same check picks the text color below.
                            i2_2 ripple = h2_2.a(0.0F, 3,
                                    androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.f
                                    : androidx.compose.ui.graphics.v_2.b);
                            Object rememberedSource = composerImpl.R();
                            // The m_2 interaction source is created only when R returns empty and
                            // is reused afterwards. It has no key, so a new onClick keeps the same
                            // source.
                            if (rememberedSource == empty) {
                                rememberedSource = new androidx.compose.foundation.interaction.m_2();
                                composerImpl.o0(rememberedSource);
                            }
                            androidx.compose.foundation.interaction.l_2 interactionSource = (androidx.compose.foundation.interaction.l_2) rememberedSource;
                            boolean clickChanged = composerImpl.f(onClick);
                            Object rememberedClick = composerImpl.R();
                            // The click wrapper is an ActionInvokeLambda with 9 around onClick. It
                            // is rebuilt only when f reports onClick changed or nothing is stored
                            // yet.
                            if (clickChanged || rememberedClick == empty) {
                                rememberedClick = new com.transsion.tecnospot.ui.others.ActionInvokeLambda(9, onClick);
                                composerImpl.o0(rememberedClick);
                            }
                            clickableModifier = androidx.compose.foundation.j_2.h(baseModifier, interactionSource, ripple,
                                    false, null, (xq.a_2) rememberedClick, 28);
                            composerImpl.p(false);
                        }
                        androidx.compose.ui.o_2 buttonModifier = clickableModifier == null ? baseModifier : clickableModifier;
                        composerImpl.p(false);
                        // Modifier order is the click step or the base modifier first, then n2_2.g
                        // with 54, then the caller's modifier through w, and finally d_2.B with
                        // 24.
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.layout.d_2.B(
                                n2_2.g(buttonModifier, 54, 0.0F, 2).w(modifier), 24, 0.0F, 2);
                        androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(
                                androidx.compose.ui.b.e, false);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, boxModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                        // When S is true, a node is created from f_2.b through k; otherwise r0 is
                        // called. Either way, the p_2.H and p_2.D calls that follow store the
                        // measure policy, local map, hash and materialized modifier against the
                        // f_2 keys. The final p(true) closes this block.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        x2.u0_2 textStyle;
                        // The color comes from OsButtonColor for the current j_2.o(composer)
                        // result. The size is fontSize.a when a fontSize is given, or t.e_2.D(16)
                        // when it is null. The weight is built with 550.
                        textStyle = new x2.u0_2(
                                OsButtonColor.Companion.asColor$default(color, androidx.compose.foundation.j_2.o(composer)),
                                fontSize != null ? fontSize.a : t.e_2.D(16), new androidx.compose.ui.text.font.x_2(550),
                                null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208);
                        // Draws text with the style above inside the box and forwards onTextLayout
                        // unchanged.
                        androidx.compose.foundation.text.l0_2.b(text, null, textStyle, onTextLayout, 2, false, 1, 0,
                                null, null, composer, 1597440, 930);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds variant 2. onClick may be null, and invoke then skips the click step. A null fontSize
     * falls back to the size of 16.
     */
    public MemberSectionLambda(androidx.compose.ui.o_2 modifier, xq.a_2 onClick, OsButtonColor color,
            h3.n_2 fontSize, String text, xq.k onTextLayout) {
        this.variant = 2;
        this.subject = modifier;
        this.scopeOrOnClick = onClick;
        this.handlerStateOrColor = color;
        this.contextControllerOrSize = fontSize;
        this.holderModelOrText = text;
        this.callbackOrListState = onTextLayout;
    }

    /**
     * Builds variant 0. reloadCallback feeds only the reload action, while selectCallback, context
     * and holder go only to the inner content.
     */
    public MemberSectionLambda(LoadableValue value, kotlinx.coroutines.b0_2 scope, xq.k reloadCallback,
            Context context, xq.k selectCallback, androidx.compose.runtime.z0_2 holder) {
        this.variant = 0;
        this.subject = value;
        this.scopeOrOnClick = scope;
        this.callbackOrListState = reloadCallback;
        this.contextControllerOrSize = context;
        this.handlerStateOrColor = selectCallback;
        this.holderModelOrText = holder;
    }
}
