/*
 * Draws a redemption order detail overlay through a two-kind callable. Kind 0 wraps a new kind 1
 * instance, holding the same onClick and order, inside ThemeKt.AskTheme, and kind 1 builds the
 * content. Kind 1 makes one dismiss handler from the local NavigatorController and onClick, and
 * routes both the ff.e_2.a callback and the close button's click through it. The content is three
 * nested nodes set up in the same fixed order. A dimmed full-screen box centres a column, and the
 * column holds the order details, a gap of 30 and a bordered box with a 20-sized icon.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.model.RedemptionOrder;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class RedemptionOrderDetailLambda3 implements xq.n_2 {
    /**
     * 0 selects the theme wrapper, and any other value draws the overlay itself.
     */
    public final int kind;
    /**
     * Never called directly here. It is wrapped into the dismiss handler together with the
     * navigator.
     */
    public final xq.a_2 onClick;
    public final RedemptionOrder order;

    public RedemptionOrderDetailLambda3(xq.a_2 onClick, RedemptionOrder order, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.order = order;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        // A fresh kind 1 instance is created on each pass with this object's
                        // onClick and order. It is given to e2.b.d with a fixed key and true, and
                        // 3072 and 7 go to AskTheme unchanged.
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(-1026053920, true, new RedemptionOrderDetailLambda3(this.onClick, this.order, 1),
                                        composer), composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    androidx.compose.runtime.a_2 applier = composerImpl.a;
                    // Same gate as the other kind: low bits equal to 2 make changed false, and
                    // when U returns false only X runs and no overlay is emitted.
                    if (composerImpl.U(intValue & 1, changed)) {
                        // The navigator comes from getLocalNavigator, so the overlay dismisses
                        // through whichever controller is provided above it.
                        NavigatorController controller = (NavigatorController) composerImpl.j(FlutterNavKt.getLocalNavigator());
                        boolean controllerChanged = composerImpl.h(controller);
                        xq.a_2 onClick = this.onClick;
                        // The handler is rebuilt when the controller or onClick changes. The
                        // ff.e_2.a callback and the close click both wrap this one object, so on
                        // any pass both paths reach the same handler.
                        boolean dismissChanged = controllerChanged | composerImpl.f(onClick);
                        Object dismissValue = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        if (dismissChanged || dismissValue == empty) {
                            dismissValue = new RedemptionActionHandler(3, controller, onClick);
                            composerImpl.o0(dismissValue);
                        }
                        xq.a_2 dismiss = (xq.a_2) dismissValue;
                        boolean backChanged = composerImpl.f(dismiss);
                        Object backValue = com.transsion.tecnospot.R();
                        if (backChanged || backValue == empty) {
                            // Wrapped in PointMallCallbackLambda kind 9 and recreated only when
                            // dismiss itself is replaced.
                            backValue = new PointMallCallbackLambda(9, dismiss);
                            composerImpl.o0(backValue);
                        }
                        ff.e_2.a(false, (xq.a_2) backValue, composer, 0, 1);
                        // Dimmed full-screen backdrop
                        androidx.compose.ui.o_2 background = androidx.compose.foundation.j_2.e(n2_2.c,
                                androidx.compose.ui.graphics.e0.e(2785017856L), androidx.compose.ui.graphics.e0.b_3);
                        androidx.compose.ui.i_2 center = androidx.compose.ui.b.e;
                        androidx.compose.ui.layout.n0_2 boxPolicy = androidx.compose.foundation.layout.r.d(center, false);
                        // The key and the local values are read before h0 opens the node, and S
                        // chooses between k with nodeFactory and r0. The setters that follow run
                        // in a fixed order: measure policy, locals, key, attach callback,
                        // modifier.
                        int boxKey = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 boxLocals = composerImpl.l();
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, background);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy);
                        xq.n_2 setLocals = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals);
                        Integer boxKeyValue = boxKey;
                        xq.n_2 setCompositeKey = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, boxKeyValue, setCompositeKey);
                        xq.k onAttach = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, onAttach);
                        xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier);
                        float spacing = 30;
                        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
                        // The column applies d_2.z with 30 to the base modifier and then n2_2.c
                        // with 1.0F. Its arrangement uses k.e and b.p.
                        androidx.compose.ui.o_2 columnModifier = n2_2.c(androidx.compose.foundation.layout.d_2.z(baseModifier,
                                spacing), 1.0F);
                        androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.e,
                                androidx.compose.ui.b.p, composer, 54);
                        int columnKey = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 columnLocals = composerImpl.l();
                        androidx.compose.ui.o_2 columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals);
                        // Here b.s receives the key, setter and attach callback that the outer box
                        // passed to separate H and D calls.
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(columnKey, composer, setCompositeKey, composer,
                                onAttach);
                        androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier);
                        // The order details come first. Then d_2.g with a 30-sized modifier places
                        // the gap before the close button.
                        RedemptionOrderDetailPageKt.RedemptionOrderDetailContent(this.order, composer, 0);
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(baseModifier, spacing));
                        // Round close button below the order details
                        androidx.compose.ui.o_2 closeClip = androidx.compose.ui.draw.g_2.b(n2_2.j(baseModifier, 32),
                                k1.f_2.a(spacing));
                        // The close click uses PointMallCallbackLambda kind 10 over the same
                        // dismiss, cached separately from the kind 9 wrapper.
                        boolean clickChanged = composerImpl.f(dismiss);
                        Object clickValue = com.transsion.tecnospot.R();
                        if (clickChanged || clickValue == empty) {
                            clickValue = new PointMallCallbackLambda(10, dismiss);
                            composerImpl.o0(clickValue);
                        }
                        androidx.compose.ui.o_2 clickable = androidx.compose.foundation.j_2.i(closeClip, null, false,
                                (xq.a_2) clickValue, 15);
                        long iconColor = androidx.compose.ui.graphics.v_2.f;
                        // The modifiers wrap in this order: the 32-sized clip is made clickable, a
                        // 1.5 border in the icon colour is drawn with the same shape, and d_2.z
                        // adds 2 around it.
                        androidx.compose.ui.o_2 bordered = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.f((float) 1.5,
                                iconColor, clickable, k1.f_2.a(spacing)), 2);
                        androidx.compose.ui.layout.n0_2 iconPolicy = androidx.compose.foundation.layout.r.d(center, false);
                        int iconKey = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 iconLocals = composerImpl.l();
                        androidx.compose.ui.o_2 iconModifier = androidx.compose.ui.a_2.c(composer, bordered);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, iconPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, iconLocals, setLocals);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(iconKey, composer, setCompositeKey, composer,
                                onAttach);
                        androidx.compose.runtime.p_2.H(composer, iconModifier, setModifier);
                        // The icon is qb.i_2.q0() at size 20, in the same colour as the border.
                        androidx.compose.material3.d1_2.b(qb.i_2.q0(), null, n2_2.j(baseModifier, 20), iconColor, composer,
                                3504, 0);
                        // Reached only after the three nested nodes are opened and the icon is
                        // emitted inside the innermost one.
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, true);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
