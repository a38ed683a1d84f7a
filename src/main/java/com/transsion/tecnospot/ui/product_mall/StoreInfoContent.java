/*
 * Supplies three composable blocks for a store, chosen by mode. Mode 0 shows StoreContactsPage for
 * the store's contacts. Mode 1 and every other value build the same node: the shop name drawn in a
 * box with a corner shape of 8, a gap of 6, and an icon tinted with the theme's brandPrimary. The
 * two node branches differ only in the group key passed to d0. Every mode composes only when U
 * returns true for the passed bits, and otherwise calls X.
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.material3.s4;

import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class StoreInfoContent implements xq.n_2 {
    /**
     * 0 selects the contacts page, 1 the shop row with group key 1106914448, and any other value
     * the same row with key 1187665707.
     */
    public final int mode;
    public final Store store;

    public StoreInfoContent(Store store, int mode) {
        this.mode = mode;
        this.store = store;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    // needsCompose is false only when bits 0 and 1 read 2, as with 2 or 6, and
                    // true for 0, 1 or 3. flag is bit 0 alone, and both go to U.
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(flag, needsCompose)) {
                        // Passes the contacts as stored, with 0 as the last argument. This mode
                        // reads no other store field.
                        StoreContactsPageKt.StoreContactsPage(this.store.contacts, composer, 0);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            case 1:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(flag, needsCompose)) {
                        // Row with the shop name box and a trailing icon
                        float padding = 24;
                        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                        // The value 24 fills the first two edge arguments of n2_2.m, zero fills
                        // the other two, and 12 goes as the final argument.
                        androidx.compose.ui.o_2 paddedModifier = androidx.compose.foundation.layout.n2_2.m(modifier, padding, padding, 0.0F, 0.0F,
                                12);
                        androidx.compose.ui.g_2 alignment = androidx.compose.ui.b.p;
                        // The measure policy is built from k.c and alignment b.p with 48 as the
                        // bit argument. It is the first value written into the node below.
                        androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                alignment, composer, 48);
                        // hashCode, localMap and materialized are all computed before h0 so that
                        // the H calls after the node starts can write them in.
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, paddedModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // Each pass goes through exactly one of the two calls: k with the factory
                        // when S is true, or r0 otherwise. The H writes follow either way.
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.r0();
                        }
                        // The writes run in a fixed order: measure policy, local map, hash code,
                        // the f_2.h step through D, then the modifier. After that the node's
                        // children follow until p(true).
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // The group opened with this key is closed by p(false) right after the
                        // text, so the spacer and icon are added outside it.
                        composerImpl.d0(1106914448);
                        String shopName = this.store.shopName;
                        Object defaultStyle = x2.u0_2.d;
                        long baseColor = androidx.compose.ui.graphics.v_2.f;
                        OsColorScheme.Companion companion = OsColorScheme.companion;
                        // Text colour comes from autoDarkModeGray_62 with v_2.f, true and false.
                        // The box background uses v_2.d with false and false, so the text and the
                        // box start from different base colours.
                        long textColor = companion.autoDarkModeGray_62_EMKw(baseColor, true, false, composer, 3126, 2);
                        // Only the text colour is set in this style. Every other slot is zero or
                        // null, and 16777214 goes as the last argument.
                        x2.u0_2 textStyle = new x2.u0_2(textColor, 0L, null, null, null, 0L, null, null, 0, 0,
                                0L, null, null, 16777214);
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.p(modifier,
                                0.0F, 300, 1), k1.f_2.a(8)),
                                companion.autoDarkModeGray_62_EMKw(androidx.compose.ui.graphics.v_2.d, false, false, composer, 3078,
                                3), androidx.compose.ui.graphics.e0.b_3);
                        float spacing = 6;
                        // The shop name is drawn with textStyle. The box modifier gets 6 more
                        // through d_2.z, and 2 is passed in two of the integer positions.
                        s4.b(shopName, androidx.compose.foundation.layout.d_2.z(boxModifier, spacing), 0L, null, 0L, null, null, 0L, null,
                                null, 0L, 2, false, 2, 0, null, textStyle, composer, 0, 24960, 110588);
                        composerImpl.p(false);
                        // The same 6 used inside the box is reused for the gap element placed
                        // between the box and the icon.
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, spacing));
                        androidx.compose.ui.graphics.vector.f_2 icon = as.a_2.B();
                        // The tint is read from LocalOsColorScheme on each pass, so it follows
                        // whichever scheme is provided at that point.
                        long iconTint = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).brandPrimary;
                        androidx.compose.material3.d1_2.b(icon, null, androidx.compose.foundation.layout.n2_2.j(modifier, 32),
                                iconTint, composer, 432, 0);
                        composerImpl.p(true);
                    } else {
                        // When U returns false, X is called and no part of the row is built in
                        // that pass.
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o1;
                    boolean needsCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    // Builds the same node as mode 1, with identical padding, colours, sizes and
                    // call order. An edit to one of these two branches has to be copied to the
                    // other to keep them alike.
                    if (composerImpl.U(flag, needsCompose)) {
                        float padding = 24;
                        androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                        androidx.compose.ui.o_2 paddedModifier = androidx.compose.foundation.layout.n2_2.m(modifier, padding, padding, 0.0F, 0.0F,
                                12);
                        androidx.compose.ui.g_2 alignment = androidx.compose.ui.b.p;
                        androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                alignment, composer, 48);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, paddedModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // This group key is the only value that sets this branch apart from mode
                        // 1.
                        composerImpl.d0(1187665707);
                        String shopName = this.store.shopName;
                        Object defaultStyle = x2.u0_2.d;
                        long baseColor = androidx.compose.ui.graphics.v_2.f;
                        OsColorScheme.Companion companion = OsColorScheme.companion;
                        long textColor = companion.autoDarkModeGray_62_EMKw(baseColor, true, false, composer, 3126, 2);
                        x2.u0_2 textStyle = new x2.u0_2(textColor, 0L, null, null, null, 0L, null, null, 0, 0,
                                0L, null, null, 16777214);
                        androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.p(modifier,
                                0.0F, 300, 1), k1.f_2.a(8)),
                                companion.autoDarkModeGray_62_EMKw(androidx.compose.ui.graphics.v_2.d, false, false, composer, 3078,
                                3), androidx.compose.ui.graphics.e0.b_3);
                        float spacing = 6;
                        s4.b(shopName, androidx.compose.foundation.layout.d_2.z(boxModifier, spacing), 0L, null, 0L, null, null, 0L, null,
                                null, 0L, 2, false, 2, 0, null, textStyle, composer, 0, 24960, 110588);
                        composerImpl.p(false);
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, spacing));
                        androidx.compose.ui.graphics.vector.f_2 icon = as.a_2.B();
                        long iconTint = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).brandPrimary;
                        androidx.compose.material3.d1_2.b(icon, null, androidx.compose.foundation.layout.n2_2.j(modifier, 32),
                                iconTint, composer, 432, 0);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
