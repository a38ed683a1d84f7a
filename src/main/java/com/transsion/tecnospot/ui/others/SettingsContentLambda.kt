/*
 * A single three-argument callable whose body is picked by switchIndex, each case casting the four
 * captured values and the invocation arguments (p1, a composer as p2, an int change mask as p3) to
 * the types it needs. Case 0 builds the signed-in user's settings column, or an ErrorView with a
 * sign-in action when no login info is captured. Case 1 shows an EmptyIndicator or list content,
 * case 2 a padded column with a title row over content, case 3 that title row with a close icon,
 * and cases 4 and 5 the nickname and phone rows. Case 6 and the else case nest to feed a user list
 * through AutoLoadMore. Cases 0, 2 and 6 build further instances of this class with indices 4 and
 * 5, 3, and 7. Each callback is read from com.transsion.tecnospot.R() and rebuilt only when that
 * read returns `empty` or a listed dependency check reports true.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ErrorView
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The four captured fields have no fixed meaning; each case casts them to its own types, so an
 * instance must be built with the order and types its switchIndex case expects, or a cast fails at
 * invoke time. Cases 0 to 6 are matched explicitly, and every other index, including the 7 built
 * by case 6, runs the else branch.
 */
class SettingsContentLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    val switchIndex: Int
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds a case-3 instance, but stores its arguments as (title, coroutineScope, sheetState,
     * scheme), not in parameter order; case 3 reads them back in that stored order, so both sides
     * must change together.
     */
    constructor(
        title: String?,
        scheme: OsColorScheme?,
        coroutineScope: CoroutineScope?,
        sheetState: OsModalBottomSheetState?
    ) : this(title, coroutineScope, sheetState, scheme, 3)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Used as the starting modifier for every spacer and for the rows built in cases 2 and 3.
        val baseModifier = androidx.compose.ui.l_2.a
        // Sentinel compared by identity (===) against each value read from
        // com.transsion.tecnospot.R(); a match means there is nothing yet to reuse and the
        // callback must be built.
        val empty = androidx.compose.runtime.i_2.a
        when (switchIndex) {
            0 -> {
                // A null info selects the signed-in-required branch below; siteInfo and siteModel
                // may also be null, and siteInfo decides whether the site section is drawn.
                val info = capturedFirst as TecnoIdLoginModel.LoggedInInfo?
                val siteInfo = capturedSecond as LoggedInInfo?
                val siteModel = capturedThird as IndependentSiteModel?
                val scheme = capturedFourth as OsColorScheme?
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.j_2
                // Worked example: changed arrives as 0, so (0 and 6) == 0 and f(modifier) runs; if
                // it returns true changed becomes 4 and the check on (changed and 0x13) gives 4,
                // which is not 18, so the body runs.
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                }
                // The body is skipped only when the masked bits equal exactly 18 (0b10010); for
                // instance changed = 18 passes the test on 6 unchanged and then yields shouldRun =
                // false, sending control to X() below.
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    // Both values are read from the composer here so the child rows created below
                    // capture the same navigator and context.
                    val navController = composerImpl.j(LocalNavigatorController) as NavigatorController?
                    val context = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context?
                    var rememberedScope = com.transsion.tecnospot.R()
                    if (rememberedScope === empty) {
                        rememberedScope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(rememberedScope)
                    }
                    val coroutineScope = rememberedScope as CoroutineScope?
                    composerImpl.d0(679993395)
                    if (info != null) {
                        // User is logged in
                        composerImpl.d0(-496453229)
                        composerImpl.p(false)
                        composerImpl.p(false)
                        // The effect object is rebuilt when h(navController) reports true or
                        // nothing was read; it is then handed to p_2.f keyed on Unit.
                        val navChanged = composerImpl.h(navController)
                        var effect = com.transsion.tecnospot.R()
                        if (navChanged || effect === empty) {
                            effect = `UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$2$1`(navController, null)
                            composerImpl.o0(effect)
                        }
                        androidx.compose.runtime.p_2.f(composer, Unit, effect as Function2<Any?, Any?, Any?>)
                        composerImpl.d0(-393138143)
                        // This text is the fallback shown by rows whose user field is null, as the
                        // phone row does with `mobile ?: notFilled`.
                        val notFilled = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_not_filled_in)
                        // Each row is a wrapped lambda bound to the same info, context,
                        // navController and coroutineScope; only the index and a few captured
                        // values differ between rows.
                        val headerRow = e2.b.d(725180437, true,
                            ProfileHeaderLambda(coroutineScope, context, navController, info, scheme), composer)
                        val nicknameRow = e2.b.d(1767221410, true,
                            SettingsContentLambda(info, context, navController, coroutineScope, 4), composer)
                        val profileRow0 = e2.b.d(1402885703, true,
                            ProfileItemLambda(info, notFilled, context, navController, coroutineScope, 0), composer)
                        // The only ProfileItemLambda built without an index argument, and it
                        // passes navController before context, unlike the indexed calls around it.
                        val profileRowDefault = e2.b.d(286876015, true,
                            ProfileItemLambda(info, notFilled, navController, context, coroutineScope), composer)
                        val profileRow2 = e2.b.d(87205747, true,
                            ProfileItemLambda(info, notFilled, context, navController, coroutineScope, 2), composer)
                        // Builds a case-5 instance of this class; its four captured values are
                        // info, notFilled, coroutineScope and context in that order, matching what
                        // case 5 casts.
                        val phoneRow = e2.b.d(-1790822101, true,
                            SettingsContentLambda(info, notFilled, coroutineScope, context, 5), composer)
                        val profileRow3 = e2.b.d(894491718, true,
                            ProfileItemLambda(info, notFilled, context, navController, coroutineScope, 3), composer)
                        val profileRow4 = e2.b.d(-960197028, true,
                            ProfileItemLambda(info, notFilled, context, navController, coroutineScope, 4), composer)
                        val profileRow5 = e2.b.d(-300471766, true,
                            ProfileItemLambda(info, notFilled, context, navController, coroutineScope, 5), composer)
                        val footerRow = e2.b.d(2117064233, true, SettingsItemLambda(8, info, notFilled), composer)
                        // Rows are grouped by position: five rows in the first section, three in
                        // the second and two in the last, so inserting a row means choosing the
                        // list and index it belongs in.
                        val primaryGroup = arrayListOf(headerRow, nicknameRow, profileRow0, profileRowDefault, profileRow2)
                        val contactGroup = arrayListOf(phoneRow, profileRow3, profileRow4)
                        val otherGroup = arrayListOf(profileRow5, footerRow)
                        // The three lists are packed into a Triple here and unpacked again before
                        // drawing, where each one is drawn as its own SettingsSection.
                        val groups = Triple(primaryGroup, contactGroup, otherGroup)
                        composerImpl.p(false)
                        // Stays null when there is no siteInfo, which later skips both the site
                        // section and the gap before it.
                        val siteGroup: ArrayList<androidx.compose.runtime.internal.a_2>?
                        if (siteInfo == null) {
                            composerImpl.d0(-378871262)
                            composerImpl.p(false)
                            siteGroup = null
                        } else {
                            composerImpl.d0(-378871261)
                            val siteNotFilled = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_not_filled_in)
                            e2.b.d(-2022706512, true, SiteAccountItemLambda(siteInfo, 0), composer)
                            val siteAccountRow = e2.b.d(-1527050372, true,
                                SiteAccountItemLambda(siteInfo, 1), composer)
                            val siteModelRow = e2.b.d(-1278062034, true,
                                SettingsItemLambda(9, siteModel, navController), composer)
                            val siteInfoRow = e2.b.d(2102880288, true,
                                SiteInfoItemLambda(siteInfo, 4, siteNotFilled, navController), composer)
                            val navRow = e2.b.d(-643836283, true,
                                NavItemLambda(navController, 6), composer)
                            // The site list always holds siteModelRow; with boundAccount == null
                            // it also gets siteAccountRow, siteInfoRow and navRow, giving four
                            // rows instead of one.
                            siteGroup = ArrayList()
                            siteGroup.add(siteModelRow)
                            // Extra site rows are only listed when no bound account is set
                            if (siteInfo.boundAccount == null) {
                                siteGroup.addAll(listOf(siteAccountRow, siteInfoRow, navRow))
                            }
                            composerImpl.p(false)
                        }
                        composerImpl.d0(-375854093)
                        composerImpl.p(false)
                        // The same 16f goes to the column modifier and to the height of each gap
                        // between sections, so changing it changes both.
                        val spacing = 16f
                        // Column modifier is the caller's modifier with the 16f spacing applied by
                        // d_2.z, then passed through j_2.q together with a value from j_2.p and
                        // true.
                        val columnModifier = androidx.compose.foundation.j_2.q(
                            androidx.compose.foundation.layout.d_2.z(modifier, spacing),
                            androidx.compose.foundation.j_2.p(composer), true)
                        val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val localMap = composerImpl.l()
                        val materializedModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                        val nodeFactory = androidx.compose.ui.node.f_2.b
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                        composerImpl.d0(2084258588)
                        // Casts back the Triple members; they were built as ArrayLists of wrapped
                        // lambdas, so the List<*> casts hold.
                        val primary = groups.component1() as List<*>
                        val contact = groups.component2() as List<*>
                        val other = groups.component3() as List<*>
                        // Section order on screen: primary, gap, contact, then the optional site
                        // section with its own gap, then a gap and the remaining rows.
                        SettingsSection(primary, composer, 0)
                        androidx.compose.foundation.layout.d_2.g(composer,
                            androidx.compose.foundation.layout.n2_2.e(baseModifier, spacing))
                        SettingsSection(contact, composer, 0)
                        // With no site info only the paired d0/p calls run, so the site section
                        // and its gap are absent and the contact section is followed directly by
                        // the gap before the last section.
                        if (siteGroup == null) {
                            composerImpl.d0(261901667)
                            composerImpl.p(false)
                        } else {
                            composerImpl.d0(261901668)
                            androidx.compose.foundation.layout.d_2.g(composer,
                                androidx.compose.foundation.layout.n2_2.e(baseModifier, spacing))
                            SettingsSection(siteGroup, composer, 0)
                            composerImpl.p(false)
                        }
                        androidx.compose.foundation.layout.d_2.g(composer,
                            androidx.compose.foundation.layout.n2_2.e(baseModifier, spacing))
                        SettingsSection(other, composer, 0)
                        composerImpl.p(false)
                        composerImpl.d0(-2010976060)
                        composerImpl.p(false)
                        composerImpl.p(true)
                    } else {
                        // User NOT logged in: show an error view with a sign-in action
                        composerImpl.d0(-497048088)
                        // The error view receives the caller's modifier after w() with n2_2.c.
                        val errorModifier = modifier.w(androidx.compose.foundation.layout.n2_2.c)
                        val errorMsg = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.sign_in_required)
                        // Both dependencies use h(); if either reports true the sign-in callback
                        // is rebuilt so it never holds a stale scope or navigator.
                        val deps = composerImpl.h(coroutineScope) or composerImpl.h(navController)
                        var onSignIn = com.transsion.tecnospot.R()
                        if (deps || onSignIn === empty) {
                            onSignIn = SignInClickLambda(coroutineScope, navController, 2)
                            composerImpl.o0(onSignIn)
                        }
                        // The sign-in callback built above is passed as the action; null and 0L
                        // fill the two optional slots between message and action.
                        ErrorView(errorModifier, errorMsg, null, 0L, onSignIn as () -> Unit, composer, 0, 12)
                        composerImpl.p(false)
                        composerImpl.p(false)
                    }
                } else {
                    // Reached when U() returns false for the mask above; only X() is called and no
                    // UI is emitted in this branch.
                    composerImpl.X()
                }
            }
            1 -> {
                // content receives a wrapped list lambda as its first argument; lazyListState,
                // coroutineScope and favModel are only forwarded to that lambda, not used here.
                val content = capturedFirst as androidx.compose.runtime.internal.a_2
                val lazyListState = capturedSecond as androidx.compose.foundation.lazy.d0?
                val coroutineScope = capturedThird as CoroutineScope?
                val favModel = capturedFourth as FavoriteListPageModel?
                val state = p1 as UpdatableState<*>
                val composer = p2 as androidx.compose.runtime.j_2
                // The choice depends only on the current list held in state.items; an empty list
                // shows the indicator, so no list content is built for it.
                if (((state.items as androidx.compose.runtime.l2_2).value as List<*>).isEmpty()) {
                    // No data: Show EmptyIndicator
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(316441136)
                    EmptyIndicator(null, null, false, composer, 0, 7)
                    composerImpl.p(false)
                } else {
                    // Data available: Show List
                    val composerImpl = composer as androidx.compose.runtime.g0_2
                    composerImpl.d0(316526665)
                    composerImpl.p(false)
                    // FavoriteListContentLambda with index 2 is wrapped and handed to the captured
                    // content, which decides where it is drawn.
                    content.invoke(
                        e2.b.d(1788266644, true,
                            FavoriteListContentLambda(lazyListState, state, coroutineScope, favModel, 2), composer),
                        composer, 54)
                }
            }
            // Draws a full-width column: a title row built from a case-3 instance, a 4f gap, then
            // the captured content.
            2 -> {
                val content = capturedFirst as Function3<Any?, Any?, Any?, Any?>
                val title = capturedSecond as String?
                val coroutineScope = capturedThird as CoroutineScope?
                val sheetState = capturedFourth as OsModalBottomSheetState?
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                // Worked example: changed = 16 gives (16 and 0x11) == 16, so the body is skipped;
                // changed = 17 or 0 gives 17 or 0, so it runs.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    // This scheme comes from LocalOsColorScheme at call time and is what the
                    // case-3 title row uses for its title color.
                    val scheme = composerImpl.j(LocalOsColorScheme) as OsColorScheme?
                    val fillModifier = androidx.compose.foundation.layout.d_2.u(
                        androidx.compose.foundation.layout.n2_2.c(baseModifier, 1.0f))
                    val horizontal = 16f
                    val vertical = 8f
                    // Padding is 16f on left and right and 8f on top and bottom, applied after the
                    // width modifier.
                    val paddedModifier = androidx.compose.foundation.layout.d_2.C(
                        fillModifier, horizontal, vertical, horizontal, vertical)
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    composerImpl.d0(-974767345)
                    // The secondary constructor reorders these four values into the captured order
                    // that case 3 expects.
                    androidx.compose.foundation.layout.d_2.a(null, null,
                        e2.b.d(415820283, true, SettingsContentLambda(title, scheme, coroutineScope, sheetState), composer),
                        composer, 3072, 7)
                    composerImpl.p(false)
                    androidx.compose.foundation.layout.d_2.g(composer,
                        androidx.compose.foundation.layout.n2_2.e(baseModifier, 4f))
                    // The captured content is called last, so it is drawn below the title row and
                    // the 4f gap.
                    content.invoke(androidx.compose.foundation.layout.d0.a, composer, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            // Builds a 56f-high full-width row: an 8f gap, the title taking the remaining width,
            // an 8f gap, a clickable close icon with 4f padding, and a final 4f gap.
            3 -> {
                // Declared var so a null title can be replaced before it is drawn.
                var title = capturedFirst as String?
                val scheme = capturedFourth as OsColorScheme
                val coroutineScope = capturedSecond as CoroutineScope?
                val sheetState = capturedThird as OsModalBottomSheetState?
                val boxScope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // Same mask handling as case 0, but the value checked by f() is the incoming
                // boxScope.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).f(boxScope)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    // Read from boxScope.b each time; together with the layout direction it
                    // decides when the placement callback is rebuilt.
                    val availableWidth = h3.a_2.i(boxScope.b)
                    val direction = composerImpl.j(androidx.compose.ui.platform.y0_2.n) as LayoutDirection
                    val rowModifier = androidx.compose.foundation.layout.n2_2.e(
                        androidx.compose.foundation.layout.n2_2.c(baseModifier, 1.0f), 56f)
                    val verticalAlignment = androidx.compose.ui.b.k
                    val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.k.a, verticalAlignment, composer, 48)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
                    // The float state from p_2.z(0.0f) is created once, when the read returns
                    // `empty`, and is shared by the placement callback and the graphics callback
                    // below.
                    var rememberedOffset = com.transsion.tecnospot.R()
                    if (rememberedOffset === empty) {
                        rememberedOffset = androidx.compose.runtime.p_2.z(0.0f)
                        composerImpl.o0(rememberedOffset)
                    }
                    val titleOffset = rememberedOffset as androidx.compose.runtime.z0_2
                    val gap = 8f
                    androidx.compose.foundation.layout.d_2.g(composer,
                        androidx.compose.foundation.layout.n2_2.n(baseModifier, gap))
                    // A null title becomes the empty string, so the text call always gets a
                    // non-null String.
                    if (title == null) {
                        title = ""
                    }
                    // Title color comes from the captured scheme, while the icon color further
                    // down is read from LocalOsColorScheme at draw time.
                    val titleColor = scheme.titleColor
                    val fontSize = t.e_2.D(18)
                    val lineHeight = t.e_2.D(24)
                    // Title uses 18 size with 24 line height at weight 550.
                    val fontWeight = androidx.compose.ui.text.font.x_2(550)
                    val titleStyle = x2.u0_2(titleColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0,
                        lineHeight, null, null, 16646136)
                    if (!(1.0f > 0.0)) {
                        j1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0f with true lets the title take all width left after the gaps
                    // and the icon.
                    val weightModifier = androidx.compose.foundation.layout.s1(1.0f, true)
                    // Rebuilds the placement callback when direction.ordinal or availableWidth
                    // changes; for instance switching between left-to-right and right-to-left
                    // changes the ordinal and so the callback.
                    val placementDeps = composerImpl.d(direction.ordinal) or composerImpl.d(availableWidth)
                    var onPlaced = com.transsion.tecnospot.R()
                    if (placementDeps || onPlaced === empty) {
                        onPlaced = TitleOffsetLambda(direction, availableWidth, titleOffset)
                        composerImpl.o0(onPlaced)
                    }
                    val placedModifier = androidx.compose.ui.layout.x_2.p(weightModifier, onPlaced as (Any?) -> Unit)
                    // Built only when the read returns `empty`, with no dependency check, because
                    // its one dependency, titleOffset, is itself created only once.
                    var graphicsBlock = com.transsion.tecnospot.R()
                    if (graphicsBlock === empty) {
                        graphicsBlock = TitleGraphicsLambda(titleOffset, 2)
                        composerImpl.o0(graphicsBlock)
                    }
                    // The title's modifier combines the weight, the placement callback and the
                    // graphics callback, all tied to the same titleOffset state.
                    androidx.compose.material3.s4.b(title, androidx.compose.ui.graphics.e0.x(placedModifier,
                        graphicsBlock as (Any?) -> Unit), 0L, null, 0L, null, null, 0L, null, g3.j_2(3), 0L, 2,
                        false, 2, 0, null, titleStyle, composer, 0, 24960, 109564)
                    androidx.compose.foundation.layout.d_2.g(composer,
                        androidx.compose.foundation.layout.n2_2.n(baseModifier, gap))
                    val iconColor = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).iconColor
                    val iconSize = t.e_2.D(24)
                    val iconFont = TranIconFont.fontFamily()
                    val iconStyle = x2.u0_2(iconColor, iconSize, null, null, iconFont, 0L, null, null, 0, 0, 0L,
                        null, null, 16777180)
                    val clippedModifier = androidx.compose.ui.draw.g_2.b(baseModifier, k1.f_2.a)
                    // Uses h() for the scope and f() for the sheet state; either reporting true
                    // rebuilds the close callback.
                    val closeDeps = composerImpl.h(coroutineScope) or composerImpl.f(sheetState)
                    var onClose = com.transsion.tecnospot.R()
                    if (closeDeps || onClose === empty) {
                        onClose = CloseSheetLambda(coroutineScope, sheetState, 0)
                        composerImpl.o0(onClose)
                    }
                    // The clip from g_2.b is applied before the clickable modifier, and the 4f
                    // padding is added after it.
                    val clickableModifier = androidx.compose.foundation.j_2.i(clippedModifier, null, false,
                        onClose as () -> Unit, 15)
                    val iconPadding = 4f
                    androidx.compose.material3.s4.b("\ue90e",
                        androidx.compose.foundation.layout.d_2.z(clickableModifier, iconPadding), 0L, null, 0L,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, composer, 6, 0, 131068)
                    // Trailing 4f gap on the icon side.
                    androidx.compose.foundation.layout.d_2.g(composer,
                        androidx.compose.foundation.layout.n2_2.n(baseModifier, iconPadding))
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
            // Draws the nickname row; the text comes straight from info.userInfo().nickname with
            // no fallback string.
            4 -> {
                val info = capturedFirst as TecnoIdLoginModel.LoggedInInfo
                val context = capturedSecond as Context?
                val navController = capturedThird as NavigatorController?
                val coroutineScope = capturedFourth as CoroutineScope?
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    val userNickname = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_nickname)
                    val displayName = info.userInfo().nickname
                    // The click callback holds context, navController and coroutineScope, so any
                    // of the three changing rebuilds it.
                    val deps = composerImpl.h(context) or composerImpl.h(navController) or composerImpl.h(coroutineScope)
                    var onClick = com.transsion.tecnospot.R()
                    if (deps || onClick === empty) {
                        onClick = NicknameClickLambda(context, navController, coroutineScope, 8)
                        composerImpl.o0(onClick)
                    }
                    SettingsItem(userNickname, null, displayName, onClick as () -> Unit, composer, 0, 6)
                } else {
                    composerImpl.X()
                }
            }
            // Draws the phone row; unlike the nickname row it falls back to the captured notFilled
            // text.
            5 -> {
                val info = capturedFirst as TecnoIdLoginModel.LoggedInInfo
                val notFilled = capturedSecond as String?
                val coroutineScope = capturedThird as CoroutineScope?
                val context = capturedFourth as Context?
                val composer = p2 as androidx.compose.runtime.j_2
                val changed = p3 as Int
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    val phoneLabel = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_phone)
                    val mobile = info.userInfo().phone
                    // Example: a null phone shows the text from R.string.user_not_filled_in
                    // captured in notFilled; a non-null phone is shown as is.
                    val phone = mobile ?: notFilled
                    // The click callback is built from scope and context only; navController is
                    // not captured by this case.
                    val deps = composerImpl.h(coroutineScope) or composerImpl.h(context)
                    var onClick = com.transsion.tecnospot.R()
                    if (deps || onClick === empty) {
                        onClick = PhoneClickLambda(coroutineScope, context, 1)
                        composerImpl.o0(onClick)
                    }
                    SettingsItem(phoneLabel, null, phone, onClick as () -> Unit, composer, 0, 6)
                } else {
                    composerImpl.X()
                }
            }
            // Feeds a user list: a case-7 wrapper is built and invoked with a wrapped list-content
            // lambda as its argument.
            6 -> {
                val coroutineScope = capturedFirst as CoroutineScope?
                val selectorModel = capturedSecond as UserSelectorPageModel?
                val selectionState = capturedThird as o1.q_2?
                val itemContent = capturedFourth as androidx.compose.runtime.internal.a_2?
                val state = p1 as UpdatableState<*>
                val composer = p2 as androidx.compose.runtime.j_2
                // The same object from g0_2.a goes both to the case-7 instance and to
                // UserListContentLambda, so the load-more logic and the list content share one
                // list state.
                val lazyListState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                // The case-7 instance gets (lazyListState, coroutineScope, selectorModel,
                // selectionState) in the order the else branch casts them.
                e2.b.d(530099324, true,
                    SettingsContentLambda(lazyListState, coroutineScope, selectorModel, selectionState, 7), composer)
                    .invoke(e2.b.d(1578791282, true,
                        UserListContentLambda(lazyListState, state, itemContent, 1), composer), composer, 54)
            }
            else -> {
                // Runs for switchIndex 7, as built by case 6, and for any index not matched above.
                val lazyListState = capturedFirst as androidx.compose.foundation.lazy.d0
                val coroutineScope = capturedSecond as CoroutineScope?
                val selectorModel = capturedThird as UserSelectorPageModel?
                val selectionState = capturedFourth as o1.q_2?
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // Same mask handling as case 0, except content is checked with h() instead of f().
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                val shouldRun = (changed and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, shouldRun)) {
                    // Built from the list state captured by case 6 and passed with the load-more
                    // callback to rememberAutoLoadMoreState.
                    val widgetState: GetLazyWidgetState = rememberGetLazyWidgetState(lazyListState, composer, 0)
                    // The load-more callback holds the scope, selector model and selection state;
                    // any of them reporting a change rebuilds it.
                    val deps = composerImpl.h(coroutineScope) or composerImpl.h(selectorModel) or
                        composerImpl.f(selectionState)
                    var onLoadMore = com.transsion.tecnospot.R()
                    if (deps || onLoadMore === empty) {
                        onLoadMore = LoadMoreLambda(1, selectorModel, selectionState, coroutineScope)
                        composerImpl.o0(onLoadMore)
                    }
                    // The mask is changed shifted left by 9 and masked with 0x1c00; for instance
                    // changed = 4 gives 4 shl 9 = 0x800, which survives the mask unchanged.
                    AutoLoadMore(null,
                        rememberAutoLoadMoreState(widgetState, onLoadMore as (Any?) -> Unit, 5, composer, 384, 0),
                        null, content, composer, (changed shl 9) and 0x1c00, 5)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
