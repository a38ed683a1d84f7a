/*
 * Routes one two-argument invoke to one of twenty fixed bodies, chosen by the slot number given at
 * construction. Slots 0 to 15 cast the first argument to a composer and the second to an Integer
 * flag word, then either emit their content or call X on the composer. Slots 16 to 18 emit their
 * content unconditionally, with a flag from p_2.K(1). Any other slot builds and returns a drawing
 * modifier instead of the unit value. Nothing is kept between calls except the final slot field.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.ui.unit.LayoutDirection;

import com.transsion.tecnospot.ui.indep.user.AccountPagesKt;
import com.transsion.tecnospot.ui.member.MessagesPageKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.List;

public final class ComposeSlotFunction implements xq.n_2 {

    /**
     * Selects the branch of invoke; any value outside 0 to 18 falls through to the default branch,
     * which returns a modifier rather than unit.
     */
    public final int slot;

    public ComposeSlotFunction(int slot) {
        this.slot = slot;
    }

    // The first argument is ignored; only the slot is kept.
    public ComposeSlotFunction(int unused, int slot) {
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch except the default returns this same unit value.
        Object unit = jq.v_2.a;
        switch (slot) {
            case 0: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Bit 0 of changed is passed as is, and the second argument is false only when the
                // two low bits are exactly 2. For example, changed 2 gives false, while 0, 1 or 3
                // give true. When U returns true the divider is emitted; otherwise X is called and
                // nothing is drawn.
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    CurvedTabBarKt.TabBarDivider(composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Emits five literal labels one after another, each with flag 6, so they are
                    // composed in exactly this order.
                    CurvedTabBarKt.TabLabel("首页", composer, 6);
                    CurvedTabBarKt.TabLabel("消息", composer, 6);
                    CurvedTabBarKt.TabLabel("我的", composer, 6);
                    CurvedTabBarKt.TabLabel("我的2", composer, 6);
                    CurvedTabBarKt.TabLabel("我的3", composer, 6);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 2: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Slots 2 and 3 have no content: they call X only when U returns false and
                // otherwise return unit without emitting anything.
                if (!composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    composerImpl.X();
                }
                return unit;
            }
            case 3: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (!composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    composerImpl.X();
                }
                return unit;
            }
            case 4: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // MessagesPage receives 0 and null for its two leading arguments, with 0 and 3
                    // as the trailing values.
                    MessagesPageKt.MessagesPage(0, null, composer, 0, 3);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 5: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Calls SettingPageNoTheme directly, without the AskTheme wrapper that slot 6
                    // uses.
                    SettingPageKt.SettingPageNoTheme(composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 6: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Passes settingPageLambda as the content of AskTheme, with false, false and
                    // null as the leading arguments and 3072 and 7 as the trailing flags.
                    ThemeKt.AskTheme(false, false, null, ComposableSingletons$SettingPageKt.settingPageLambda, composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 7: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Draws a line of thickness 0.5 in the fillWeaker color of the scheme read
                    // from LocalOsColors. The modifier starts at l_2.a, goes through d_2.B with 16
                    // and then n2_2.c with 1.0. Slot 15 repeats this exact call.
                    androidx.compose.material3.m_2.e(
                            androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.B(androidx.compose.ui.l_2.a, 16, 0.0F, 2), 1.0F),
                            (float) 0.5,
                            ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColors)).fillWeaker,
                            composer,
                            54,
                            0
                    );
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 8: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // The page gets true only in the second position, with flags 48 and 5; slot 9
                    // instead puts true in the third position and passes flags 384 and 3.
                    UserAgreementDetailPageKt.UserAgreementDetailPage(
                            false,
                            true,
                            false,
                            composer,
                            48,
                            5
                    );
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 9: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    UserAgreementDetailPageKt.UserAgreementDetailPage(
                            false,
                            false,
                            true,
                            composer,
                            384,
                            3
                    );
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 10: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Shows ReportDialog with flag 0 behind the U check; slot 18 makes the same
                    // call without the check.
                    ShareViewKt.ReportDialog(composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 11: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // Slots 11 and 12, like 2 and 3, do nothing except call X when U returns false.
                if (!composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    composerImpl.X();
                }
                return unit;
            }
            case 12: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (!composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    composerImpl.X();
                }
                return unit;
            }
            case 13: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    // Opens the security question page with flag 0; slot 14 has the same shape for
                    // the password page.
                    AccountPagesKt.SecurityQuestionSettingPage(composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 14: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    AccountPagesKt.ChangePasswordPage(composer, 0);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 15: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.material3.m_2.e(
                            androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.B(androidx.compose.ui.l_2.a, 16, 0.0F, 2), 1.0F),
                            (float) 0.5,
                            ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColors)).fillWeaker,
                            composer,
                            54,
                            0
                    );
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            case 16: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike slots 0 to 15, the Integer is unboxed and discarded, so a null second
                // argument still throws. TabBarDivider is always called, with the flag from
                // p_2.K(1) and no U check.
                CurvedTabBarKt.TabBarDivider(composer, androidx.compose.runtime.p_2.K(1));
                return unit;
            }
            case 17: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                // Same unconditional pattern as slot 16, applied to SettingPageNoTheme.
                SettingPageKt.SettingPageNoTheme(composer, androidx.compose.runtime.p_2.K(1));
                return unit;
            }
            case 18: {
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                // Same unconditional pattern as slot 16, applied to ReportDialog.
                ShareViewKt.ReportDialog(composer, androidx.compose.runtime.p_2.K(1));
                return unit;
            }
            default: {
                // Three-entry array; each entry is filled below with one adjusted color.
                androidx.compose.ui.graphics.v_2[] colors = new androidx.compose.ui.graphics.v_2[3];
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                ((Integer) changedArg).intValue();
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // The d0 call with this fixed key is matched by the p(false) call just before the
                // return.
                composerImpl.d0(1928059079);
                // The layout direction read from y0_2.n feeds DrawBehindAction and also takes part
                // in the change check below.
                LayoutDirection direction = (LayoutDirection) composerImpl.j(androidx.compose.ui.platform.y0_2.n);
                long firstBase = androidx.compose.ui.graphics.e0.e(4293390335L);
                OsColorScheme.Companion schemeCompanion = OsColorScheme.Companion;
                // Each base color literal goes through autoDarkModeColor2_G_lzOSY with identical
                // trailing arguments, so all three entries are adjusted the same way.
                long firstColor = schemeCompanion.autoDarkModeColor2_G_lzOSY(firstBase, null, false, false, null, composerImpl,
                        196614, 15);
                colors[0] = new androidx.compose.ui.graphics.v_2(firstColor);
                long secondColor = schemeCompanion.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4293125114L),
                        null, false, false, null, composerImpl, 196614, 15);
                colors[1] = new androidx.compose.ui.graphics.v_2(secondColor);
                long thirdColor = schemeCompanion.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4294180351L),
                        null, false, false, null, composerImpl, 196614, 15);
                colors[2] = new androidx.compose.ui.graphics.v_2(thirdColor);
                List colorList = kotlin.collections.n_2.v0(colors);
                // A non-short-circuit OR ensures that both d, given the direction ordinal, and f,
                // given the color list, run on every pass in the same order.
                boolean isChanged = composerImpl.d(direction.ordinal()) | composerImpl.f(colorList);
                Object remembered = composerImpl.R();
                // A new DrawBehindAction is built and handed to o0 only when isChanged is set or R
                // returns the i_2.a marker; otherwise the instance returned by R is reused.
                if (isChanged || remembered == androidx.compose.runtime.i_2.a) {
                    remembered = new DrawBehindAction(direction, colorList, 1);
                    composerImpl.o0(remembered);
                }
                xq.k onDraw = (xq.k) remembered;
                // Returns the drawing modifier built on l_2.a instead of unit; this is the only
                // branch that does so.
                androidx.compose.ui.o_2 modifier = androidx.compose.ui.draw.g_2.d(androidx.compose.ui.l_2.a, onDraw);
                composerImpl.p(false);
                return modifier;
            }
        }
    }
}
