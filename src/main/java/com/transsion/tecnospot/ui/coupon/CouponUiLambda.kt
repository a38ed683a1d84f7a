/*
 * Builds four different Compose content bodies from one three-argument function class. switchId
 * picks the body, and its inputs come from the five constructor captures plus the three call
 * arguments. Branch 0 returns a Modifier for a text field, with border colour, tint, click and
 * spacing chosen from the validator and visibility state. Branches 1, 2 and the default emit
 * layout nodes and return Unit. Each of those three reads a key hash, the locals and a
 * materialized modifier, then passes measure policy, locals, key hash and modifier through the f_2
 * setters in that order before emitting children. Every capture is cast to the type its branch
 * expects, so a mismatched capture fails with ClassCastException when invoked.
 */
package com.transsion.tecnospot.ui.coupon

import android.content.Context
import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.layout.b2_2
import androidx.compose.foundation.layout.d2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CouponHomePageModel
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.Medal
import com.transsion.tecnospot.model.indep.HomePageSection
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.SiteInfo
import com.transsion.tecnospot.ui.indep.HomePageSectionContent
import com.transsion.tecnospot.ui.indep.MallHomePageModel
import com.transsion.tecnospot.ui.member.`ComposableSingletons$MedalListPageKt`
import com.transsion.tecnospot.ui.member.DismissSheetAction
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.q1_2

/**
 * Composable lambda bodies of the coupon input box, the coupon package list,
 * the mall home page sections and the medal detail sheet, selected by [switchId].
 */
class CouponUiLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val switchId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * switchId 0, 1 and 2 select their own branches, and any other value, negative ones included,
     * runs the medal sheet branch. p1 is the modifier or receiver scope, p2 the ComposerImpl, and
     * p3 the change flags; branch 0 never reads p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {

            0 -> {
                // text may be null, in which case errorText is null and the field is treated as
                // valid.
                val text = firstCapture as OsTextFieldValidator?
                val shouldShow = secondCapture as () -> Boolean
                // A null topRight leaves the resulting modifier without a click handler.
                val topRight = thirdCapture as (() -> Unit)?
                val paddingValues = fourthCapture as b2_2?
                val horizontalAlignment = fifthCapture as o1.m_2
                val modifier = p1 as Modifier
                val composer = p2 as ComposerImpl
                composer.d0(2136087659)
                val colorScheme = composer.consume(LocalOsColorScheme) as OsColorScheme
                // The shape receives the pair (8, 60) once for each of its four corners, so every
                // corner is built the same way.
                val corner = 8f
                val shape = AbsoluteDalvaVioShape(corner, 60, corner, 60, corner, 60, corner, 60)
                val placeholderColor = placeholderColor(composer)
                val defaultBorderColor = colorScheme.brandPrimary
                val errorText = text?.getError()
                val isShown = shouldShow()
                // The tint applies only when the field is shown and has no error: brandPrimary at
                // 0.05 goes through v_2.b. With an error, or when not shown, bg stays null and the
                // background step below is skipped.
                val bg = if (isShown && errorText == null) {
                    androidx.compose.ui.graphics.v_2(
                        androidx.compose.ui.graphics.v_2.b(colorScheme.brandPrimary, 0.05f)
                    )
                } else {
                    null
                }
                val isValid = errorText == null
                // The flags are joined with the non-short-circuit `or`, so every input is checked
                // on each pass rather than stopping at the first true one.
                val colorChanged = composer.g(isShown) or composer.f(colorScheme) or
                    composer.e(placeholderColor) or composer.e(defaultBorderColor) or composer.g(isValid)
                var borderColor = com.transsion.tecnospot.R()
                val empty = androidx.compose.runtime.i_2.a
                // Border colour follows the error, shown and idle states.
                if (colorChanged || borderColor === empty) {
                    // An error wins over visibility, so a shown but invalid field still gets
                    // textWarningPrimary. Shown and valid gives brandPrimary, and anything else
                    // gives placeholderColor.
                    val targetColor = when {
                        errorText != null -> {
                            colorScheme.textWarningPrimary
                        }

                        isShown -> {
                            defaultBorderColor
                        }

                        else -> {
                            placeholderColor
                        }
                    }
                    // The chosen colour is wrapped in a state holder and stored through o0, so
                    // later passes reuse it until one of the five checked inputs changes or the
                    // slot still holds the empty marker.
                    borderColor = androidx.compose.runtime.p_2.z(androidx.compose.ui.graphics.v_2(targetColor))
                    composer.o0(borderColor)
                }
                val borderState = borderColor as MutableState<*>
                // The incoming modifier gets 42 and the shape clip before the border, so the
                // 1-wide border in the state's colour follows the same shape as the clip.
                val clipped = androidx.compose.ui.draw.g_2.b(n2_2.g(modifier, 42f, 0f, 2), shape)
                var anyMod = androidx.compose.foundation.j_2.f(
                    1f,
                    (borderState.value as androidx.compose.ui.graphics.v_2).a,
                    clipped,
                    shape
                )
                // The elvis fallback keeps the bordered modifier if the background call yields
                // null.
                if (bg != null) {
                    anyMod = androidx.compose.foundation.j_2.e(anyMod, bg.a, androidx.compose.ui.graphics.e0.b_3)
                        ?: anyMod
                }
                // With no topRight the modifier passes through unchanged. Otherwise the callback
                // is wrapped once in ClickActionWrapper(2, topRight) and reused until topRight
                // itself changes.
                val rightMod = if (topRight == null) {
                    composer.d0(386612258)
                    composer.p(false)
                    null
                } else {
                    composer.d0(386612259)
                    val clickChanged = composer.f(topRight)
                    var onClick = com.transsion.tecnospot.R()
                    if (clickChanged || onClick === empty) {
                        onClick = ClickActionWrapper(2, topRight)
                        composer.o0(onClick)
                    }
                    val clickableMod = androidx.compose.foundation.j_2.i(anyMod, null, false, onClick as () -> Unit, 15)
                    composer.p(false)
                    clickableMod
                }
                anyMod = rightMod ?: anyMod
                // Explicit paddingValues take precedence. Only when they are null does
                // horizontalAlignment choose between the 16 and 12 variants, e.g. an alignment
                // equal to o1.l_2.a takes the 16 call.
                val paddingMod = paddingValues?.let { androidx.compose.foundation.layout.d_2.y(anyMod, it) }
                    ?: if (horizontalAlignment == o1.l_2.a) {
                        androidx.compose.foundation.layout.d_2.A(anyMod, 16f, 6)
                    } else {
                        androidx.compose.foundation.layout.d_2.z(anyMod, 12f)
                    }
                composer.p(false)
                // This is the only branch whose result is a Modifier rather than Unit.
                return paddingMod
            }
            1 -> {
                val coroutineScope = secondCapture as CoroutineScope
                val navController = thirdCapture as NavigatorController
                val detailInfo = fourthCapture as CouponHomePageModel
                val model = fifthCapture as IndependentSiteModel

                // firstCapture is read as a State, so each pass sees its current coupon package
                // and coupons list.
                val currentCoupon = firstCapture as State<CouponPackage>
                val BoxWithConstraintsScope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as ComposerImpl
                var `$changed` = p3 as Int
                // If bits 0x6 of the flags are clear, the scope's status is folded in: 0x4 when
                // composer.f(scope) is true, 0x2 when false.
                if ((`$changed` and 0x6) == 0) {
                    `$changed` = `$changed` or if (composer.f(BoxWithConstraintsScope)) 0x4 else 0x2
                }
                // The second argument is false only when bits 0x13 equal exactly 0x12. For
                // example, flags of 0x12 give false, while 0x2, 0x4 or 0x13 give true. When U
                // returns false, the else arm calls X and nothing is emitted.
                if (composer.U(`$changed` and 0x1, (`$changed` and 0x13) != 0x12)) {
                    val titleModifier = androidx.compose.foundation.layout.d_2.B(
                        androidx.compose.foundation.layout.w_2.a.a(Modifier, androidx.compose.ui.b.a),
                        17f,
                        0f,
                        2
                    )
                    // The same 57 is used as the title box height and as the list's top offset, so
                    // the list starts right below the title; changing one without the other makes
                    // them overlap or leaves a gap.
                    val titleHeight = 57f
                    // The title width is 0.65 times the scope's c(); for example, 400 gives 260.
                    val titleBoxModifier = n2_2.n(
                        n2_2.e(titleModifier, titleHeight),
                        BoxWithConstraintsScope.c() * 0.65f
                    )
                    // Title box node
                    val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.d, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, titleBoxModifier)
                    val constructor = androidx.compose.ui.node.f_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                    androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.f_2.e
                    androidx.compose.runtime.p_2.H(composer, localMap, setLocals)
                    val setKeyHash = androidx.compose.ui.node.f_2.g
                    androidx.compose.runtime.p_2.H(composer, keyHash, setKeyHash)
                    val applyKeyHash = androidx.compose.ui.node.f_2.h
                    androidx.compose.runtime.p_2.D(composer, applyKeyHash)
                    val setModifier = androidx.compose.ui.node.f_2.d
                    androidx.compose.runtime.p_2.H(composer, materialized, setModifier)
                    // The title string comes from the coupon_packages resource and is drawn by a
                    // shared singleton lambda with flags 48.
                    val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.coupon_packages)
                    `ComposableSingletons$CouponHomePageKt`.a.invoke(title, composer, 48)
                    composer.p(true)

                    // Coupon list column node
                    val listPadding = 12f
                    // The list is inset 12 on the left and right, 57 at the top and 0 at the
                    // bottom, with items 10 apart under the column policy.
                    val listModifier = n2_2.c(
                        androidx.compose.foundation.layout.d_2.D(Modifier, listPadding, titleHeight, listPadding, 0f, 8),
                        1f
                    )
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.g(10f),
                        androidx.compose.ui.b.n,
                        composer,
                        6
                    )
                    val listKeyHash = composer.T.hashCode()
                    val listLocalMap = composer.l()
                    val listMaterialized = androidx.compose.ui.a_2.c(composer, listModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, listLocalMap, setLocals)
                    // This call takes the place of the separate key hash steps used for the title
                    // node, passing the same setKeyHash and applyKeyHash.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(listKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    androidx.compose.runtime.p_2.H(composer, listMaterialized, setModifier)
                    composer.d0(326442548)
                    // Only the coupons present at this pass are emitted; an empty list leaves the
                    // title above an empty column.
                    currentCoupon.value.coupons.forEach { item ->
                        val notFromSite = !item.fromIndependentSite
                        val buttonChanged = composer.g(notFromSite) or composer.h(coroutineScope) or
                            composer.h(navController) or composer.h(detailInfo) or composer.h(item) or composer.h(model)
                        var onButClick = com.transsion.tecnospot.R()
                        val empty = androidx.compose.runtime.i_2.a
                        // The button action is rebuilt when any of its six inputs changes or the
                        // slot still holds the empty marker; otherwise the stored instance is
                        // reused.
                        if (buttonChanged || onButClick === empty) {
                            onButClick = CouponClickAction(
                                notFromSite,
                                coroutineScope,
                                navController,
                                model,
                                detailInfo,
                                item
                            )
                            composer.o0(onButClick)
                        }
                        // The item action checks fewer inputs than the button action. Model and
                        // notFromSite are not part of its check, so a change in only those keeps
                        // the old item action.
                        val itemChanged = composer.h(item) or composer.h(navController) or
                            composer.h(coroutineScope) or composer.h(detailInfo)
                        var onItemClick = com.transsion.tecnospot.R()
                        if (itemChanged || onItemClick === empty) {
                            onItemClick = CouponClickAction2(item, navController, coroutineScope, detailInfo)
                            composer.o0(onItemClick)
                        }
                        // Each coupon is drawn with false as its second argument and flags 0 and
                        // 2, using the two cached actions.
                        CouponNotReceivedItemView(
                            item,
                            false,
                            onButClick as () -> Unit,
                            onItemClick as () -> Unit,
                            composer,
                            0,
                            2
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.X()
                }
                return Unit
            }
            2 -> {
                // The iterator is consumed by this body, so a later pass given the same iterator
                // finds no sections left.
                val iterator = firstCapture as Iterator<HomePageSection>
                val pagerScope = secondCapture as androidx.compose.ui.layout.s_2
                val model = thirdCapture as MallHomePageModel
                val site = fourthCapture as SiteInfo
                val scope = fifthCapture as q1_2

                val columnModifier = p1 as Modifier

                val composer = p2 as ComposerImpl
                var `$changed` = p3 as Int
                // The same 0x6 folding as the coupon list, here applied to the column modifier
                // passed as p1.
                if ((`$changed` and 0x6) == 0) {
                    val isChanged = composer.f(columnModifier)
                    val mod = if (isChanged) 0x4 else 0x2
                    `$changed` = `$changed` or mod
                }
                if (composer.U(`$changed` and 0x1, (`$changed` and 0x13) != 0x12)) {
                    // The column background uses the scheme's pageBackground over a full-width
                    // modifier.
                    val color = (composer.consume(LocalOsColorScheme) as OsColorScheme).pageBackground
                    val backgroundModifier = androidx.compose.foundation.j_2.e(
                        n2_2.c(columnModifier, 1f),
                        color,
                        androidx.compose.ui.graphics.e0.b_3
                    )
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.k.c,
                        androidx.compose.ui.b.p,
                        composer,
                        48
                    )
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, backgroundModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(androidx.compose.ui.node.f_2.b)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    // One section renderer is built once with pagerScope, model, site and scope,
                    // then invoked for every section with flags 0x186.
                    val item = e2.b.d(
                        -496699373,
                        true,
                        HomePageSectionContent(pagerScope, model, site, scope, 0),
                        composer
                    )
                    // The first section, if any, is drawn without a spacer before it.
                    var nextValue = if (iterator.hasNext()) iterator.next() else null
                    val columnScope = androidx.compose.foundation.layout.d0.a
                    if (nextValue == null) {
                        composer.d0(433891704)
                    } else {
                        composer.d0(433891705)
                        item.invoke(columnScope, nextValue, composer, 0x186)
                    }
                    composer.p(false)
                    // Remaining sections, each preceded by a 16dp spacer
                    composer.d0(-1648569773)
                    // Three sections give section, spacer, section, spacer, section, then the
                    // trailing spacer. An empty iterator yields only the trailing 16 spacer.
                    while (iterator.hasNext()) {
                        nextValue = iterator.next()
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(Modifier, 16f))
                        item.invoke(columnScope, nextValue, composer, 0x186)
                    }
                    composer.p(false)
                    // A final 16 spacer follows the last section, so the column always ends with
                    // one.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(Modifier, 16f))
                    composer.p(true)
                } else {
                    composer.X()
                }
                return Unit
            }
            else -> {
                val globalCtx = firstCapture as Context
                val cpe = secondCapture as Medal
                val colorScheme = thirdCapture as OsColorScheme
                val coroutineScope = fourthCapture as CoroutineScope
                val sheetState = fifthCapture as OsModalBottomSheetState
                // The receiver is cast only to check its type; its value is not used afterwards.
                p1 as androidx.compose.foundation.layout.c0_2
                val composer = p2 as ComposerImpl
                val `$changed` = p3 as Int
                // Here the mask is 0x11 against 0x10, since no receiver bits are folded in. For
                // example, flags of 0x10 give false and 0 gives true.
                if (composer.U(`$changed` and 0x1, (`$changed` and 0x11) != 0x10)) {
                    val spacing = 12f
                    val arrangement = androidx.compose.foundation.layout.k.g(spacing)
                    // The column fills the width, is inset 12 on the left, right and bottom and 0
                    // on top, and spaces its children 12 apart.
                    val columnModifier = androidx.compose.foundation.layout.d_2.D(
                        n2_2.c(Modifier, 1f),
                        spacing,
                        0f,
                        spacing,
                        spacing,
                        2
                    )
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        arrangement,
                        androidx.compose.ui.b.p,
                        composer,
                        54
                    )
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(androidx.compose.ui.node.f_2.b)
                    } else {
                        composer.r0()
                    }
                    androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                    androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                    val imageSize = 152f
                    // Image request sized to the 152dp image in pixels
                    composer.d0(543004751)
                    // The request builder starts from the captured context and takes the medal's
                    // image as its data.
                    val builder = h9.c_2(globalCtx)
                    builder.c = cpe.image
                    h9.g_2.a(builder, true)
                    // The pixel value from l0(152) is truncated by toInt and used for both width
                    // and height. For example, if l0 maps 152 to 418.6, the request is 418 by 418.
                    val sizePx = (composer.consume(androidx.compose.ui.platform.y0_2.h) as h3.c_2).l0(imageSize).toInt()
                    builder.e(ob.f_2.d(sizePx, sizePx))
                    composer.p(false)
                    val request = builder.a()
                    val imageModifier = n2_2.j(Modifier, imageSize)
                    // Medals not owned are drawn in greyscale
                    val colorFilter = if (cpe.owned) {
                        null
                    } else {
                        val matrix = androidx.compose.ui.graphics.e0.r()
                        androidx.compose.ui.graphics.e0.I(matrix)
                        val filter = androidx.compose.ui.graphics.x_2(ColorMatrixColorFilter(matrix))
                        filter.b = matrix
                        filter
                    }
                    // The request, the 152-square modifier and the colour filter go to the image
                    // composable; owned medals pass a null filter and keep their colours.
                    coil3.compose.k.a(request, null, imageModifier, null, colorFilter, composer, 432, 1784)
                    val name = cpe.name
                    // The name style copies captionStyle with textTertiary as its colour.
                    val nameStyle = x2.u0_2.a(
                        CustomFont.captionStyle, colorScheme.textTertiary, 0L, null, null, null, 0L, null, null,
                        0, 0L, null, null, 16777214
                    )
                    // The medal name is drawn with g3.j_2(3) and the caption style built above.
                    androidx.compose.material.m_2.a(
                        name, null, 0L, 0L, 0L, g3.j_2(3), 0L, 0, false, 0, 0, nameStyle,
                        composer, 0, 0, 65022
                    )
                    val spacerHeight = 16f
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(Modifier, spacerHeight))
                    // The button is inset 24 on each side, clipped to k1.f_2.a, filled with
                    // brandPrimary on that shape, and made full width.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.B(Modifier, 24f, 0f, 2)
                    val buttonShape = k1.f_2.a
                    val clickableModifier = n2_2.c(
                        androidx.compose.foundation.j_2.e(
                            androidx.compose.ui.draw.g_2.b(buttonModifier, buttonShape),
                            colorScheme.brandPrimary,
                            buttonShape
                        ),
                        1f
                    )
                    val verticalPadding = 8f
                    // spacerHeight is reused here, so the button content gets 16 on the left and
                    // right and 8 on the top and bottom.
                    val contentPaddingValues = d2_2(spacerHeight, verticalPadding, spacerHeight, verticalPadding)
                    // The dismiss action is rebuilt only when coroutineScope or sheetState
                    // changes, or when the slot still holds the empty marker.
                    val dismissChanged = composer.h(coroutineScope) or composer.f(sheetState)
                    var onClicked = com.transsion.tecnospot.R()
                    if (dismissChanged || onClicked === androidx.compose.runtime.i_2.a) {
                        onClicked = DismissSheetAction(0, coroutineScope, sheetState)
                        composer.o0(onClicked)
                    }
                    // The button's content comes from the medal list singleton c, with the cached
                    // dismiss action as its click.
                    OsClickableBox(
                        clickableModifier,
                        false,
                        contentPaddingValues,
                        `ComposableSingletons$MedalListPageKt`.c,
                        onClicked as () -> Unit,
                        composer,
                        3456,
                        2
                    )
                    // An 8 spacer below the button closes the column's content.
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(Modifier, verticalPadding))
                    composer.p(true)
                } else {
                    composer.X()
                }
                return Unit
            }
        }
    }
}
