/*
 * Runs one two-argument callback whose body is fixed by the kind chosen at construction. Most
 * bodies cast the first argument to a composer and the second to an Int, then either emit one
 * coupon, member, account, point-mall or theme page or call X on the composer. Kind 5 instead
 * orders two CouponPackage values by type, and several kinds take an o1.g_2 and a CharSequence and
 * return null. Each call reads only its two arguments and the immutable kind, so nothing is shared
 * between calls or instances and no call order is required.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.material3.s4
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.CouponPackageType
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda
import com.transsion.tecnospot.ui.indep.user.AccountPagesKt
import com.transsion.tecnospot.ui.member.`ComposableSingletons$MemberQrCodePageKt`
import com.transsion.tecnospot.ui.member.ComposeLambda
import com.transsion.tecnospot.ui.member.MemberQrCodePageKt
import com.transsion.tecnospot.ui.member.MemberRightsPageKt
import com.transsion.tecnospot.ui.member.SignPageKt
import com.transsion.tecnospot.ui.others.UserAgreementDetailPageKt
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Kt
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2Kt
import com.transsion.tecnospot.ui.product_mall.WidgetKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt

/**
 * Shared two-argument lambdas of the coupon, member and account screens; [kind] selects the body.
 */
class CouponComposeLambda : xq.n_2 {
    @JvmField
    val kind: Int

    /**
     * The marker byte is never read and only keeps this constructor's signature apart from the
     * single-Int one. Kind is set once here and never changes afterwards.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
    }

    // Always selects the CouponsScreen restart body; the argument is ignored.
    constructor(ignored: Int) {
        this.kind = 6
    }

    /**
     * Both arguments are cast according to kind, so a value of the wrong type fails with
     * ClassCastException at the cast, before any page is emitted. Composable kinds return
     * jq.v_2.a, kind 5 returns an Int, and the o1.g_2 kinds return null.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The first argument to U is the lowest bit of changed. The second is true unless
                // the two low bits equal 2. So changed 0 gives (0, true), 1 gives (1, true), 2
                // gives (0, false) and 3 gives (1, true). The body runs only when U returns true;
                // otherwise X is called instead.
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val type = ScriptMappingType.ByMinLength()
                    var remembered = composerImpl.R()
                    // A new n_2(24) is built and passed to o0 only when R hands back the very
                    // i_2.a object. For any other result, the value from R is cast to xq.k and
                    // used as it is.
                    if (remembered === androidx.compose.runtime.i_2.a) {
                        remembered = com.quanonia.composewebview.n_2(24)
                        composerImpl.o0(remembered)
                    }
                    // The remembered value goes in as the third argument, and the a singleton of
                    // the CouponsPage2 composables is the fifth.
                    UtilKt.ScriptMapping(
                        type, false, remembered as xq.k, null,
                        `ComposableSingletons$CouponsPage2Kt`.a, composer, 28032, 2
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            // Kinds 1, 2, 7, 12 and 13 share this shape and emit nothing. When U returns true the
            // branch falls straight through to the return, and only the false case acts, by
            // calling X.
            1 -> {
                val changed = obj2 as Int
                val composerImpl = obj as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            2 -> {
                val changed = obj2 as Int
                val composerImpl = obj as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            3 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // CouponHomePage receives 0 as its Int argument, so this body forwards nothing
                    // from changed.
                    CouponHomePageKt.CouponHomePage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            4 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Kinds 4 and 26 have identical bodies, each calling CouponsPage2 with 0 as
                    // its Int argument.
                    CouponsPage2Kt.CouponsPage2(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            5 -> {
                // Newcomer packages first, packages without a type last
                val couponPackage1 = obj as CouponPackage
                val couponPackage2 = obj2 as CouponPackage
                val type2 = couponPackage2.type
                val type1 = couponPackage1.type
                // Both types are checked for NewComer. Two NewComer packages give 0, a NewComer
                // package sorts before any other, and a package without a type sorts after any
                // typed one. Any pair of two non-NewComer, non-null types gives 0.
                val i: Int
                // Two untyped packages compare as equal. This check comes first so that each later
                // null test sees exactly one null side. For example, a null first package against
                // a NewComer second one fails the third test and gets 1 from the fourth, so the
                // NewComer package still comes first.
                if (type1 == null && type2 == null) {
                    i = 0
                } else if (type1 is CouponPackageType.NewComer && type2 is CouponPackageType.NewComer) {
                    i = 0
                } else if (type1 is CouponPackageType.NewComer) {
                    i = -1
                } else if (type2 is CouponPackageType.NewComer) {
                    i = 1
                } else if (type1 == null) {
                    i = 1
                } else if (type2 == null) {
                    i = -1
                } else {
                    i = 0
                }
                // Only -1, 0 or 1 is returned, so all typed non-NewComer packages form one equal
                // group whose inner order is left to the caller's sort.
                return i
            }

            6 -> {
                val composer = obj as androidx.compose.runtime.j_2
                // The Int is cast but its value is discarded. This kind calls CouponsScreen on
                // every call without consulting U, and passes the result of p_2.K(1) as the Int
                // argument.
                obj2 as Int
                CouponsPage2Kt.CouponsScreen(composer, androidx.compose.runtime.p_2.K(1))
                return jq.v_2.a
            }

            7 -> {
                val changed = obj2 as Int
                val composerImpl = obj as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            8 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                // Kinds 8 and 10 share this body. Only when obj1.c is longer than 100 characters
                // is e called on obj1. At a length of 100 or less, null is returned with no other
                // effect, which is all that kinds 9, 11, 18 and 19 ever do.
                if (obj1.c.length > 100) {
                    obj1.e()
                }
                return null
            }

            9 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                return null
            }

            10 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                if (obj1.c.length > 100) {
                    obj1.e()
                }
                return null
            }

            11 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                return null
            }

            12 -> {
                val changed = obj2 as Int
                val composerImpl = obj as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            13 -> {
                val changed = obj2 as Int
                val composerImpl = obj as androidx.compose.runtime.g0_2
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            14 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // RecoverPasswordPage receives 0 as its Int argument, whatever changed holds.
                    AccountPagesKt.RecoverPasswordPage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            15 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // The style combines three parts: the textSecondary color of the current
                    // LocalOsColorScheme, the size from t.e_2.D(16), and the family from
                    // TranIconFont.Companion. Every other style parameter is given null, 0 or 0L.
                    val defaultStyle = x2.u0_2.d
                    val textSecondary =
                        (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textSecondary
                    val fontSize = t.e_2.D(16)
                    val fontFamilyLazy = TranIconFont.fontFamilyLazy
                    val fontFamily = TranIconFont.Companion.fontFamily
                    val textStyle = x2.u0_2(
                        textSecondary, fontSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                        16777180
                    )
                    // Same check as in kind 0: DynamiteActionLambda(8) is created and passed to o0
                    // only when R returns i_2.a. Otherwise the earlier value is cast to xq.k.
                    var remembered = composerImpl.R()
                    if (remembered === androidx.compose.runtime.i_2.a) {
                        remembered = DynamiteActionLambda(8)
                        composerImpl.o0(remembered)
                    }
                    val layerBlock = remembered as xq.k
                    val charUnicode = "\ue906"
                    // The one-character string is handed to s4.b together with the style above and
                    // a modifier that e0.x builds from l_2.a and the remembered block.
                    s4.b(
                        charUnicode, androidx.compose.ui.graphics.e0.x(androidx.compose.ui.l_2.a, layerBlock),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                        composer, 54, 0, 131068
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            16 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Kinds 16 and 17 call the same page with different flags. Kind 16 sets only
                    // the second boolean to true and passes 48 and 5; kind 17 sets only the third
                    // and passes 384 and 3.
                    UserAgreementDetailPageKt.UserAgreementDetailPage(false, true, false, composer, 48, 5)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            17 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    UserAgreementDetailPageKt.UserAgreementDetailPage(false, false, true, composer, 384, 3)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            18 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                return null
            }

            19 -> {
                val obj1 = obj as o1.g_2
                val resource = obj2 as CharSequence
                return null
            }

            20 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Kinds 20, 22 and 23 have identical bodies, each calling MemberRightsPage
                    // with null as its first argument and 0 and 1 after the composer.
                    MemberRightsPageKt.MemberRightsPage(null, composer, 0, 1)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            21 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // MemberQrCodePage receives 0, so this body forwards nothing from changed.
                    MemberQrCodePageKt.MemberQrCodePage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            22 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    MemberRightsPageKt.MemberRightsPage(null, composer, 0, 1)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            23 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    MemberRightsPageKt.MemberRightsPage(null, composer, 0, 1)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            24 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // SignPage is called with 0 as its Int argument.
                    SignPageKt.SignPage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            25 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // RecordsAndOrdersPage2 gets 0 both before and after the composer, and 1 as
                    // its last argument.
                    RecordsAndOrdersPage2Kt.RecordsAndOrdersPage2(0, composer, 0, 1)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            26 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    CouponsPage2Kt.CouponsPage2(composer, 0)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            27 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // PointMallHomePage3 is called with false as its first argument, then 0 and 1
                    // after the composer.
                    PointMallHomePage3Kt.PointMallHomePage3(false, composer, 0, 1)
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            28 -> {
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val title = ""
                    // The color scheme is read here, in the caller's composition, and captured by
                    // ComposeLambda(scheme, 2). That lambda, wrapped by e2.b.d with -113334352 and
                    // true, becomes the scaffold content.
                    val scheme = composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme
                    // The same v_2.l color is passed in both color positions of ScaffoldTemplate,
                    // with 0L between them.
                    val color = androidx.compose.ui.graphics.v_2.l

                    WidgetKt.ScaffoldTemplate_4H9BTSI(
                        title, null, null, null, color, 0L, color,
                        false, false, null,
                        e2.b.d(-113334352, true, ComposeLambda(scheme, 2), composer),
                        composer, 1597446, 6, 942
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            else -> {
                // Reached for any kind outside 0 to 28, including values built through the marker
                // constructor. It wraps the c singleton of the MemberQrCodePage composables in
                // ThemeV2, with every leading parameter false or null.
                val composer = obj as androidx.compose.runtime.j_2
                val changed = obj2 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    ThemeKt.ThemeV2(
                        false, false, null, null, false, null,
                        `ComposableSingletons$MemberQrCodePageKt`.c, composer, 1572864, 63
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
