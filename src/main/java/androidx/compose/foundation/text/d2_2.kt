/*
 * Picks one of six composable bodies by the integer a: case 0 builds a scrollable modifier from a
 * position object and an interaction source, cases 1 and else render the coupon page and the store
 * list page behind a changed-flags check, case 2 lays out a coupon detail screen, case 3 shows a
 * column of sign task rows, and case 4 shows an empty indicator or a grid that loads more. The
 * three constructors fill the same four fields in different parameter orders, and invoke casts c,
 * d and its arguments to types fixed by the case, so each index must be built with matching
 * values. Callbacks handed to children are rebuilt only when their captured inputs report a
 * change; otherwise the value from composer.R is reused.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.y2_2
import androidx.compose.material3.s4
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import callbacks.ScrollConsumerLambda
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SignTaskItem
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.coupon.`ComposableSingletons$GetCouponPageKt`
import com.transsion.tecnospot.ui.coupon.CouponActionLambda
import com.transsion.tecnospot.ui.coupon.CouponNotReceivedItemView
import com.transsion.tecnospot.ui.coupon.GetCouponPageContent
import com.transsion.tecnospot.ui.coupon.GetCouponPageModel
import com.transsion.tecnospot.ui.coupon.StoreDetailView
import com.transsion.tecnospot.ui.indep.StoreListComposable
import com.transsion.tecnospot.ui.member.SignPageKt
import com.transsion.tecnospot.ui.point_mall.PointMallLaunchEffect
import com.transsion.tecnospot.ui.product_mall.PageActionLambda
import com.transsion.tecnospot.ui.product_mall.StoreListPageContentLambda
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeKt
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt
import androidx.compose.runtime.internal.composableLambda
import textstyle.TextStyleBuilder
import app.util4.AppUtils

// Several composable lambdas in one class; [a] selects which body runs.
class d2_2 : (Any?, Any?, Any?) -> Any? {
    /**
     * Case selector read by invoke. The first constructor always sets 0, and the other two copy
     * index, so they can build any case.
     */
    val a: Int
    /**
     * First captured value, cast per case: h2_2 in case 0, a String in case 1, a
     * NavigatorController in case 2, a shape in case 3, a coroutine scope in case 4 and a
     * StoreListPageModel in the else case.
     */
    val c: Any?
    val b_3: Boolean
    /**
     * Second captured value, cast per case: the interaction source in case 0, the page model in
     * case 1, the store name in case 2, the color scheme in case 3, the point mall model in case 4
     * and the scope in the else case.
     */
    val d: Any?

    constructor(position: h2_2, interactionSource: androidx.compose.foundation.interaction.l_2, enabled: Boolean) {
        // Only case 0 is reached through this constructor, and the parameter types here match the
        // casts done in that case.
        a = 0
        this.c = position
        this.b_3 = enabled
        this.d = interactionSource
    }

    /**
     * Stores first in c and second in d. Only the parameter order differs from the next
     * constructor, so either one can serve any case whose casts match.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, index: Int) {
        a = index
        this.c = first
        this.d = second
        this.b_3 = flag
    }

    constructor(flag: Boolean, first: Any?, second: Any?, index: Int) {
        a = index
        this.b_3 = flag
        this.c = first
        this.d = second
    }

    /**
     * second is cast to a composer in every case. first is unused in case 0 and is the modifier,
     * coupon, pair or state elsewhere. third is read as changed flags only in case 1 and the else
     * case. Case 0 returns a Modifier and every other case returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (a) {
            0 -> {
                // Scrollable modifier driven by the scroll position.
                val position = c as h2_2
                // f is read as a state holding an Orientation twice: once for the direction test
                // and once for the scrollable call.
                val orientationState = position.f
                val interactionSource = d as androidx.compose.foundation.interaction.l_2
                val composer = second as androidx.compose.runtime.g0_2
                // Matched by the p(false) call just before this case returns; both calls must stay
                // around the body.
                composer.d0(-2137546592)
                // rtl is 1 only when the layout direction read through j is Rtl, and 0 for any
                // other direction.
                val rtl = if (composer.j(androidx.compose.ui.platform.y0_2.n) == LayoutDirection.Rtl) 1 else 0
                // True for a vertical orientation or for any non-RTL layout, so only a horizontal
                // RTL layout gives false. For example, horizontal with Rtl gives false || false =
                // false, while vertical with Rtl gives true.
                val reverseDirection = ((orientationState as androidx.compose.runtime.l2_2<*>).value as Orientation) == Orientation.Vertical || rtl == 0
                val positionChanged = composer.f(position)
                var consumeDelta = composer.R()
                // The consumer lambda is rebuilt and stored with o0 only when f reports that
                // position changed or R returns the i_2.a sentinel. Otherwise the earlier lambda
                // from R is reused.
                if (positionChanged || consumeDelta == androidx.compose.runtime.i_2.a) {
                    consumeDelta = ScrollConsumerLambda(position, 12)
                    composer.o0(consumeDelta)
                }

                val scrollableState = androidx.compose.foundation.gestures.f0_2.m(consumeDelta as (Float) -> Float, composer, 0)
                val stateChanged = composer.f(scrollableState) or composer.f(position)
                var wrappedState = composer.R()
                // Same reuse rule, keyed on both the scrollable state and the position, so a new
                // g2_2 wrapper is made only if either of them changes.
                if (stateChanged || wrappedState == androidx.compose.runtime.i_2.a) {
                    wrappedState = g2_2(scrollableState, position)
                    composer.o0(wrappedState)
                }

                val scrollState = wrappedState as g2_2
                val orientation = (orientationState as androidx.compose.runtime.l2_2<*>).value as Orientation
                // Scrolling is enabled only when the flag is set and the float read from
                // position.b_3 is non-zero. For example, 0.0f disables it even when b_3 is true.
                val scrollEnabled = b_3 && (position.b_3 as androidx.compose.runtime.g2_2).g() != 0.0f

                val scrollModifier = androidx.compose.foundation.gestures.h1_2.c(
                    Modifier,
                    scrollState,
                    orientation,
                    scrollEnabled,
                    reverseDirection,
                    interactionSource,
                    160
                )
                composer.p(false)
                return scrollModifier
            }

            1 -> {
                // The String in c is passed to the page content as its second argument, and b_3 is
                // passed as the fourth.
                val pageArgument = c as String
                val model = d as GetCouponPageModel
                val modifier = first as Modifier
                val composer = second as Composer
                var changedFlags = third as Int
                // When both bits of mask 6 are clear, the modifier's state is filled in from f: 4
                // if f returns true, 2 otherwise.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2)
                }
                // shouldRun is false only when, within mask 19, bits 16 and 2 are set and bit 1 is
                // clear. For example, flags 2 gives 2 != 18 and so true, while flags 18 gives
                // false and leaves the choice to U.
                val shouldRun = (changedFlags and 19) != 18
                val skipBit = changedFlags and 1
                val impl = composer as androidx.compose.runtime.g0_2
                // When U returns false, X is called instead and no content is emitted.
                if (impl.U(skipBit, shouldRun)) {
                    // Only the modifier bits (mask 14) of the flags are forwarded, with 384 or-ed
                    // in.
                    GetCouponPageContent(modifier, pageArgument, model, b_3, composer, (changedFlags and 14) or 384, 0)
                } else {
                    impl.X()
                }
                return Unit
            }

            2 -> {
                // Coupon detail sheet with the action button at the bottom.
                val controller = c as NavigatorController
                val storeName = d as String
                // The coupon's instructions decide whether the instructions block appears, and its
                // receiveState decides the button text.
                val coupon = first as Coupon
                val composer = second as Composer
                val changedFlags = third as Int
                // n2_2.c serves both as the outer box modifier and as the base of the scrolling
                // column's modifier.
                val fillMaxSize = androidx.compose.foundation.layout.n2_2.c
                // The outer box starts here. The same sequence of policy, key hash from T, locals
                // from l, modifier from a_2.c, then h0 and a branch on S, is repeated for every
                // nested layout below.
                val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val impl = composer as androidx.compose.runtime.g0_2
                val boxKeyHash = java.lang.Long.hashCode(impl.T)
                val boxLocals = impl.l()
                val boxModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                val createNode = androidx.compose.ui.node.f_2.b
                impl.h0()
                // When S is true, k receives createNode; otherwise r0 is called. This branch comes
                // after h0 each time.
                if (impl.S) {
                    impl.k(createNode)
                } else {
                    impl.r0()
                }

                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                // The measure policy, locals, key hash and modifier are handed to the node in this
                // order through the f_2 setters. The nested layouts below keep the same order,
                // using updateCompositeKeyHash for the hash step.
                androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, boxLocals, setLocals)
                val boxedKeyHash = boxKeyHash
                val setKeyHash = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, boxedKeyHash, setKeyHash)
                val applyKeyHash = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, applyKeyHash)
                val setModifier = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)
                // The content column scrolls: fillMaxSize combined with the j_2.p state, with true
                // as the third argument.
                val scrollModifier = androidx.compose.foundation.j_2.q(fillMaxSize, androidx.compose.foundation.j_2.p(composer), true)
                val insetsCache = y2_2.v
                val columnModifier = androidx.compose.foundation.layout.d_2.y(
                    scrollModifier,
                    androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e, composer)
                )
                // This top arrangement and start alignment are reused for the details and
                // instructions columns.
                val arrangementTop = androidx.compose.foundation.layout.k.c
                val alignStart = androidx.compose.ui.b.n
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(arrangementTop, alignStart, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(impl.T)
                val columnLocals = impl.l()
                val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(createNode)
                } else {
                    impl.r0()
                }

                androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, columnLocals, setLocals)
                CommonUtils.updateCompositeKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.p_2.H(composer, columnMaterialized, setModifier)
                // The card starts from full width (1.0f), adds the 144f value, and is then clipped
                // and padded.
                val cardModifier = androidx.compose.foundation.layout.n2_2.g(
                    androidx.compose.foundation.layout.n2_2.c(Modifier, 1.0f),
                    144f,
                    0.0f,
                    2
                )
                val clippedCard = androidx.compose.ui.a_2.a(cardModifier, androidx.compose.material3.internal.a_2(21))
                // horizontalPadding 12 is used on both sides of the card and again for the details
                // column.
                val horizontalPadding = 12f
                val paddedCard = androidx.compose.foundation.layout.d_2.D(
                    clippedCard,
                    horizontalPadding,
                    8f,
                    horizontalPadding,
                    0.0f,
                    8
                )
                val cardPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false)
                val cardKeyHash = java.lang.Long.hashCode(impl.T)
                val cardLocals = impl.l()
                val cardMaterialized = androidx.compose.ui.a_2.c(composer, paddedCard)
                impl.h0()
                if (impl.S) {
                    impl.k(createNode)
                } else {
                    impl.r0()
                }

                androidx.compose.runtime.p_2.H(composer, cardPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, cardLocals, setLocals)
                CommonUtils.updateCompositeKeyHash(cardKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.p_2.H(composer, cardMaterialized, setModifier)
                // Only the coupon bits (mask 14) of the incoming flags pass through, or-ed with
                // 48. true and the two nulls are fixed arguments.
                CouponNotReceivedItemView(coupon, true, null, null, composer, (changedFlags and 14) or 48, 12)
                // Comes right after the coupon view and before the spacer and details, so those
                // follow outside the card's block.
                impl.p(true)
                val spacing = 10f
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, spacing))
                val detailsModifier = androidx.compose.foundation.layout.n2_2.c(
                    androidx.compose.foundation.layout.d_2.B(Modifier, horizontalPadding, 0.0f, 2),
                    1.0f
                )
                val detailsPolicy = androidx.compose.foundation.layout.z_2.a(arrangementTop, alignStart, composer, 0)
                val detailsKeyHash = java.lang.Long.hashCode(impl.T)
                val detailsLocals = impl.l()
                val detailsMaterialized = androidx.compose.ui.a_2.c(composer, detailsModifier)
                impl.h0()
                if (impl.S) {
                    impl.k(createNode)
                } else {
                    impl.r0()
                }

                androidx.compose.runtime.p_2.H(composer, detailsPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, detailsLocals, setLocals)
                CommonUtils.updateCompositeKeyHash(detailsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.p_2.H(composer, detailsMaterialized, setModifier)
                StoreDetailView(storeName, composer, 0)
                val instructions = coupon.instructions
                // Each branch uses its own d0 key (803727442 when the text is null, 803727443 when
                // it is not), so switching between the two states changes the group key.
                if (instructions == null) {
                    impl.d0(803727442)
                    impl.p(false)
                } else {
                    impl.d0(803727443)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, spacing))
                    val instructionsModifier = androidx.compose.foundation.layout.n2_2.g(
                        androidx.compose.foundation.layout.n2_2.c(Modifier, 1.0f),
                        100f,
                        0.0f,
                        2
                    )
                    val colorSchemeLocal = ThemeKt.LocalOsColorScheme
                    // The box background is the scheme's backgroundColor read through
                    // LocalOsColorScheme, with e0.b_3 as the third argument.
                    val instructionsBackground = androidx.compose.foundation.j_2.e(
                        instructionsModifier,
                        (impl.j(colorSchemeLocal) as OsColorScheme).backgroundColor,
                        androidx.compose.ui.graphics.e0.b_3
                    )
                    // innerPadding 15 pads the instructions box and also sets the spacer after
                    // each line below.
                    val innerPadding = 15f
                    val paddedInstructions = androidx.compose.foundation.layout.d_2.z(instructionsBackground, innerPadding)
                    val instructionsPolicy = androidx.compose.foundation.layout.z_2.a(arrangementTop, alignStart, composer, 0)
                    val instructionsKeyHash = java.lang.Long.hashCode(impl.T)
                    val instructionsLocals = impl.l()
                    val instructionsMaterialized = androidx.compose.ui.a_2.c(composer, paddedInstructions)
                    impl.h0()
                    if (impl.S) {
                        impl.k(createNode)
                    } else {
                        impl.r0()
                    }

                    androidx.compose.runtime.p_2.H(composer, instructionsPolicy, setMeasurePolicy)
                    androidx.compose.runtime.p_2.H(composer, instructionsLocals, setLocals)
                    CommonUtils.updateCompositeKeyHash(instructionsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    androidx.compose.runtime.p_2.H(composer, instructionsMaterialized, setModifier)
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, 5f))
                    val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.instructions)
                    val fontSize = AppUtils.sp(16)
                    val fontWeight = androidx.compose.ui.text.font.x_2.k
                    val titleColor = (impl.j(colorSchemeLocal) as OsColorScheme).textColor
                    // The title uses 16sp, weight x_2.k and the scheme's textColor. All other
                    // arguments take the values passed here.
                    s4.b(
                        title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyleBuilder(titleColor, fontSize, fontWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208), composer, 0, 0, 131070
                    )
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, 20f))
                    // The loop gets its own keyed group because the number of lines it emits
                    // depends on the text.
                    impl.d0(-1203488192)
                    // Each piece split on '\n' is drawn by instructionLine and followed by a 15
                    // spacer. For example, "a\nb" gives two lines and two spacers, and a trailing
                    // newline adds an empty line.
                    for (line in instructions.split('\n')) {
                        val lineChangedFlags = 48
                        `ComposableSingletons$GetCouponPageKt`.instructionLine.invoke(
                            line,
                            composer,
                            lineChangedFlags
                        )
                        androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, innerPadding))
                    }
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.y(impl, false, true, false)
                }
                // Follows the details column's content, before the 80 spacer.
                impl.p(true)
                androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(Modifier, 80f))
                // Comes after the final spacer, so the button below is emitted outside the
                // scrolling column.
                impl.p(true)
                val bottomCenter = androidx.compose.ui.b.h
                // The button is aligned at bottomCenter of the outer box, so its place does not
                // depend on the column's scroll.
                val buttonModifier = androidx.compose.foundation.layout.d_2.u(androidx.compose.foundation.layout.w_2.a.a(Modifier, bottomCenter))
                // get_now is shown only when b_3 is true and the receive state is not
                // LoadingState.Ok; every other case shows view_button_text. For example, b_3 true
                // with state Ok gives view_button_text.
                val buttonText =
                    com.facebook.appevents.cloudbridge.d_2.L(composer, if (b_3 && coupon.receiveState.current() !is LoadingState.Ok) R.string.get_now else R.string.view_button_text)
                // The click lambda is rebuilt when the flag, coupon or controller reports a
                // change, so it captures their current values.
                val actionChanged =
                    impl.g(b_3) or impl.h(coupon) or impl.h(controller)
                var onClick = impl.R()
                if (actionChanged || onClick == androidx.compose.runtime.i_2.a) {
                    onClick =
                        CouponActionLambda(b_3, coupon, controller, 0)
                    impl.o0(onClick)
                }

                com.transsion.tecnospot.ui.product_mall.WidgetKt.ElevatedButton_s1Az16s(
                    buttonModifier, buttonText, onClick as () -> Unit, 0L, null, false, 0f, composer, 0,
                    120
                )
                // Last close in this case, after the button.
                impl.p(true)
                return Unit
            }

            3 -> {
                // Sign task card; the flag picks the first or second list of the pair.
                val shape = c as AbsoluteDalvaVioShape
                val scheme = d as OsColorScheme
                val pair = first as Pair<*, *>
                val composer = second as Composer
                // b_3 true keeps pair.first and false switches to pair.second. The same flag is
                // also passed to every row.
                var list = pair.first as List<*>
                val otherList = pair.second as List<*>
                if (!b_3) {
                    list = otherList
                }
                // The shape both clips the card and backs the scheme's background color.
                val cardModifier = androidx.compose.foundation.j_2.e(
                    UtilKt.clipWithShape(Modifier, shape),
                    scheme.backgroundColor,
                    shape
                )
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n,
                    composer, 0
                )
                val impl = composer as androidx.compose.runtime.g0_2
                val keyHash = java.lang.Long.hashCode(impl.T)
                val locals = impl.l()
                val materialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                val createNode = androidx.compose.ui.node.f_2.b
                impl.h0()
                if (impl.S) {
                    impl.k(createNode)
                } else {
                    impl.r0()
                }

                androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d)
                // The rows sit in a group keyed 1672579613, which p(false) ends before p(true)
                // follows. An empty list still emits the card with no rows.
                impl.d0(1672579613)
                for (item in list as List<SignTaskItem>) {
                    SignPageKt.SignTaskItemRow(item, b_3, composer, 0)
                }

                impl.p(false)
                impl.p(true)
                return Unit
            }

            4 -> {
                // The scope and model are captured by the load-more callback and by the grid
                // content.
                val scope = c as kotlinx.coroutines.b0_2
                val model = d as PointMallHomePageModel
                val state = first as UpdatableState
                val composer = second as Composer
                // Emptiness is read from items, a state whose value is cast to a List.
                if (((state.items as androidx.compose.runtime.l2_2<*>).value as List<*>).isEmpty()) {
                    val impl = composer as androidx.compose.runtime.g0_2
                    impl.d0(621919896)
                    SmallWidgetKt.EmptyIndicator(
                        null,
                        com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_empty_data2),
                        false, composer, 0,
                        5
                    )
                    impl.p(false)
                } else {
                    val impl = composer as androidx.compose.runtime.g0_2
                    // The non-empty branch opens a group keyed 622026567 and ends it at once, so
                    // the two branches use different keys (the empty branch uses 621919896).
                    impl.d0(622026567)
                    impl.p(false)
                    val gridState = androidx.compose.foundation.lazy.staggeredgrid.h.i(composer)
                    val lazyState: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(gridState, composer, 0)
                    // onLoadMore is rebuilt only when scope or model reports a change. It is cast
                    // to take an Int from the auto-load state.
                    val loaderChanged =
                        impl.h(scope) or impl.h(model)
                    var onLoadMore = impl.R()
                    if (loaderChanged || onLoadMore == androidx.compose.runtime.i_2.a) {
                        onLoadMore =
                            PointMallLaunchEffect(scope, model, 1)
                        impl.o0(onLoadMore)
                    }

                    // 5 is passed with the lazy state and callback to rememberAutoLoadMoreState.
                    // The content is a composableLambda around StoreListComposable built from the
                    // flag, grid state, items state and model.
                    LoadMoreKt.AutoLoadMore(
                        null,
                        LoadMoreKt.rememberAutoLoadMoreState(
                            lazyState,
                            onLoadMore as (Int) -> Unit,
                            5,
                            composer,
                            384,
                            0
                        ),
                        null,
                        composableLambda(
                            composer, -304335403,
                            true,
                            StoreListComposable(
                                b_3,
                                gridState,
                                state,
                                model,
                                1
                            )
                        ), composer, 3072,
                        5
                    )
                }
                return Unit
            }

            else -> {
                // The same changed-flags check as in case 1 guards the store list page here.
                val model = c as StoreListPageModel
                val scope = d as kotlinx.coroutines.b0_2
                val modifier = first as Modifier
                val composer = second as Composer
                var changedFlags = third as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if ((composer as androidx.compose.runtime.g0_2).f(modifier)) 4 else 2)
                }
                val shouldRun = (changedFlags and 19) != 18
                val skipBit = changedFlags and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipBit, shouldRun)) {
                    // n2_2.c comes first and the caller's modifier is chained after it.
                    val filledModifier =
                        androidx.compose.foundation.layout.n2_2.c.then(modifier)
                    // The current storesState value goes to ReloadableContent together with
                    // fetchingText and onReload.
                    val loadingState = model.storesState.current()
                    val fetchingText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.fetching_stores)
                    // onReload is a PageActionLambda with code 7 over scope and model, rebuilt
                    // only when either of them reports a change.
                    val reloadChanged =
                        impl.h(scope) or impl.h(model)
                    var onReload = impl.R()
                    if (reloadChanged || onReload == androidx.compose.runtime.i_2.a) {
                        onReload =
                            PageActionLambda(7, scope, model)
                        impl.o0(onReload)
                    }

                    UtilKt.ReloadableContent_zYA1wlE(
                        filledModifier, loadingState,
                        null, onReload as () -> Unit, fetchingText, null, false, null, composableLambda(
                            composer, -838738573,
                            true,
                            StoreListPageContentLambda(
                                model,
                                b_3
                            )
                        ),
                        composer, 100663296, 228
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
        }
    }
}
