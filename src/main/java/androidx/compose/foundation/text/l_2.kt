/*
 * Implements one three-argument function whose integer tag picks among unrelated bodies: layout
 * measure-and-place blocks, composable content blocks, coroutine cancellation callbacks and a
 * builder that fills a Path with a rounded rectangle. The captured value and all three arguments
 * arrive as Any?, and each branch casts the ones it uses, so a caller must pair a tag with a
 * matching captured value and argument types or the cast throws ClassCastException. Measure
 * branches take a scope, a measurable and constraints and return the result of placing. Composable
 * branches take a composer and a changed-flags integer; most return Unit, but tag 1 returns a
 * modifier. The class holds only its two fields, both fixed at construction.
 */
package androidx.compose.foundation.text

import android.graphics.Path
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.material3.s4

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CancellationLambda
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.`ComposableSingletons$IndependentSiteLoginModelKt`
import com.transsion.tecnospot.model.indep.IndependentSiteLoginModel
import com.transsion.tecnospot.model.indep.IndependentSiteModelKt
import com.transsion.tecnospot.model.indep.ProductCategoryPage3Model
import com.transsion.tecnospot.ui.indep.ProductCategoryPage3Kt
import com.transsion.tecnospot.ui.others.OsDialogKt
import com.transsion.tecnospot.ui.widget.SmallWidgetKt
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import com.transsion.tecnospot.utils.DalvaVioLayoutWrapper

/**
 * Three-argument function shared by several small lambdas. [a] selects the body that runs and
 * [b_3] is the single value that body captured.
 */
class l_2(@JvmField val b_3: Any?, @JvmField val a: Int) : Function3<Any?, Any?, Any?, Any?> {

    // Cancellation handler that releases the captured mutex.
    constructor(b_3: kotlinx.coroutines.sync.a_2, ignored: mr.b) : this(b_3, 10)

    /**
     * Dispatch is a when on a. Tags 0 through 11 have their own bodies, and every other value,
     * negatives included, falls through to the path builder in else. Arguments a branch does not
     * read are ignored: for example, tag 4 reads only p2 and tag 9 never reads p2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (a) {
            0 -> {
                // Tag 0 measures the child with constraints that h3.b.e builds from the incoming
                // p3 value and a second set. That second set is made from 0, Int.MAX_VALUE and the
                // value held in state.f run through scope.y0.
                val state = b_3 as androidx.compose.foundation.text.input.internal.s1
                val scope = p1 as androidx.compose.ui.layout.p0_2
                val placeable = (p2 as androidx.compose.ui.layout.m0_2)
                    .t(
                        h3.b.e(
                            (p3 as h3.a_2).a,
                            h3.b.a(
                                0,
                                Int.MAX_VALUE,
                                scope.y0(((state.f as androidx.compose.runtime.l2_2).value as h3.f_2).a),
                                Int.MAX_VALUE,
                            ),
                        ),
                    )
                // The result of A0 is returned as the branch's value, so this tag yields whatever
                // the layout scope returns for the placement rather than Unit.
                androidx.compose.ui.layout.p0_2.A0(scope, placeable.a, placeable.b_3, a9.a_2(placeable, 6))
            }
            1 -> {
                val selectionState = b_3 as androidx.compose.foundation.text.selection.q0_2
                val modifier = p1 as androidx.compose.ui.o_2
                val composer = p2 as androidx.compose.runtime.g0_2
                // Opens a group keyed by this constant; composer.p(false) closes it just before
                // the result is returned, so any new exit path here must close it too.
                composer.d0(1980580247)
                val density = composer.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2
                // composer.R() returns the slot stored at this position. On the first pass it
                // holds the shared empty marker, so a state holding h3.l_2(0L) is created and
                // saved with o0, and later passes get that same object back.
                var containerSizeState = composer.R()
                val empty = androidx.compose.runtime.i_2.a
                if (containerSizeState === empty) {
                    containerSizeState = androidx.compose.runtime.p_2.z(h3.l_2(0L))
                    composer.o0(containerSizeState)
                }
                val containerSize = containerSizeState as androidx.compose.runtime.z0_2
                // The drag block is rebuilt when composer.h reports that selectionState changed or
                // when nothing was stored yet; otherwise the saved block is reused. This keeps it
                // tied to the current selection state and the shared containerSize.
                val stateChanged = composer.h(selectionState)
                var dragBlock = composer.R()
                if (stateChanged || dragBlock === empty) {
                    dragBlock = androidx.compose.foundation.text.selection.t0(selectionState, containerSize)
                    composer.o0(dragBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val onDrag = dragBlock as () -> Any?
                val densityChanged = composer.f(density)
                var sizeBlock = composer.R()
                if (densityChanged || sizeBlock === empty) {
                    sizeBlock = androidx.compose.foundation.text.selection.v0_2(0, density, containerSize)
                    composer.o0(sizeBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val onSize = sizeBlock as (Any?) -> Any?
                val result = androidx.compose.ui.a_2.a(
                    modifier,
                    androidx.compose.foundation.text.selection.c0_2(onDrag, onSize),
                )
                composer.p(false)
                result
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val maxWidthProvider = b_3 as () -> Any?
                val scope = p1 as androidx.compose.ui.layout.p0_2
                val measurable = p2 as androidx.compose.ui.layout.m0_2
                val constraints = p3 as h3.a_2
                // maxWidthProvider is invoked on every measure pass, so a changed width is picked
                // up without rebuilding this function; the .a field of its result is tested
                // against Float.NaN through h3.f_2.b.
                val maxWidth = (maxWidthProvider.invoke() as h3.f_2).a
                val constraintsValue = constraints.a
                // An unspecified (NaN) width falls back to 0
                val width = h3.b.f(
                    if (!h3.f_2.b(maxWidth, Float.NaN)) scope.y0(maxWidth) else 0,
                    constraintsValue,
                )
                // Measures with constraints that h3.a_2.b builds from the incoming value, the
                // computed width and zeros. For example, a NaN width reaches h3.b.f as 0 before
                // being combined with the incoming constraints.
                val placeable = measurable.t(h3.a_2.b(constraints.a, 0, 0, width, 0, 11))
                androidx.compose.ui.layout.p0_2.A0(scope, placeable.a, placeable.b_3, a9.a_2(placeable, 9))
            }
            3 -> {
                val content = b_3 as androidx.compose.runtime.internal.a_2
                val scope = p1 as androidx.compose.foundation.layout.y_2
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                // scope.b is read before the skip check so that the layout params below follow
                // this scope's constraints.
                val constraints = scope.b
                // When neither bit in mask 6 is set, the scope's status is filled in from
                // composer.f(scope): 4 when it reports a change, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.g0_2).f(scope)) 4 else 2)
                }
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // U decides whether the body runs; its second argument is false only when the bits
                // in 0x13 equal exactly 18. For example, changed 0 becomes 4 or 2 above, and
                // neither 4 nor 2 masked by 0x13 is 18. Changed 18 skips the recheck and passes
                // false; when U returns false, X is called instead.
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    // Bounded constraints fill the parent, unbounded ones wrap the content
                    val width = if (h3.a_2.g(constraints)) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    // Width and height are decided independently, so constraints that satisfy
                    // h3.a_2.g but not h3.a_2.f give MATCH_PARENT width with WRAP_CONTENT height.
                    val height = if (h3.a_2.f(constraints)) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                    // The content gets the scope, a fresh FrameLayout.LayoutParams and only the
                    // bits of changed in 0xe, so bit 1 and the bits above 8 are not passed on.
                    content.invoke(scope, FrameLayout.LayoutParams(width, height), composer, changed and 0xe)
                } else {
                    // This is the skip path taken when U returns false; content is not invoked on
                    // that pass.
                    composerImpl.X()
                }
                Unit
            }
            4 -> {
                val model = b_3 as IndependentSiteLoginModel
                val composer = p2 as androidx.compose.runtime.j_2
                // Wraps the singleton content with the value that LocalIndependentSiteModel.a
                // builds from model.siteModel; p1 and p3 are ignored, and flags 56 are passed
                // unchanged.
                androidx.compose.runtime.p_2.a(
                    IndependentSiteModelKt.LocalIndependentSiteModel.a(model.siteModel),
                    `ComposableSingletons$IndependentSiteLoginModelKt`.a,
                    composer,
                    56,
                )
                Unit
            }
            5 -> {
                val message = b_3 as String?
                val composer = p2 as androidx.compose.runtime.j_2
                // Builds a box node holding a column node directly through composer calls; the
                // column is opened inside the box and closed before it.
                val fillModifier = androidx.compose.foundation.layout.n2_2.c
                val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val composerImpl = composer as androidx.compose.runtime.g0_2
                val boxHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // h0 starts a node. When composerImpl.S is true, a new node is created from
                // nodeFactory with k; otherwise r0 is called. The H and D calls then apply the
                // measure policy, locals, hash and modifier in that order.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.p_2.H(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, boxLocals, setLocalMap)
                val setHash = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, boxHash, setHash)
                val hashUpdater = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, hashUpdater)
                val setModifier = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.e,
                    androidx.compose.ui.b.p,
                    composer,
                    54,
                )
                val columnHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, columnLocals, setLocalMap)
                // Applies the column's hash with the same composer, setHash and hashUpdater that
                // the box used in two separate calls above.
                com.transsion.hubsdk.aosp.trandreamanimation.b.s(columnHash, composer, setHash, composer, hashUpdater)
                androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier)
                // The indicator is emitted first, so it always sits above the optional message in
                // the column.
                OsDialogKt.LinearLoadingIndicator_dhasg_w(null, composer, 0, 1)
                // Optional message below the loading indicator
                if (message == null) {
                    // Each branch opens its own keyed group and closes it with p(false), the empty
                    // null branch included, so both paths leave the group stack balanced.
                    composerImpl.d0(339992620)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(339992621)
                    // With a message, a d_2.g element sized by n2_2.e with 4f comes first. Then
                    // s4.b shows the message using color v_2.d in the style built by x2.u0_2. A
                    // null message emits neither.
                    androidx.compose.foundation.layout.d_2.g(
                        composer,
                        androidx.compose.foundation.layout.n2_2.e(androidx.compose.ui.l_2.a, 4f),
                    )
                    val textColor = androidx.compose.ui.graphics.v_2.d
                    s4.b(
                        message, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        x2.u0_2(
                            textColor, t.e_2.D(10), null, null, null, 0L, null, null, 0, 0, 0L, null, null,
                            16777212,
                        ),
                        composer, 0, 12582912, 131070,
                    )
                    composerImpl.p(false)
                }
                // The first p(true) closes the column node and the second closes the box node, the
                // reverse of their opening order.
                composerImpl.p(true)
                composerImpl.p(true)
                Unit
            }
            6 -> {
                val model = b_3 as ProductCategoryPage3Model
                val state = p1 as UpdatableState
                val composer = p2 as androidx.compose.runtime.j_2
                var changed = p3 as Int
                val observableState = state.observableState
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Uses the same changed-bit check as tag 3, except that bit 8 picks the test:
                // composer.f(state) when it is clear, composer.h(state) when it is set.
                if ((changed and 6) == 0) {
                    changed = changed or (
                        if (if ((changed and 8) == 0) composerImpl.f(state) else composerImpl.h(state)) 4 else 2
                        )
                }
                if (composerImpl.U(changed and 1, (changed and 0x13) != 18)) {
                    val listState = observableState as androidx.compose.runtime.l2_2
                    // Emptiness alone picks the branch: an empty list shows the empty indicator,
                    // and anything else shows the list followed by the footer.
                    val isEmpty = (listState.value as List<*>).isEmpty()
                    val modifier = androidx.compose.ui.l_2.a
                    if (isEmpty) {
                        // The empty branch opens group 1927915355 and builds a full-size box with
                        // EmptyIndicator aligned by b.e and the tip_empty_data2 text. It then
                        // closes the box node with p(true) and the group with p(false).
                        composerImpl.d0(1927915355)
                        val fillModifier = androidx.compose.foundation.layout.n2_2.c
                        val boxPolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                        val boxHash = composerImpl.T.hashCode()
                        val boxLocals = composerImpl.l()
                        val boxModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
                        val nodeFactory = androidx.compose.ui.node.f_2.b
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, boxPolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, boxLocals, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, boxHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, boxModifier, androidx.compose.ui.node.f_2.d)
                        SmallWidgetKt.EmptyIndicator(
                            androidx.compose.foundation.layout.w_2.a.a(modifier, androidx.compose.ui.b.e),
                            com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tip_empty_data2),
                            false,
                            composer,
                            0,
                            4,
                        )
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // The non-empty branch opens and at once closes its group, so the layout
                        // node built below sits after that group, not inside it, and is closed
                        // alone by p(true).
                        composerImpl.d0(1928243056)
                        composerImpl.p(false)
                        // The same 10f is passed twice to d_2.D, alongside 0f, 12f and mask 1.
                        val verticalPadding = 10f
                        val paddedModifier = androidx.compose.foundation.layout.d_2.D(
                            modifier, 0f, verticalPadding, 12f, verticalPadding, 1,
                        )
                        val layoutPolicy = androidx.compose.foundation.layout.h2_2.a(
                            androidx.compose.foundation.layout.k.a,
                            androidx.compose.ui.b.j,
                            composer,
                            0,
                        )
                        val layoutHash = composerImpl.T.hashCode()
                        val layoutLocals = composerImpl.l()
                        val layoutModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
                        val nodeFactory = androidx.compose.ui.node.f_2.b
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        androidx.compose.runtime.p_2.H(composer, layoutPolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, layoutLocals, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, layoutHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, layoutModifier, androidx.compose.ui.node.f_2.d)
                        // The list as read from listState.value is passed with model, so the list
                        // and the footer below share one model; flags 518 and 70 are passed
                        // unchanged.
                        ProductCategoryPage3Kt.ProductCategoryList(listState.value as List<*>, model, composer, 518)
                        androidx.compose.foundation.layout.d_2.g(
                            composer,
                            androidx.compose.foundation.layout.n2_2.n(modifier, 4f),
                        )
                        ProductCategoryPage3Kt.ProductCategoryFooter(model, composer, 70)
                        composerImpl.p(true)
                    }
                } else {
                    // This is the skip path when U returns false; none of the nodes above are
                    // emitted on that pass.
                    composerImpl.X()
                }
                Unit
            }
            7 -> {
                val state = b_3 as PullToRefreshState
                val scope = p1 as androidx.compose.ui.layout.p0_2
                val measurable = p2 as androidx.compose.ui.layout.m0_2
                val constraints = p3 as h3.a_2
                // toInt truncates, so an indicator size of 40.7 gives 40; that value fills two of
                // the slots in the constraints passed to h3.a_2.b.
                val indicatorSize = state.indicatorSize().toInt()
                val placeable = measurable.t(h3.a_2.b(constraints.a, 0, 0, indicatorSize, indicatorSize, 3))
                // The layout height comes from indicatorSize rather than from the placeable, while
                // the width is placeable.a.
                androidx.compose.ui.layout.p0_2.A0(scope, placeable.a, indicatorSize, a9.a_2(placeable, 11))
            }
            8 -> {
                val handler = b_3 as kotlin.jvm.internal.p_2
                // p1 must be a Throwable; it goes straight to the captured handler, and the branch
                // returns Unit whatever the handler returns.
                handler.invoke(p1 as Throwable)
                Unit
            }
            9 -> {
                val channel = b_3 as kotlinx.coroutines.channels.b<*>
                val select = p1 as kotlinx.coroutines.selects.e_2
                // The CancellationLambda is built and returned, not run; it holds p3, tag 5, the
                // channel and the select instance, and p2 is ignored.
                CancellationLambda(p3, 5, channel, select)
            }
            10 -> {
                val mutex = b_3 as kotlinx.coroutines.sync.a_2
                // The field reached through a_2.h on this mutex is set to null first, and only
                // then is mutex.a(null) called.
                kotlinx.coroutines.sync.a_2.h.set(mutex, null)
                mutex.a(null)
                Unit
            }
            11 -> {
                val semaphore = b_3 as kotlinx.coroutines.sync.b
                // Calls e() on the captured semaphore; all three arguments are ignored.
                semaphore.e()
                Unit
            }
            else -> {
                val wrapper = b_3 as DalvaVioLayoutWrapper
                val path = p1 as Path
                val width = p2 as Int
                val height = p3 as Int
                // The rectangle always starts at the origin, so top and left below are 0, and
                // right and bottom equal width and height. For example, 200 by 100 gives RectF(0,
                // 0, 200, 100).
                val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
                val smoothness = wrapper.smoothness
                val cornerRadius = wrapper.cornerRadius
                val smoothEnabled = wrapper.smoothEnabled

                // Only a non-null radius that is not at most zero reaches the smooth shapes. A NaN
                // radius also passes, since any comparison with NaN is false. A null, zero or
                // negative radius gives a plain rectangle.
                if (cornerRadius != null && !(cornerRadius <= 0f)) {
                    // A null smoothEnabled hands the path, the rectangle and the params from
                    // zn.f_2 to ao.l_2.r. True takes the top-edge branch and false the bottom-edge
                    // branch.
                    if (smoothEnabled == null) {
                        ao.l_2.r(path, rect, zn.f_2(rect, cornerRadius, smoothness))
                    } else if (smoothEnabled) {
                        // Smooth corners on the top edge only
                        val params = zn.f_2(rect, cornerRadius, smoothness)
                        val radius = params.radius
                        val pathSmoothness = params.smoothness
                        // The path is reset before drawing, so the outline replaces what it held.
                        // A zero radius or smoothness in the params falls back to a plain
                        // rectangle and returns early.
                        path.reset()
                        if (radius == 0f || pathSmoothness == 0f) {
                            path.addRect(rect, Path.Direction.CCW)
                            return Unit
                        }
                        val rectWidth = rect.width()
                        val rectHeight = rect.height()
                        val top = rect.top
                        val left = rect.left
                        val right = rect.right
                        val bottom = rect.bottom
                        val halfWidth = rectWidth / 2f
                        // The outline starts at the top middle and runs clockwise. The straight
                        // top run stops at max(halfWidth, width minus params.i), so it never
                        // passes the middle: width 200 with params.i 30 stops at x 170, and with
                        // params.i 120 it stops at x 100.
                        path.moveTo(halfWidth + left, top)
                        path.lineTo(Math.max(halfWidth, rectWidth - params.i) + left, top)
                        val curveStart = params.i - params.e
                        val curveMid = curveStart - params.f
                        // This Bezier runs from the end of the straight run toward the corner. Its
                        // control points sit params.i minus params.e, and that minus params.f, in
                        // from the right edge, and it ends params.h below the top.
                        path.cubicTo(
                            right - curveStart, top, right - curveMid, top,
                            right - (curveMid - params.g), params.h + top,
                        )
                        val arcRadius = params.b
                        val arcCenterX = right - arcRadius
                        val arcCenterY = top + arcRadius
                        val arcInset = params.c
                        // arcTo with forceMoveTo false joins the current point to the arc with a
                        // straight line. The arc's circle has radius params.b and is centred
                        // params.b in from the top-right corner. It sweeps from 270 plus params.c
                        // through 90 minus twice params.c, so params.c 10 gives 280 to 350
                        // degrees.
                        path.arcTo(
                            arcCenterX - arcRadius, arcCenterY - arcRadius, arcCenterX + arcRadius, arcRadius + arcCenterY,
                            270f + arcInset, 90f - arcInset * 2f, false,
                        )
                        val extent = params.i
                        val sideStart = extent - params.e
                        val sideMid = sideStart - params.f + top
                        val halfHeight = rectHeight / 2f
                        // A mirrored curve runs down the right side, ending at min(halfHeight,
                        // params.i) below the top so it never passes the vertical middle; height
                        // 100 with params.i 30 ends at y 30.
                        path.cubicTo(right, sideMid, right, sideStart + top, right, Math.min(halfHeight, extent) + top)
                        // The bottom corners stay square: straight lines run to the bottom-right
                        // and then to the bottom-left corner.
                        path.lineTo(right, top + rectHeight)
                        path.lineTo(left, top + bottom)
                        path.lineTo(left, Math.min(halfHeight, params.i) + top)
                        val leftStart = params.i - params.e
                        val leftMid = leftStart - params.f
                        // The same curve and arc pattern is mirrored for the top-left corner, with
                        // the arc swept from 180 plus params.c, so params.c 10 gives 190 to 260
                        // degrees.
                        path.cubicTo(
                            left, leftStart + top, left, leftMid + top,
                            left + params.h, leftMid - params.g + top,
                        )
                        val leftArcRadius = params.b
                        val leftArcX = left + leftArcRadius
                        val leftArcY = top + leftArcRadius
                        val leftArcInset = params.c
                        path.arcTo(
                            leftArcX - leftArcRadius, leftArcY - leftArcRadius, leftArcX + leftArcRadius, leftArcY + leftArcRadius,
                            180f + leftArcInset, 90f - leftArcInset * 2f, false,
                        )
                        val topExtent = params.i
                        val topStart = topExtent - params.e
                        // The last curve returns along the top to x equal to min(halfWidth,
                        // params.i), and close() joins it to the top-middle start.
                        path.cubicTo(
                            topStart - params.f + left, top, topStart + left, top,
                            Math.min(halfWidth, topExtent) + left, top,
                        )
                        path.close()
                    } else {
                        // Smooth corners on the bottom edge only
                        val params = zn.f_2(rect, cornerRadius, smoothness)
                        val radius = params.radius
                        val pathSmoothness = params.smoothness
                        // The path is reset here as well, with the same early plain-rectangle
                        // fallback.
                        path.reset()
                        if (radius == 0f || pathSmoothness == 0f) {
                            path.addRect(rect, Path.Direction.CCW)
                            return Unit
                        }
                        val rectWidth = rect.width()
                        val rectHeight = rect.height()
                        val top = rect.top
                        val left = rect.left
                        val right = rect.right
                        val bottom = rect.bottom
                        val halfWidth = rectWidth / 2f
                        path.moveTo(halfWidth + left, top)
                        // The top corners stay square: the outline runs straight to the top-right
                        // corner, then down the right side to max(halfHeight, height minus
                        // params.i). For example, height 100 with params.i 30 reaches y 70.
                        path.lineTo(right, top)
                        val halfHeight = rectHeight / 2f
                        path.lineTo(right, Math.max(halfHeight, rectHeight - params.i) + top)
                        val curveStart = params.i - params.e
                        val curveMid = curveStart - params.f
                        path.cubicTo(
                            right, bottom - curveStart, right, bottom - curveMid,
                            right - params.h, bottom - (curveMid - params.g),
                        )
                        val arcRadius = params.b
                        val arcCenterX = right - arcRadius
                        val arcCenterY = bottom - arcRadius
                        val arcInset = params.c
                        // The bottom-right arc is centred params.b in from that corner and swept
                        // from params.c through 90 minus twice params.c, giving 10 to 80 degrees
                        // for params.c 10.
                        path.arcTo(
                            arcCenterX - arcRadius, arcCenterY - arcRadius, arcCenterX + arcRadius, arcRadius + arcCenterY,
                            arcInset, 90f - arcInset * 2f, false,
                        )
                        val extent = params.i
                        val bottomStart = extent - params.e
                        path.cubicTo(
                            right - (bottomStart - params.f), bottom, right - bottomStart, bottom,
                            Math.max(halfWidth, rectWidth - extent) + left, bottom,
                        )
                        // The straight bottom run ends at min(halfWidth, params.i) from the left,
                        // so the two bottom curves never cross the middle.
                        path.lineTo(Math.min(halfWidth, params.i) + left, bottom)
                        val leftStart = params.i - params.e
                        val leftMid = leftStart - params.f
                        path.cubicTo(
                            leftStart + left, bottom, leftMid + left, bottom,
                            leftMid - params.g + left, bottom - params.h,
                        )
                        val leftArcRadius = params.b
                        val leftArcY = bottom - leftArcRadius
                        val leftArcX = left + leftArcRadius
                        val leftArcInset = params.c
                        // The bottom-left arc sweeps from 90 plus params.c, giving 100 to 170
                        // degrees for params.c 10. The curve after it climbs the left side to
                        // max(halfHeight, height minus params.i).
                        path.arcTo(
                            leftArcX - leftArcRadius, leftArcY - leftArcRadius, leftArcX + leftArcRadius, leftArcY + leftArcRadius,
                            leftArcInset + 90f, 90f - leftArcInset * 2f, false,
                        )
                        val sideExtent = params.i
                        val sideStart = sideExtent - params.e
                        path.cubicTo(
                            left, bottom - (sideStart - params.f), left, bottom - sideStart,
                            left, Math.max(halfHeight, rectHeight - sideExtent) + top,
                        )
                        // A straight line goes back to the square top-left corner, and then
                        // close() returns to the top-middle start.
                        path.lineTo(left, top)
                        path.close()
                    }
                } else {
                    // No reset happens on this branch; addRect adds the rectangle to the path as
                    // passed in.
                    path.addRect(rect, Path.Direction.CCW)
                }
                Unit
            }
        }
    }
}
