/*
 * Builds the store contacts screen in two levels of this class. Variant 0 wraps variant 1 in
 * ThemeV2. Variant 1 draws a ScaffoldTemplate titled with the store contacts string, whose body is
 * a ProductMallComposeLambda (variant 7) holding the current OsColorScheme and the contacts list.
 * The list reference is passed along as given, with no filtering or null check here.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.List;

public final class StoreContactsContent implements xq.n_2 {
    public final int variant;
    /**
     * This is a raw List handed straight to the body lambda, and its element type is not checked
     * in this class.
     */
    public final List contacts;

    public StoreContactsContent(List list, int variant) {
        this.variant = variant;
        this.contacts = list;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                boolean parametersChanged = true;
                // A value of 2 in the two low bits clears parametersChanged, while 0, 1 and 3 keep
                // it true. The lowest bit goes on separately as forceFlag.
                if ((changed & 3) == 2) {
                    parametersChanged = false;
                }
                int forceFlag = changed & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(forceFlag, parametersChanged)) {
                    ThemeKt.ThemeV2(false, false, null, null, false, null, e2.b.d(1571678599, true, new StoreContactsContent(this.contacts, 1), composer), composer, 1572864, 63);
                    return jq.v_2.a;
                }
                composerImpl.X();
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                int changed2 = (Integer) changedArg;
                boolean parametersChanged2 = true;
                if ((changed2 & 3) == 2) {
                    parametersChanged2 = false;
                }
                int forceFlag2 = changed2 & 1;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(forceFlag2, parametersChanged2)) {
                    // The colour scheme is read through j each time this branch draws. When
                    // reached via variant 0, this read happens inside the ThemeV2 wrapper.
                    OsColorScheme colorScheme = (OsColorScheme) composerImpl2.j(ThemeKt.LocalOsColorScheme);
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer2, R.string.store_contacts), null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(-668507470, true, new ProductMallComposeLambda(7, colorScheme, this.contacts), composer2), composer2, 0, 6, 1022);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
