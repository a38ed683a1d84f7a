/*
 * Composable content with three kinds, built from two untyped values. Kind 0 shows the coupon
 * detail page for two strings. Kind 1 shows a web view whose address is made from the first
 * string, the writeoff_code path and the second string. Any other kind builds a sort menu: a Box
 * with the layerHigh background that holds a Column with a "latest" item and an "oldest" item.
 * Each item's action is a remembered CouponSortAction over the CouponsPageModel and MenuState,
 * with index 0 or 1. Every kind runs its body only when U returns true, and calls X otherwise.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.MenuState;
import com.transsion.tecnospot.ui.widget.WebPageKt;

public final class CouponSortContent implements xq.n_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CouponSortContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        Object firstValue = this.first;
        Object secondValue = this.second;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        int changed = ((Integer) changedObject).intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        switch (i) {
            case 0:
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    CouponDetailPageKt.CouponDetailPageRaw((String) firstValue, (String) secondValue, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            case 1:
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    WebPageKt.TspotWebView(androidx.compose.runtime.c1_2.l((String) firstValue, "/h5/member/member/couponEligible?writeoff_code=", (String) secondValue), false, composer, 0, 2);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                CouponsPageModel couponsPageModel = (CouponsPageModel) firstValue;
                MenuState menuState = (MenuState) secondValue;
                // The same changed value, 384, is passed to both sort items.
                Integer itemChanged = 384;
                androidx.compose.runtime.a_2 applier = composerImpl.a;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    // The background color comes from the layerHigh entry of the OsColorScheme
                    // read from LocalOsColorScheme through j, so it follows the current theme.
                    androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.j_2.e(n2_2.c(modifier, 1.0f), ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).layerHigh, androidx.compose.ui.graphics.e0.b_3);
                    androidx.compose.ui.layout.n0_2 boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    // Derived from T before the node is started, then stored on the node through
                    // setHash below.
                    int boxHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 boxLocals = composerImpl.l();
                    androidx.compose.ui.o_2 boxMaterialized = androidx.compose.ui.a_2.c(composer, boxModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                    // When S is true a node is made with nodeFactory through k, and otherwise r0
                    // is called. The setters then run in a fixed order: measure policy, locals,
                    // hash, modifier hook, modifier. The column repeats this sequence.
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                    androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, setMeasurePolicy);
                    xq.n_2 setLocals = androidx.compose.ui.node.f_2.e;
                    androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals);
                    xq.n_2 setHash = androidx.compose.ui.node.f_2.g;
                    Integer boxHashValue = boxHash;
                    androidx.compose.runtime.p_2.H(composer, boxHashValue, setHash);
                    xq.k setModifierHook = androidx.compose.ui.node.f_2.h;
                    androidx.compose.runtime.p_2.D(composer, setModifierHook);
                    xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                    androidx.compose.runtime.p_2.H(composer, boxMaterialized, setModifier);
                    // The column is arranged with k.c and aligned with b.n, and it uses the plain
                    // modifier instead of the box's background modifier.
                    androidx.compose.foundation.layout.b0_2 columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0);
                    int columnHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 columnLocals = composerImpl.l();
                    androidx.compose.ui.o_2 columnMaterialized = androidx.compose.ui.a_2.c(composer, modifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals);
                    // The column's hash and modifier hook go through b.s with the same setHash and
                    // setModifierHook that the box calls directly.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(columnHash, composer, setHash, composer, setModifierHook);
                    androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier);
                    String latestLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.latest);
                    // The non-short-circuit | calls both h and f on every pass. A new action is
                    // built when either returns true or when R yields the empty marker i_2.a.
                    boolean latestChanged = composerImpl.h(couponsPageModel) | composerImpl.f(menuState);
                    Object latestAction = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    if (latestChanged || latestAction == empty) {
                        latestAction = new CouponSortAction(couponsPageModel, menuState, 0);
                        // The new action is handed to o0; otherwise the value from R is reused as
                        // is.
                        composerImpl.o0(latestAction);
                    }
                    androidx.compose.runtime.internal.a_2 sortItem = ComposableSingletons$CouponsPageKt.c;
                    sortItem.invoke(latestLabel, (xq.a_2) latestAction, composer, itemChanged);
                    String oldestLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.oldest);
                    boolean oldestChanged = composerImpl.h(couponsPageModel) | composerImpl.f(menuState);
                    Object oldestAction = composerImpl.R();
                    if (oldestChanged || oldestAction == empty) {
                        // Index 1 marks the oldest order, against index 0 for latest. Each item is
                        // remembered separately, so the two keep distinct actions.
                        oldestAction = new CouponSortAction(couponsPageModel, menuState, 1);
                        composerImpl.o0(oldestAction);
                    }
                    sortItem.invoke(oldestLabel, (xq.a_2) oldestAction, composer, itemChanged);
                    // There is one p(true) for each of the two h0 calls above, for the column and
                    // then the box.
                    composerImpl.p(true);
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
        }
    }
}
