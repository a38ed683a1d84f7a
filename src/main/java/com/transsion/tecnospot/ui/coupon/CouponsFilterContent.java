/*
 * Renders parts of the coupons page filter bar, chosen by variant, from the selected values held
 * in model. Variant 0 builds a label from the selected coupon type, falling back to the all string
 * when none is selected; any variant other than 0 or 1 builds its label from the selected sort
 * order. Both pass their label, a cached ServiceFactory(25) click value and flags 432 to
 * couponsPageLambda1, so they differ only in how the label is chosen. Variant 1 lays out a row
 * with padding and spacing of 9 on the scheme's layerHigh color, with items from
 * CouponsPageLambda(model, 0). Every branch calls X instead when composerImpl.U returns false.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.l2_2;
import androidx.compose.ui.Modifier;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.CouponType;
import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.model.I18nUtil;
import com.transsion.tecnospot.model.SortType;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.ServiceFactory;

import kotlin.NoWhenBranchMatchedException;

public final class CouponsFilterContent implements xq.n_2 {
    public final int variant;
    public final CouponsPageModel model;

    public CouponsFilterContent(CouponsPageModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        CouponType couponType = (CouponType) ((l2_2) model.selectedCouponType).getValue();
                        String label;
                        // A null value means no type is selected, and the label falls back to the
                        // all string.
                        if (couponType == null) {
                            label = CommonUtils.formatLayoutText(composerImpl, 444381659, R.string.all, composer,
                                    false);
                        } else {
                            // The non-null path brackets its name lookup with d0 and p(false)
                            // under its own key, while the null path hands its key to
                            // formatLayoutText.
                            composerImpl.d0(444383897);
                            label = I18nUtil.INSTANCE.stringForCouponTypeName(couponType, composer, 48);
                            composerImpl.p(false);
                        }
                        // The click value is built only when R returns the i_2.a marker and is
                        // stored with o0, so later passes reuse one ServiceFactory(25) instead of
                        // creating a new one.
                        Object remembered = composerImpl.R();
                        if (remembered == androidx.compose.runtime.i_2.a) {
                            remembered = new ServiceFactory(25);
                            composerImpl.o0(remembered);
                        }
                        xq.a_2 onClick = (xq.a_2) remembered;
                        Integer changedFlags = 432;
                        ComposableSingletons$CouponsPageKt.couponsPageLambda1.invoke(label, onClick, composer,
                                changedFlags);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        // The row modifier starts from n2_2.c at 1.0 and adds layerHigh from the
                        // current OsColorScheme with e0.b_3, so the row's color follows the theme
                        // in use.
                        Modifier rowModifier = androidx.compose.foundation.j_2.e(
                                n2_2.c(androidx.compose.ui.l_2.a, 1.0F),
                                ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).layerHigh,
                                androidx.compose.ui.graphics.e0.b_3);
                        // spacing 9 is used three times: as the padding given to d_2.z and as both
                        // k.g arrangements.
                        float spacing = 9;
                        androidx.compose.foundation.layout.d_2.c(
                                androidx.compose.foundation.layout.d_2.z(rowModifier, spacing),
                                androidx.compose.foundation.layout.k.g(spacing),
                                androidx.compose.foundation.layout.k.g(spacing), null, 0, 0,
                                e2.b.d(1779593722, true, new CouponsPageLambda(model, 0), composer), composer, 1573296,
                                56);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        SortType sortType = (SortType) ((l2_2) model.selectedSortType).getValue();
                        int groupKey;
                        int labelRes;
                        // selectedSortType must hold DateTimeDesc or DateTimeAsc. Any other value,
                        // including null because instanceof is false for null, throws
                        // NoWhenBranchMatchedException.
                        if (sortType instanceof SortType.DateTimeDesc) {
                            // Each sort type passes its own group key and string to
                            // formatLayoutText: latest for DateTimeDesc and oldest for
                            // DateTimeAsc.
                            groupKey = -355263321;
                            labelRes = R.string.latest;
                        } else {
                            if (!(sortType instanceof SortType.DateTimeAsc)) {
                                composerImpl.d0(-355265727);
                                composerImpl.p(false);
                                throw new NoWhenBranchMatchedException();
                            }
                            groupKey = -355260665;
                            labelRes = R.string.oldest;
                        }
                        String label = CommonUtils.formatLayoutText(composerImpl, groupKey, labelRes, composer, false);
                        Object remembered = composerImpl.R();
                        if (remembered == androidx.compose.runtime.i_2.a) {
                            remembered = new ServiceFactory(25);
                            composerImpl.o0(remembered);
                        }
                        xq.a_2 onClick = (xq.a_2) remembered;
                        Integer changedFlags = 432;
                        ComposableSingletons$CouponsPageKt.couponsPageLambda1.invoke(label, onClick, composer,
                                changedFlags);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
