/*
 * Builds a full-screen image preview for imageUrl, chosen by kind: kind 0 draws the content, and
 * every other kind wraps a new kind-0 instance in ThemeKt.AskTheme. The content is an outer
 * centered box with a colored fill and two pointer handlers. One handler is keyed on the current
 * Screen; the other shares three state holders with the image transform. The outer box holds the
 * image and a smaller bordered box at the bottom whose click pops the Screen. The same Screen is
 * also handed to ff.e_2.a together with a pop action.
 */
package com.transsion.tecnospot.ui.widget;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ImagePreviewLambda implements xq.n_2 {
    /**
     * 0 selects the preview content; any other value selects the themed wrapper.
     */
    public final int kind;
    public final String imageUrl;

    public ImagePreviewLambda(String imageUrl, int kind) {
        this.kind = kind;
        this.imageUrl = imageUrl;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o1;
                int intValue = ((Integer) o2).intValue();
                // The content runs only when composerImpl.U(bit, valid) returns true. For example,
                // flags 2 give valid false and bit 0, while flags 3 give valid true and bit 1.
                boolean valid = (intValue & 3) != 2;
                int bit = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                androidx.compose.runtime.a_2 applier = composerImpl.a;
                boolean shouldExecute = composerImpl.U(bit, valid);
                jq.v_2 unitValue = jq.v_2.a;
                if (shouldExecute) {
                    // The Screen is read through composerImpl.j on FlutterNavKt.ScreenStateSaver,
                    // and it is the target of every pop action built below.
                    Screen screen = (Screen) composerImpl.j(FlutterNavKt.ScreenStateSaver);
                    boolean changed = composerImpl.h(screen);
                    Object rememberedValue = composerImpl.R();
                    androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
                    // A new ScreenActionLambda is stored whenever h(screen) reports a change or
                    // the slot still equals emptyValue, so the action is rebuilt for a new Screen.
                    // Kind 2 calls screen.pop(null) with no check.
                    if (changed || rememberedValue == emptyValue) {
                        rememberedValue = new ScreenActionLambda(screen, 2);
                        composerImpl.o0(rememberedValue);
                    }
                    ff.e_2.a(false, (xq.a_2) rememberedValue, composer, 0, 1);
                    Object rememberedValue2 = composerImpl.R();
                    if (rememberedValue2 == emptyValue) {
                        // Starts at 1.0F and feeds the second and third arguments of e0.z below,
                        // so those two values are always equal.
                        rememberedValue2 = androidx.compose.runtime.p_2.z(1.0F);
                        composerImpl.o0(rememberedValue2);
                    }
                    androidx.compose.runtime.z0_2 mutableState = (androidx.compose.runtime.z0_2) rememberedValue2;
                    Object rememberedValue3 = composerImpl.R();
                    if (rememberedValue3 == emptyValue) {
                        // Starts at 0.0F and is not read in this method; only the gesture handler
                        // built below receives it.
                        rememberedValue3 = androidx.compose.runtime.p_2.z(0.0F);
                        composerImpl.o0(rememberedValue3);
                    }
                    androidx.compose.runtime.z0_2 mutableState2 = (androidx.compose.runtime.z0_2) rememberedValue3;
                    Object rememberedValue4 = composerImpl.R();
                    if (rememberedValue4 == emptyValue) {
                        // Holds a j2.a_2 wrapping one long. Its upper and lower 32 bits are read
                        // below as two float bit patterns, so the starting 0L gives 0.0F for both.
                        rememberedValue4 = androidx.compose.runtime.p_2.z(new j2.a_2(0L));
                        composerImpl.o0(rememberedValue4);
                    }
                    androidx.compose.runtime.z0_2 mutableState3 = (androidx.compose.runtime.z0_2) rememberedValue4;
                    androidx.compose.foundation.layout.j0 fillModifier = n2_2.c;
                    long scrimColor = androidx.compose.ui.graphics.e0.e(2785017856L);
                    androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                    androidx.compose.ui.o_2 scrimModifier = androidx.compose.foundation.j_2.e(fillModifier, scrimColor, shape);
                    boolean changed2 = composerImpl.h(screen);
                    Object rememberedValue5 = composerImpl.R();
                    // This handler is rebuilt when the Screen changes. The handler below is built
                    // only when its slot equals emptyValue, the same condition under which the
                    // three states it captures are created here.
                    if (changed2 || rememberedValue5 == emptyValue) {
                        rememberedValue5 = new SmallWidgetKt$SimpleImagePreviewDialog$1$1$2$1(screen);
                        composerImpl.o0(rememberedValue5);
                    }
                    androidx.compose.ui.o_2 tapModifier = androidx.compose.ui.input.pointer.e0.a(scrimModifier, unitValue,
                            (PointerInputEventHandler) rememberedValue5);
                    Object rememberedValue6 = composerImpl.R();
                    if (rememberedValue6 == emptyValue) {
                        rememberedValue6 = new SmallWidgetKt$SimpleImagePreviewDialog$1$1$3$1(mutableState, mutableState2, mutableState3);
                        composerImpl.o0(rememberedValue6);
                    }
                    androidx.compose.ui.o_2 gestureModifier = androidx.compose.ui.input.pointer.e0.a(tapModifier, unitValue,
                            (PointerInputEventHandler) rememberedValue6);
                    androidx.compose.ui.i_2 center = androidx.compose.ui.b.e;
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(center, false);
                    // The hash of composerImpl.T is set on the new node through setKeyHash,
                    // alongside measurePolicy, the map from l() and the materialized modifier.
                    int hashCode = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, gestureModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // When composerImpl.S is true, a node is created with nodeConstructor;
                    // otherwise r0 is called instead. The setter calls that follow run in both
                    // cases.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.r0();
                    }
                    xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, setMeasurePolicy);
                    xq.n_2 setLocalMap = androidx.compose.ui.node.f_2.e;
                    androidx.compose.runtime.p_2.H(composer, localMap, setLocalMap);
                    Integer num = hashCode;
                    xq.n_2 setKeyHash = androidx.compose.ui.node.f_2.g;
                    androidx.compose.runtime.p_2.H(composer, num, setKeyHash);
                    xq.k initBlock = androidx.compose.ui.node.f_2.h;
                    androidx.compose.runtime.p_2.D(composer, initBlock);
                    xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                    androidx.compose.runtime.p_2.H(composer, materialized, setModifier);
                    i9.g_2 imageFilter = i9.g_2.c;
                    // Scale and pan follow the gesture state
                    androidx.compose.ui.o_2 imageModifier = androidx.compose.ui.graphics.e0.z(androidx.compose.foundation.j_2.e(fillModifier,
                            androidx.compose.ui.graphics.v_2.l, shape), ((Number) mutableState.getValue()).floatValue(),
                            ((Number) mutableState.getValue()).floatValue(), 0.0F,
                            Float.intBitsToFloat((int) (((j2.a_2) mutableState3.getValue()).a >> 32)),
                            Float.intBitsToFloat((int) (((j2.a_2) mutableState3.getValue()).a & 0xffffffffL)), 0.0F, null, 0,
                            524260);
                    // imageUrl goes in the model position and url is null. The image uses
                    // imageModifier, so its transform comes from the states above.
                    CoilImageGaplessKt.AsyncImageEx(this.imageUrl, null, imageModifier, null, androidx.compose.ui.layout.g_2.b,
                            0.0F, null, false, false, false, imageFilter, null, false, composer, 24624, 0, 7144);
                    // Close button at the bottom that pops the preview screen
                    androidx.compose.ui.i_2 bottomCenter = androidx.compose.ui.b.h;
                    androidx.compose.foundation.layout.w_2 boxScope = androidx.compose.foundation.layout.w_2.a;
                    androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
                    androidx.compose.ui.o_2 buttonModifier = n2_2.j(androidx.compose.foundation.layout.d_2.u(androidx.compose.foundation.layout.d_2.D(boxScope.a(modifierCompanion,
                            bottomCenter), 0.0F, 0.0F, 0.0F, 12, 7)), 32);
                    // The same radius of 30 builds both the clip shape and the border shape, so
                    // the 1.5 border follows the clipped outline; change them together.
                    float cornerRadius = 30;
                    androidx.compose.ui.o_2 clipped = androidx.compose.ui.draw.g_2.b(buttonModifier, k1.f_2.a(cornerRadius));
                    boolean changed3 = composerImpl.h(screen);
                    Object rememberedValue7 = composerImpl.R();
                    // Kind 3 falls to the default branch of ScreenActionLambda, which calls
                    // screen.pop(null). Unlike kind 1, it does not check isAnimatingPop.
                    if (changed3 || rememberedValue7 == emptyValue) {
                        rememberedValue7 = new ScreenActionLambda(screen, 3);
                        composerImpl.o0(rememberedValue7);
                    }
                    androidx.compose.ui.o_2 clickableModifier = androidx.compose.foundation.j_2.i(clipped, null, false, (xq.a_2) rememberedValue7,
                            15);
                    long contentColor = androidx.compose.ui.graphics.v_2.f;
                    androidx.compose.ui.o_2 borderedModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.f((float) 1.5,
                            contentColor, clickableModifier, k1.f_2.a(cornerRadius)), 2);
                    androidx.compose.ui.layout.n0_2 measurePolicy2 = androidx.compose.foundation.layout.r.d(center, false);
                    int hashCode2 = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 localMap2 = composerImpl.l();
                    androidx.compose.ui.o_2 materialized2 = androidx.compose.ui.a_2.c(composer, borderedModifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy2, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, localMap2, setLocalMap);
                    // This helper receives the same setKeyHash and initBlock used by the explicit
                    // p_2.H and p_2.D calls for the outer box, with hashCode2 as the value.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(hashCode2, composer, setKeyHash, composer, initBlock);
                    androidx.compose.runtime.p_2.H(composer, materialized2, setModifier);
                    androidx.compose.material3.d1_2.b(qb.i_2.q0(), null, n2_2.j(modifierCompanion, 20), contentColor, composer, 3504, 0);
                    // There is one p(true) for each of the two h0 blocks above, inner box first;
                    // dropping one leaves them unbalanced.
                    composerImpl.p(true);
                    composerImpl.p(true);
                } else {
                    // When U returns false, neither box is built and only X is called.
                    composerImpl.X();
                }
                break;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) o1;
                int intValue2 = ((Integer) o2).intValue();
                boolean valid2 = (intValue2 & 3) != 2;
                int bit2 = intValue2 & 1;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(bit2, valid2)) {
                    // The content handed to AskTheme is a new kind-0 instance for the same
                    // imageUrl, so the preview body is drawn inside this theme call.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-238209060, true, new ImagePreviewLambda(this.imageUrl, 0), composer2), composer2,
                            3072, 7);
                } else {
                    composerImpl2.X();
                }
                break;
        }
        return jq.v_2.a;
    }
}
