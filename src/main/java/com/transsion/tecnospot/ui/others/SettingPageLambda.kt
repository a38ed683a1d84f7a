/*
 * Runs one of several Compose UI bodies, chosen by the `caseIndex` given at construction, through
 * a single three-argument `invoke`. Case 0 builds a settings screen: a card of rows for cache
 * cleaning, version update, user agreement, privacy policy, account settings and an SMS option,
 * then a logout button shown only while either login source reports a user. The other cases emit
 * smaller pieces: a loading animation, scrollable text, icon glyphs, a string rendered through an
 * Android view, whole pages and a sticky header. In every branch `p2` is the composer; the
 * branches that read `p3` treat it as an Int of flags, and `p1` carries a per-case value or is
 * ignored. Objects built during one pass are stored with `o0` and reused through `R` until a
 * checked input changes.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.post.MyPostsPageKt
import com.transsion.tecnospot.ui.product_mall.TemplateKt
import com.transsion.tecnospot.ui.product_mall.WidgetKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.FlutterNavKt
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.Pair
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Implements `Function3` so that an instance can be passed wherever a three-argument lambda is
 * expected. `caseIndex` is fixed at construction, is exposed as a JVM field and selects the branch
 * on every call.
 */
class SettingPageLambda(
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * `p2` is always cast to the composer. Each branch that reads `p3` casts it to Int, and `p1`
     * is cast to a branch-specific type or ignored. If a caller passes mismatched types, the cast
     * throws ClassCastException. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // `empty` is compared by identity against each value that `R` returns. Only on a match, or
        // when a checked input reports a change, is a new object built and handed to `o0`;
        // otherwise the returned value is reused as it is.
        val empty = androidx.compose.runtime.i_2.a
        val modifierCompanion = androidx.compose.ui.l_2.a
        val unit = Unit
        // Cases 1, 2, 4 and 10 share one branch. The final `else` catches every index not listed,
        // including 13 and negative values.
        when (caseIndex) {
            0 -> {
                val modifier = p1 as androidx.compose.ui.o_2

                val composer = p2 as androidx.compose.runtime.j_2

                var flags = p3 as Int
                // When both bits under mask 6 are clear, `flags` gains 4 if `f(modifier)` returned
                // true and 2 otherwise. For example, 0 becomes 4 or 2, while a caller value of 2
                // already has a bit under the mask and is kept unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // `U` receives bit 0 and a test of whether `flags and 0x13` differs from 18. With
                // flags 4 the masked value is 0, so the test is true. With flags 18 the call gets
                // (0, false), and the else path runs `X` instead of emitting content.
                if (composerImpl.U(flags and 1, (flags and 0x13) != 18)) {
                    val context = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                    // The scope is built once from `p_2.l(EmptyCoroutineContext, composer)` and
                    // reused afterwards. That single instance is handed to the clean, update,
                    // account, SMS and logout actions.
                    var scopeValue = composerImpl.R()
                    if (scopeValue === empty) {
                        scopeValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(scopeValue)
                    }
                    val scope = scopeValue as kotlinx.coroutines.b0_2
                    val navigatorLocal = FlutterNavKt.LocalNavigatorController
                    val navigator = composerImpl.j(navigatorLocal) as NavigatorController
                    val hostState = composerImpl.j(WidgetKt.LocalHostState) as androidx.compose.material3.d3_2
                    // Two login sources are read separately. `userInfo` alone drives the SMS
                    // option. The logout button appears when either `userInfo` or `siteInfo` is
                    // non-null. `siteInfo` stays null whenever `SpecialModel` has no independent
                    // site model.
                    val userInfo: TecnoIdLoginModel.LoggedInInfo? =
                        TecnoIdLoginModel.Companion.getInstance().currentLoggedInInfo()
                    val siteModel: IndependentSiteModel? = SpecialModel.Companion.getInstance().getIndependentSiteModel()
                    val siteInfo: LoggedInInfo? = if (siteModel != null) {
                        siteModel.loginStore().loggedInInfo()
                    } else {
                        null
                    }
                    // The same 16f value goes to `d_2.z` for the outer column and to the logout
                    // button's modifier.
                    val padding = 16f
                    val columnModifier = androidx.compose.foundation.layout.d_2.z(modifier, padding)
                    val arrangement = androidx.compose.foundation.layout.k.c
                    val alignment = androidx.compose.ui.b.n
                    // The card further down reuses this same arrangement and alignment pair for
                    // its own policy.
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(arrangement, alignment, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    // Node emission always follows the same order. First `h0` runs, then
                    // `k(nodeConstructor)` when `S` is true or `r0` when it is false. Then come
                    // the policy, local map, key hash, `nodeInit` and materialized modifier
                    // updaters. The card and case 9 repeat this order.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    val policyUpdater = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, policyUpdater)
                    val localMapUpdater = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, localMap, localMapUpdater)
                    val keyHashUpdater = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, keyHash, keyHashUpdater)
                    val nodeInit = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, nodeInit)
                    val modifierUpdater = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, materialized, modifierUpdater)

                    // Card holding the setting items
                    val cardShape: AbsoluteDalvaVioShape = cornerShape()
                    // The same `cardShape` goes to `shapedModifier` and to `j_2.e` with
                    // `cardBackground`, so the shaped modifier and the coloured layer both use one
                    // shape. `n2_2.c` then receives 1.0f.
                    val shapedModifier = UtilKt.shapedModifier(modifierCompanion, cardShape)
                    val colorSchemeLocal = ThemeKt.LocalOsColorScheme
                    val cardModifier = androidx.compose.foundation.layout.n2_2.c(
                        androidx.compose.foundation.j_2.e(
                            shapedModifier,
                            (composerImpl.j(colorSchemeLocal) as OsColorScheme).cardBackground,
                            cardShape
                        ),
                        1.0f
                    )
                    val cardPolicy = androidx.compose.foundation.layout.z_2.a(arrangement, alignment, composer, 0)
                    val cardKeyHash = composerImpl.T.hashCode()
                    val cardLocalMap = composerImpl.l()
                    val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, cardPolicy, policyUpdater)
                    androidx.compose.runtime.p_2.H(composer, cardLocalMap, localMapUpdater)
                    // This call receives the card's key hash together with the same
                    // `keyHashUpdater` and `nodeInit` that the outer column passes separately to
                    // `p_2.H` and `p_2.D`.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(cardKeyHash, composer, keyHashUpdater, composer, nodeInit)
                    androidx.compose.runtime.p_2.H(composer, cardMaterialized, modifierUpdater)

                    // The version Pair is computed from `context` only on the first pass. No
                    // change check guards it, so later passes keep that first Pair even when
                    // `context` changes.
                    var versionValue = composerImpl.R()
                    if (versionValue === empty) {
                        versionValue = AndroidUtil.Companion.getVersionInfo(context)
                        composerImpl.o0(versionValue)
                    }
                    val versionInfo = versionValue as Pair<*, *>
                    var cacheSizeValue = composerImpl.R()
                    if (cacheSizeValue === empty) {
                        // The cache size state starts out holding null. The page shows "0B" until
                        // a Long is stored in it.
                        cacheSizeValue = androidx.compose.runtime.p_2.z(null)
                        composerImpl.o0(cacheSizeValue)
                    }
                    val cacheSizeState = cacheSizeValue as androidx.compose.runtime.z0_2
                    // `smsOption` is null when nobody is logged in through `TecnoIdLoginModel`.
                    val smsOption: Int? = if (userInfo != null) userInfo.account().smsOption else null
                    val infoChanged = composerImpl.f(userInfo)
                    // `or` is used here rather than `||`, so both `f` calls run on every pass. The
                    // SMS state is rebuilt from the account whenever either call reports a change.
                    val smsChanged = composerImpl.f(smsOption) or infoChanged
                    var smsEnabledValue = composerImpl.R()
                    if (smsChanged || smsEnabledValue === empty) {
                        // The starting value is true only when a user exists and `smsOption`
                        // equals 1. A value of 0, any other number, or no user all give false.
                        smsEnabledValue = androidx.compose.runtime.p_2.y(
                            userInfo != null && userInfo.account().smsOption == 1,
                            androidx.compose.runtime.e_2.d
                        )
                        composerImpl.o0(smsEnabledValue)
                    }
                    val smsEnabledState = smsEnabledValue as androidx.compose.runtime.z0_2
                    var cacheProviderValue = composerImpl.R()
                    if (cacheProviderValue === empty) {
                        // One `OthersProviderLambda(3)` is created on the first pass. The same
                        // instance is shared by the effect below and by `CleanCacheAction`.
                        cacheProviderValue = OthersProviderLambda(3)
                        composerImpl.o0(cacheProviderValue)
                    }
                    val cacheProvider = cacheProviderValue as Function0<*>
                    var effectValue = composerImpl.R()
                    if (effectValue === empty) {
                        // The effect object is built only once, with a null third argument, and is
                        // passed to `p_2.f` with `unit` as the key. It therefore keeps the
                        // provider and state it captured on the first pass.
                        effectValue = `SettingPageKt$SettingPageNoTheme$1$1$1$1$1`(cacheProvider, cacheSizeState, null)
                        composerImpl.o0(effectValue)
                    }
                    androidx.compose.runtime.p_2.f(composer, unit, effectValue as Function2<*, *, *>)

                    val cleanTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.setting_clean)
                    val cacheSize = cacheSizeState.value as Long?
                    val sizeBytes: Long = if (cacheSize != null) {
                        cacheSize
                    } else {
                        0L
                    }
                    // Cache size shown in KB below one megabyte, otherwise in MB
                    val sizeText: String
                    // Zero and negative sizes both produce "0B".
                    if (sizeBytes <= 0L) {
                        sizeText = "0B"
                    } else {
                        // `#.#` keeps at most one decimal. For example, 512000 bytes gives 500.0
                        // KB and 0.49 MB, so the text is "500" with "KB". 1572864 bytes gives 1536
                        // KB, which is 1.5 MB, so the text is "1.5" with "MB".
                        val format: NumberFormat = DecimalFormat("#.#")
                        val kilobytes = sizeBytes / 1024.0
                        val megabytes = kilobytes / 1024.0
                        val number: String
                        val sizeUnit: String
                        if (megabytes < 1.0) {
                            number = format.format(kilobytes)
                            sizeUnit = "KB"
                        } else {
                            number = format.format(megabytes)
                            sizeUnit = "MB"
                        }
                        sizeText = nm.a_2.l(number, sizeUnit)
                    }
                    // The clean action is rebuilt only when the scope, host state or context
                    // reports a change. The provider and the size state are not checked because
                    // each is created only once.
                    val cleanChanged = composerImpl.h(scope) or composerImpl.f(hostState) or composerImpl.h(context)
                    var cleanValue = composerImpl.R()
                    if (cleanChanged || cleanValue === empty) {
                        cleanValue = CleanCacheAction(scope, hostState, context, cacheProvider, cacheSizeState)
                        composerImpl.o0(cleanValue)
                    }
                    SettingPageKt.SettingItem(cleanTitle, null, null, sizeText, cleanValue as () -> Unit, composer, 0, 6)
                    // One divider instance is invoked between each pair of rows. No divider
                    // follows the last, SMS row.
                    val divider = `ComposableSingletons$SettingPageKt`.c
                    divider.invoke(composer, 6)

                    val updateTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.update_to_latest_version)
                    // Only the second element of the Pair is used. The cast throws if that element
                    // is not a String.
                    val versionName = versionInfo.second as String
                    val updateChanged = composerImpl.h(context) or composerImpl.h(scope) or composerImpl.f(hostState)
                    var updateValue = composerImpl.R()
                    if (updateChanged || updateValue === empty) {
                        updateValue = CheckUpdateAction(context, scope, hostState)
                        composerImpl.o0(updateValue)
                    }
                    // Only this row passes a value in the second slot; the other rows pass null
                    // there.
                    SettingPageKt.SettingItem(updateTitle, versionName, null, null, updateValue as () -> Unit, composer, 0, 12)
                    divider.invoke(composer, 6)

                    val agreementTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.user_agreement)
                    val agreementChanged = composerImpl.h(navigator)
                    var agreementValue = composerImpl.R()
                    if (agreementChanged || agreementValue === empty) {
                        // The agreement and privacy rows differ only in the index given to
                        // `NavigatorAction`, 6 here and 7 below. Both are rebuilt only when the
                        // navigator reports a change.
                        agreementValue = NavigatorAction(navigator, 6)
                        composerImpl.o0(agreementValue)
                    }
                    SettingPageKt.SettingItem(agreementTitle, null, null, null, agreementValue as () -> Unit, composer, 0, 14)
                    divider.invoke(composer, 6)

                    val privacyTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.privacy_policy)
                    val privacyChanged = composerImpl.h(navigator)
                    var privacyValue = composerImpl.R()
                    if (privacyChanged || privacyValue === empty) {
                        privacyValue = NavigatorAction(navigator, 7)
                        composerImpl.o0(privacyValue)
                    }
                    SettingPageKt.SettingItem(privacyTitle, null, null, null, privacyValue as () -> Unit, composer, 0, 14)
                    divider.invoke(composer, 6)

                    val accountTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.account_settings)
                    val accountChanged = composerImpl.h(scope) or composerImpl.h(context)
                    var accountValue = composerImpl.R()
                    if (accountChanged || accountValue === empty) {
                        // The account row's action captures only the scope and the context, with
                        // index 0.
                        accountValue = ScopeContextAction(scope, context, 0)
                        composerImpl.o0(accountValue)
                    }
                    SettingPageKt.SettingItem(accountTitle, null, null, null, accountValue as () -> Unit, composer, 0, 14)
                    divider.invoke(composer, 6)

                    // The handler is rebuilt when the SMS state object, the scope or the context
                    // reports a change. The resulting `onSmsChange` is passed both to the trailing
                    // content and to the row's `ToggleAction`, so both routes use the same
                    // handler.
                    val smsChangeChanged = composerImpl.f(smsEnabledState) or composerImpl.h(scope) or composerImpl.h(context)
                    var smsChangeValue = composerImpl.R()
                    if (smsChangeChanged || smsChangeValue === empty) {
                        smsChangeValue = SmsOptionChangeAction(0, smsEnabledState, context, scope)
                        composerImpl.o0(smsChangeValue)
                    }
                    val onSmsChange = smsChangeValue as Function1<*, *>
                    val smsTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.sms_option)
                    // The trailing content wraps `SmsOptionTrailing`, built from the SMS state,
                    // the current user info and the shared handler, through `e2.b.d` with a fixed
                    // key and true.
                    val smsTrailing = e2.b.d(
                        -806772565,
                        true,
                        SmsOptionTrailing(smsEnabledState, userInfo, onSmsChange),
                        composer
                    )
                    val smsClickChanged = composerImpl.f(onSmsChange) or composerImpl.f(smsEnabledState)
                    var smsClickValue = composerImpl.R()
                    if (smsClickChanged || smsClickValue === empty) {
                        // The row's action receives index 3, the shared handler and the SMS state.
                        // It is rebuilt when either of them reports a change.
                        smsClickValue = ToggleAction(3, onSmsChange, smsEnabledState)
                        composerImpl.o0(smsClickValue)
                    }
                    SettingPageKt.SettingItem(smsTitle, null, smsTrailing, null, smsClickValue as () -> Unit, composer, 384, 10)
                    // Every card row is emitted between the card's `h0` and this `p(true)`. The
                    // logout button follows afterwards and is closed by a second `p(true)` at the
                    // end of the branch.
                    composerImpl.p(true)

                    // The logout button is only shown while logged in
                    if ((siteInfo ?: userInfo) == null) {
                        // The two branches open with different `d0` keys, one apart. Each branch
                        // ends with `p(false)`; this one emits nothing between the two calls.
                        composerImpl.d0(-598715424)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-598715423)
                        // The navigator is read again from the same local inside this branch, and
                        // the logout action captures that copy.
                        val logoutNavigator = composerImpl.j(navigatorLocal) as NavigatorController
                        // The button gets the shared 16f value and 1.0f through
                        // `trandreamanimation.b.f`, then the card background colour through
                        // `j_2.e` with `e0.b_3`.
                        val buttonModifier = androidx.compose.foundation.j_2.e(
                            com.transsion.hubsdk.aosp.trandreamanimation.b.f(
                                modifierCompanion,
                                padding,
                                composer,
                                modifierCompanion,
                                1.0f
                            ),
                            (composerImpl.j(colorSchemeLocal) as OsColorScheme).cardBackground,
                            androidx.compose.ui.graphics.e0.b_3
                        )
                        val logoutTitle = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.setting_out)
                        val logoutChanged = composerImpl.h(logoutNavigator) or composerImpl.h(scope) or composerImpl.h(context)
                        var logoutValue = composerImpl.R()
                        if (logoutChanged || logoutValue === empty) {
                            // The logout action receives the navigator, the scope and the context
                            // with index 2. It is rebuilt when any of the three reports a change.
                            logoutValue = NavigatorScopeAction(logoutNavigator, scope, context, 2)
                            composerImpl.o0(logoutValue)
                        }
                        val onLogout = logoutValue as () -> Unit
                        OsDialogKt.OsRoundedRectButton_5bu2r2g(
                            buttonModifier,
                            logoutTitle,
                            false,
                            OsButtonColor.Highlight,
                            null,
                            null,
                            onLogout,
                            composer,
                            3072,
                            52
                        )
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                } else {
                    // `X` runs only when `U` returned false, and nothing is emitted in that case.
                    composerImpl.X()
                }
                return unit
            }
            1, 2, 4, 10 -> {
                // The refresh state in `p1` is passed straight to `AnimatedLoadingContent`; this
                // branch reads nothing else from it.
                val state = p1 as com.lt.compose_views.refresh_layout.h

                val composer = p2 as androidx.compose.runtime.j_2

                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).f(state)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x13) != 18)) {
                    // Only `flags and 0xe` is forwarded. With flags 4, set above when `f(state)`
                    // returned true, the value passed on is 4.
                    SmallWidgetKt.AnimatedLoadingContent(state, null, composer, flags and 0xe, 1)
                } else {
                    composerImpl.X()
                }
                return unit
            }
            3 -> {
                // Case 3 shows the String in `p1` as text that can be scrolled vertically.
                val text = p1 as String

                val composer = p2 as androidx.compose.runtime.j_2

                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).f(text)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x13) != 18)) {
                    // One scroll state feeds both `verticalScrollbar__zZVGD4` and `j_2.q`, so the
                    // scrollbar and the scrolling modifier use the same state.
                    val scrollState = androidx.compose.foundation.j_2.p(composer)
                    val textColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textPrimary
                    // The text is drawn at size 14 with line height 19, in weight 415 and the
                    // theme's `textPrimary` colour.
                    val fontSize = t.e_2.D(14)
                    val lineHeight = t.e_2.D(19)
                    val fontWeight = androidx.compose.ui.text.font.x_2(415)
                    val baseTextStyle = x2.u0_2(
                        textColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, lineHeight, null, null,
                        16646136
                    )
                    androidx.compose.material3.s4.b(
                        text,
                        androidx.compose.foundation.j_2.q(
                            UpgradeDialogKt.verticalScrollbar__zZVGD4(
                                androidx.compose.ui.l_2.a,
                                scrollState, 0.0f, 0.0f, 0.0f, 0L, 0.0f, false, false, composer, 6, 254
                            ),
                            scrollState,
                            true
                        ),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        baseTextStyle, composer, flags and 0xe, 0, 131068
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }
            5 -> {
                // Cases 5 and 6 ignore `p1` and `p3`. They call a whole page with fixed arguments
                // and never call `U` or `X`.
                val composer = p2 as androidx.compose.runtime.j_2
                SettingPageKt.SettingPage(composer, 0)
                return unit
            }
            6 -> {
                val composer = p2 as androidx.compose.runtime.j_2
                MyPostsPageKt.MyPostsPage(0, composer, 0, 1)
                return unit
            }
            7 -> {
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // The branches that take no `p1` skip the earlier flags step and test `flags and
                // 0x11` against 16. Flags 16 gives (0, false) and leads to `X`, while flags 0
                // gives (0, true).
                if (composerImpl.U(flags and 1, (flags and 0x11) != 16)) {
                    val iconColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).iconPrimary
                    val fontSize = t.e_2.D(20)
                    val fontFamily = TranIconFont.Companion.getFontFamily()
                    // A single glyph string is drawn in the `TranIconFont` family at size 20, in
                    // the theme's `iconPrimary` colour, with no modifier.
                    androidx.compose.material3.s4.b(
                        "\ue97c", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        x2.u0_2(iconColor, fontSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null, 16777180),
                        composer, 6, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }
            8 -> {
                // Case 8 reads the text state from `p1` and records any change reported for it
                // into `flags`.
                val textState = p1 as o1.q_2

                val composer = p2 as androidx.compose.runtime.j_2

                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).f(textState)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x13) != 18)) {
                    // Icon button shown only while there is text
                    if (textState.d().c.length != 0) {
                        // No else branch follows, so when the length is zero this branch emits
                        // nothing at all.
                        val iconColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).iconSecondary
                        val fontSize = t.e_2.D(16)
                        val fontFamily = TranIconFont.Companion.getFontFamily()
                        val textStyle = x2.u0_2(
                            iconColor, fontSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                            16777180
                        )
                        // The glyph is clipped with `k1.f_2.a` before `j_2.i` attaches the click
                        // action.
                        val clipped = androidx.compose.ui.draw.g_2.b(modifierCompanion, k1.f_2.a)
                        // This test is true only when the masked bits equal 4. That happens when
                        // the earlier step found the mask clear and `f(textState)` returned true.
                        // For example, flags 2 gives false, so the stored action is kept.
                        val stateChanged = (flags and 0xe) == 4
                        var clickValue = composerImpl.R()
                        if (stateChanged || clickValue === empty) {
                            // The click action captures the same text state, with index 0.
                            clickValue = TextStateAction(textState, 0)
                            composerImpl.o0(clickValue)
                        }
                        androidx.compose.material3.s4.b(
                            "\uea49",
                            androidx.compose.foundation.j_2.i(clipped, null, false, clickValue as () -> Unit, 15),
                            0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            textStyle, composer, 6, 0, 131068
                        )
                    }
                } else {
                    composerImpl.X()
                }
                return unit
            }
            9 -> {
                // Case 9 passes the String from `p1` into an Android view, inside a scrollable
                // column.
                val htmlContent = p1 as String

                val composer = p2 as androidx.compose.runtime.j_2

                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.g0_2).f(htmlContent)) 4 else 2
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x13) != 18)) {
                    // As in case 3, one scroll state feeds both the scrollbar and the scrolling
                    // modifier.
                    val scrollState = androidx.compose.foundation.j_2.p(composer)
                    val scrollableModifier = androidx.compose.foundation.j_2.q(
                        UpgradeDialogKt.verticalScrollbar__zZVGD4(
                            modifierCompanion, scrollState, 0.0f, 0.0f, 0.0f, 0L, 0.0f, false, false, composer, 6, 254
                        ),
                        scrollState,
                        true
                    )
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.n,
                        composer,
                        0
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, scrollableModifier)
                    val nodeConstructor = androidx.compose.ui.node.f_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val primaryTextColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).textPrimary
                    // `d0` is followed at once by `p(false)`, with nothing emitted between them.
                    composerImpl.d0(-1785914300)
                    composerImpl.p(false)
                    // The view gets 16f through `d_2.B` with `modifierCompanion`, 0.0f and 2.
                    val webModifier = androidx.compose.foundation.layout.d_2.B(modifierCompanion, 16f, 0.0f, 2)
                    var factoryValue = composerImpl.R()
                    if (factoryValue === empty) {
                        // The factory is created once with index 0. Only the update function
                        // depends on the text colour and on the content.
                        factoryValue = AndroidViewFactory(0)
                        composerImpl.o0(factoryValue)
                    }
                    val factory = factoryValue as Function1<*, *>
                    // The update function is rebuilt when `e(primaryTextColor)` reports a change,
                    // or when the content bits equal 4 as worked out for the text state in case 8.
                    // Otherwise the function stored earlier keeps the old colour and content.
                    val updateChanged = composerImpl.e(primaryTextColor) or ((flags and 0xe) == 4)
                    var updateValue = composerImpl.R()
                    if (updateChanged || updateValue === empty) {
                        updateValue = androidx.compose.foundation.lazy.layout.y_2(primaryTextColor, htmlContent, 4)
                        composerImpl.o0(updateValue)
                    }
                    androidx.compose.ui.viewinterop.e_2.a(factory, webModifier, updateValue as Function1<*, *>, composer, 54, 0)
                    // After the view, `d_2.g` receives `d_2.u(modifierCompanion)`, before the
                    // column's closing `p(true)`.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.d_2.u(modifierCompanion))
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return unit
            }
            11 -> {
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Case 11 never emits content. It only runs `X` when `U` returns false.
                if (!composerImpl.U(flags and 1, (flags and 0x11) != 16)) {
                    composerImpl.X()
                }
                return unit
            }
            12 -> {
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x11) != 16)) {
                    val iconColor = (composerImpl.j(ThemeKt.LocalOsColorScheme) as OsColorScheme).iconSecondary
                    // This branch builds its font size with `C(14.5)` rather than the `D` calls
                    // that take whole numbers in the other branches.
                    val fontSize = t.e_2.C(14.5)
                    val fontFamily = TranIconFont.Companion.getFontFamily()
                    val textStyle = x2.u0_2(
                        iconColor, fontSize, null, null, fontFamily, 0L, null, null, 0, 0, 0L, null, null,
                        16777180
                    )
                    // The glyph's modifier goes through `UtilKt.styledModifier`, is clipped with
                    // `k1.f_2.a`, and is then passed to the same `d_2.z` call that receives 16f in
                    // case 0, here with 4f.
                    androidx.compose.material3.s4.b(
                        "\ue905",
                        androidx.compose.foundation.layout.d_2.z(
                            androidx.compose.ui.draw.g_2.b(UtilKt.styledModifier(modifierCompanion), k1.f_2.a),
                            4f
                        ),
                        0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composer, 6, 0, 131068
                    )
                } else {
                    composerImpl.X()
                }
                return unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.j_2
                val flags = p3 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(flags and 1, (flags and 0x11) != 16)) {
                    // The final branch draws a sticky header from the `following` string resource,
                    // with a null second argument and 48.
                    val headerText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.following)
                    TemplateKt.StickyHeader(headerText, null, composer, 48)
                } else {
                    composerImpl.X()
                }
                return unit
            }
        }
    }
}
