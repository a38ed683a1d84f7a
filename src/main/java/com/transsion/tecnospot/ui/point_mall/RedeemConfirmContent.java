/*
 * Draws the redeem confirmation dialog. Variant 1 wraps a new variant 0 in ThemeKt.AskTheme.
 * Variant 0 reads the navigator from FlutterNavKt.LocalNavigatorController and remembers three
 * things: a LoadableValue for the request, a PointMallActions dismiss action, and a
 * PointMallCallbacks wrapper for ff.e_2.a. It then draws a full-screen backdrop with a centered
 * card. The card holds the item image, a title, a row with the point icon and the required points,
 * a divider, and a row with a cancel area and RedeemConfirmButton. The dismiss action and the
 * button share one LoadableValue, so cancel, the wrapper and confirm all see the same request
 * state.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import androidx.compose.foundation.layout.j2_2;
import androidx.compose.foundation.layout.l2_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.p2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import java.util.List;

public final class RedeemConfirmContent implements xq.n_2 {
    /**
     * 0 draws the dialog body, and any other value draws AskTheme around a variant-0 instance.
     */
    public final int variant;
    /**
     * Captured by the dismiss action and also passed to RedeemConfirmButton, so both ends of the
     * dialog use the same callback.
     */
    public final xq.k onConfirm;
    /**
     * Supplies the image list and points shown on the card, and is a key for the cancel handler.
     */
    public final RedemptionItemDetail detail;

    public RedeemConfirmContent(xq.k onConfirm, RedemptionItemDetail detail, int variant) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        switch (kind) {
            case 0:
                {
                    int changed = (Integer) obj2;
                    // As in the other content lambdas, low bits equal to 2 make shouldCompose
                    // false. Only bit 0 is passed as forceBit.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    androidx.compose.runtime.a_2 applier = composerImpl.a;
                    boolean execute = composerImpl.U(forceBit, shouldCompose);
                    // Kept as a local because it is returned at the end and also passed as the
                    // pointer-input argument of the cancel area.
                    jq.v_2 unit = jq.v_2.a;
                    if (execute) {
                        // Read on every pass; a different controller instance rebuilds the dismiss
                        // action below.
                        NavigatorController controller = (NavigatorController) composerImpl.j(FlutterNavKt.LocalNavigatorController);
                        // Redemption state kept across recompositions
                        Object remembered = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                        // The LoadableValue is created only when the slot holds the empty marker,
                        // so the same instance lasts across passes. Nothing here recreates it when
                        // detail or onConfirm changes.
                        if (remembered == empty) {
                            remembered = new LoadableValue<>();
                            composerImpl.o0(remembered);
                        }
                        LoadableValue loadable = (LoadableValue) remembered;
                        boolean controllerChanged = composerImpl.h(controller);
                        xq.k onConfirm = this.onConfirm;
                        // The single | makes both change checks run every time. The action is
                        // rebuilt if the controller changed, onConfirm changed, or the slot is
                        // empty.
                        boolean actionChanged = controllerChanged | composerImpl.f(onConfirm);
                        Object rememberedAction = com.transsion.tecnospot.R();
                        if (actionChanged || rememberedAction == empty) {
                            // The dismiss action captures the LoadableValue, the controller and
                            // onConfirm together, so it acts on the same request state as the
                            // confirm button.
                            rememberedAction = new PointMallActions(loadable, 4, controller, onConfirm);
                            composerImpl.o0(rememberedAction);
                        }
                        xq.a_2 dismiss = (xq.a_2) rememberedAction;
                        boolean dismissChanged = composerImpl.f(dismiss);
                        Object rememberedBack = com.transsion.tecnospot.R();
                        // The wrapper depends only on dismiss, so it is rebuilt in exactly the
                        // passes where the dismiss action was rebuilt.
                        if (dismissChanged || rememberedBack == empty) {
                            rememberedBack = new PointMallCallbacks(8, dismiss);
                            composerImpl.o0(rememberedBack);
                        }
                        ff.e_2.a(false, (xq.a_2) rememberedBack, composer, 0, 1);
                        // Dimmed full-screen backdrop
                        androidx.compose.foundation.layout.j0 fillMaxSize = n2_2.c;
                        long scrimColor = androidx.compose.ui.graphics.e0.e(2785017856L);
                        androidx.compose.ui.graphics.s0_2 rectangleShape = androidx.compose.ui.graphics.e0.b_3;
                        // The backdrop background uses the fixed scrimColor and the rectangle
                        // shape on top of n2_2.c.
                        androidx.compose.ui.o_2 backdropModifier = androidx.compose.foundation.j_2.e(fillMaxSize, scrimColor, rectangleShape);
                        androidx.compose.ui.i_2 center = androidx.compose.ui.b.e;
                        // Center alignment in the box policy puts the card in the middle of the
                        // backdrop.
                        androidx.compose.ui.layout.n0_2 boxPolicy = androidx.compose.foundation.layout.r.d(center, false);
                        // Each layout node here is emitted with the same sequence. Read the key
                        // hash and local map, materialize the modifier, then call h0. Call k with
                        // nodeConstructor when S is set, or r0 otherwise. Then write policy, local
                        // map, key hash, applyNode and modifier. The box, column, points row,
                        // button row and cancel box all repeat it, and a node's children must be
                        // emitted after its modifier write.
                        int keyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.ui.a_2.c(composer, backdropModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        // The setter lambdas are kept in locals so every nested node below writes
                        // through the same f_2 values.
                        xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                        androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy);
                        xq.n_2 setLocalMap = androidx.compose.ui.node.f_2.e;
                        androidx.compose.runtime.p_2.H(composer, localMap, setLocalMap);
                        Integer keyHashValue = keyHash;
                        xq.n_2 setKeyHash = androidx.compose.ui.node.f_2.g;
                        androidx.compose.runtime.p_2.H(composer, keyHashValue, setKeyHash);
                        xq.k applyNode = androidx.compose.ui.node.f_2.h;
                        androidx.compose.runtime.p_2.D(composer, applyNode);
                        xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                        androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier);
                        androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
                        // The card modifier starts from companion rather than the backdrop
                        // modifier, so it does not inherit the scrim fill. 30, 260 and a
                        // k1.f_2.a(4) shape go into it before foundation.j_2.q.
                        androidx.compose.ui.o_2 cardModifier = androidx.compose.foundation.j_2.q(androidx.compose.ui.draw.g_2.b(n2_2.n(androidx.compose.foundation.layout.d_2.z(companion,
                                30), 260), k1.f_2.a(4)), androidx.compose.foundation.j_2.p(composer), true);
                        p2_2 colorSchemeLocal = ThemeKt.LocalOsColorScheme;
                        // The card fill is layerHigh from the current OsColorScheme, read at
                        // composition time, so it follows the active theme.
                        androidx.compose.ui.o_2 cardBackground = androidx.compose.foundation.j_2.e(cardModifier,
                                ((OsColorScheme) composerImpl.j(colorSchemeLocal)).layerHigh, rectangleShape);
                        androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.e,
                                androidx.compose.ui.b.p, composer, 54);
                        int columnKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 columnLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 columnModifier = androidx.compose.ui.a_2.c(composer, cardBackground);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, columnLocalMap, setLocalMap);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(columnKeyHash, composer, setKeyHash, composer, applyNode);
                        androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier);
                        // Item image: first entry of the image list, if any
                        h9.c_2 imageBuilder = new h9.c_2((Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b));
                        RedemptionItemDetail detail = this.detail;
                        List images = detail.images;
                        // A null images list leaves the request data null. Otherwise the value is
                        // whatever p_2.B0 returns for the list, cast to String.
                        imageBuilder.c = images != null ? (String) kotlin.collections.p_2.B0(images) : null;
                        h9.g_2.a(imageBuilder, true);
                        coil3.compose.k.a(imageBuilder.a(), null, n2_2.j(androidx.compose.foundation.layout.d_2.z(companion, 16), 228),
                                androidx.compose.ui.layout.g_2.d, null, composer, 1573296, 1976);
                        // One value is shared by the gaps above and below the title, so changing
                        // it moves both.
                        float spacing = 10;
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(companion, spacing));
                        // The resource string is read without format arguments; the points number
                        // is shown separately in the row below.
                        String title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.exchange_with_n_points);
                        long titleSize = t.e_2.D(16);
                        long titleColor = ((OsColorScheme) composerImpl.j(colorSchemeLocal)).textSecondary;
                        long letterSpacing = t.e_2.C(0.11);
                        // textWeight is reused for the cancel label, so the title and cancel text
                        // share one weight.
                        androidx.compose.ui.text.font.x_2 textWeight = androidx.compose.ui.text.font.x_2.i;
                        s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new x2.u0_2(titleColor, titleSize, textWeight, null, null, letterSpacing, null, null, 0, 0, 0L, null, null, 16777080), composer,
                                0, 0, 131070);
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(companion, spacing));
                        // Points row: icon followed by the required points
                        androidx.compose.ui.h verticalAlignment = androidx.compose.ui.b.k;
                        // horizontalArrangement is reused by the button row further down.
                        androidx.compose.foundation.layout.c_2 horizontalArrangement = androidx.compose.foundation.layout.k.a;
                        j2_2 rowPolicy = androidx.compose.foundation.layout.h2_2.a(horizontalArrangement, verticalAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 rowLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 rowModifier = androidx.compose.ui.a_2.c(composer, companion);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, rowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, rowLocalMap, setLocalMap);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(rowKeyHash, composer, setKeyHash, composer, applyNode);
                        androidx.compose.runtime.p_2.H(composer, rowModifier, setModifier);
                        // The point icon is loaded from a fixed asset path, not from the item
                        // detail.
                        CoilImageGaplessKt.AsyncImageEx("file:///android_asset/vector/points/point.svg", null,
                                n2_2.e(n2_2.n(companion, 13), 14), null, androidx.compose.ui.layout.g_2.b, 0.0F, null, false,
                                false, false, null, null, false, composer, 25014, 0, 8168);
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.n(companion, 6));
                        composerImpl.d0(-1827055476);
                        x2.c_2 pointsBuilder = new x2.c_2();
                        long pointsSize = t.e_2.D(24);
                        androidx.compose.ui.text.font.x_2 pointsWeight = androidx.compose.ui.text.font.x_2.k;
                        long pointsColor = ((OsColorScheme) composerImpl.j(colorSchemeLocal)).textPrimary;
                        // g returns styleIndex, which the finally block passes to d. That d call
                        // runs even if appending the points text throws.
                        int styleIndex = pointsBuilder.g(new x2.l0_2(pointsColor, pointsSize, pointsWeight, null, null, null, null, 0L, null, null, null, 0L, null,
                                null, 65528));
                        try {
                            // String.valueOf turns the points into plain digits, with no grouping
                            // or unit: 500 becomes "500".
                            pointsBuilder.b(String.valueOf(detail.points));
                        } finally {
                            pointsBuilder.d(styleIndex);
                        }
                        // The built text carries size 24, weight x_2.k and the textPrimary colour,
                        // and is passed to s4.c.
                        x2.f_2 pointsText = pointsBuilder.h();
                        composerImpl.p(false);
                        s4.c(pointsText, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 524286);
                        composerImpl.p(true);
                        // A 20.5 gap separates the points row from the horizontal divider.
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(companion, (float) 20.5));
                        float dividerThickness = (float) 0.5;
                        // dividerThickness is shared by this divider and the vertical one between
                        // the buttons, so both lines stay equally thick.
                        androidx.compose.material3.m_2.e(null, dividerThickness, ((OsColorScheme) composerImpl.j(colorSchemeLocal)).fillWeaker, composer, 48, 1);
                        // Button row: cancel, divider, confirm
                        androidx.compose.ui.o_2 buttonRowModifier = n2_2.e(n2_2.c(companion, 1.0F), (float) 40.5);
                        // Alignment b.j is used here, while the points row above used b.k.
                        j2_2 buttonRowPolicy = androidx.compose.foundation.layout.h2_2.a(horizontalArrangement, androidx.compose.ui.b.j, composer, 0);
                        int buttonRowKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 buttonRowLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 buttonRowMaterialized = androidx.compose.ui.a_2.c(composer, buttonRowModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, buttonRowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, buttonRowLocalMap, setLocalMap);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(buttonRowKeyHash, composer, setKeyHash, composer, applyNode);
                        androidx.compose.runtime.p_2.H(composer, buttonRowMaterialized, setModifier);
                        l2_2 rowScope = l2_2.a;
                        // The cancel modifier is built from rowScope.a with 1.0F and true, then
                        // n2_2.b with 1.0F.
                        androidx.compose.ui.o_2 cancelModifier = n2_2.b(rowScope.a(1.0F, companion, true), 1.0F);
                        // The cancel handler is rebuilt when detail or dismiss changes, so a tap
                        // always reaches the current dismiss action and item.
                        boolean cancelChanged = composerImpl.h(detail) | composerImpl.f(dismiss);
                        Object rememberedCancel = com.transsion.tecnospot.R();
                        if (cancelChanged || rememberedCancel == empty) {
                            rememberedCancel = new RedeemConfirmDialogKt$RedeemConfirmDialog$1$1$2$1$2$1$1(dismiss, detail);
                            composerImpl.o0(rememberedCancel);
                        }
                        // The remembered handler is attached as pointer input, with unit as the
                        // second argument.
                        androidx.compose.ui.o_2 cancelInputModifier = androidx.compose.ui.input.pointer.e0.a(cancelModifier, unit,
                                (PointerInputEventHandler) rememberedCancel);
                        // The cancel box uses the same center policy as the backdrop, so the label
                        // sits in the middle of its area.
                        androidx.compose.ui.layout.n0_2 cancelPolicy = androidx.compose.foundation.layout.r.d(center, false);
                        int cancelKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 cancelLocalMap = composerImpl.l();
                        androidx.compose.ui.o_2 cancelMaterialized = androidx.compose.ui.a_2.c(composer, cancelInputModifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, cancelPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, cancelLocalMap, setLocalMap);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(cancelKeyHash, composer, setKeyHash, composer, applyNode);
                        androidx.compose.runtime.p_2.H(composer, cancelMaterialized, setModifier);
                        String cancelText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.cancel);
                        long cancelSize = t.e_2.D(16);
                        long cancelSpacing = t.e_2.C(0.11);
                        // The cancel label uses textTertiary, the same size and spacing values as
                        // the title, and textWeight.
                        long cancelColor = ((OsColorScheme) composerImpl.j(colorSchemeLocal)).textTertiary;
                        s4.b(cancelText, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new x2.u0_2(cancelColor, cancelSize, textWeight, null, null, cancelSpacing, null, null, 0, 0, 0L, null, null, 16777080),
                                composer, 0, 0, 131070);
                        composerImpl.p(true);
                        // m_2.n takes the same thickness and fillWeaker colour as the horizontal
                        // divider, which used m_2.e.
                        androidx.compose.material3.m_2.n(null, dividerThickness, ((OsColorScheme) composerImpl.j(colorSchemeLocal)).fillWeaker, composer, 48, 1);
                        // Receives the same LoadableValue and onConfirm that the dismiss action
                        // captured, so confirm and cancel act on one shared request state.
                        RedeemConfirmDialogKt.RedeemConfirmButton(rowScope, detail, loadable, onConfirm, composer, 390);
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(forceBit, shouldCompose)) {
                        // Each pass builds a new variant-0 instance with the same onConfirm and
                        // detail, and hands it to AskTheme through e2.b.d as its content.
                        ThemeKt.AskTheme(false, false, null, e2.b.d(-428077252, true, new RedeemConfirmContent(this.onConfirm, detail, 0), composer), composer,
                                3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
