/*
 * Bundles thirty one-argument callbacks into one class: the integer a picks a branch of invoke,
 * the captured values b and c are cast to the types that branch expects, and the call's argument
 * supplies the per-call input. Branches read or write fields of their captured objects, fold
 * pointer results into a shared flag, place placeables through a layout scope, build per-line
 * lists for a lazy grid, or pass layers, brushes and packed sizes on to static k2.e_2 calls. A
 * captured value of the wrong type throws ClassCastException only when its branch runs. Branch 28
 * builds a new instance with index 29, which no case matches, so that pair always ends in the else
 * branch.
 */
package androidx.compose.foundation

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.x2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.material3.f2_2
import androidx.compose.material3.f4
import kotlin.jvm.internal.Ref

/**
 * a is the branch selector and never changes after construction; b and c are typed Any? so every
 * branch can reuse the same two slots for different captured objects.
 */
class b(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : xq.k {

    /**
     * Selects branch 20 and swaps the argument order: firstCaptured lands in b and secondCaptured
     * in c, which is how branch 20 reads them back.
     */
    constructor(secondCaptured: androidx.compose.runtime.z0_2, firstCaptured: androidx.compose.foundation.interaction.l_2) :
        this(20, firstCaptured, secondCaptured)

    /**
     * Ignores its first argument and forwards the rest unchanged, so caseIndex alone decides the
     * branch.
     */
    constructor(unused: Any?, caseIndex: Int, firstCaptured: Any?, secondCaptured: Any?) :
        this(caseIndex, firstCaptured, secondCaptured)

    /**
     * Each call runs exactly one branch; any value of a outside 0 to 28, not only 29, reaches the
     * else branch.
     */
    override fun invoke(value: Any?): Any? {
        when (a) {
            0 -> {
                // The interaction goes to b on the source cast to m_2, so the captured source must
                // be an m_2 instance; the Throwable argument may be null.
                val interactionSource = b as androidx.compose.foundation.interaction.l_2
                val interaction = c as androidx.compose.foundation.interaction.n_2
                val error = value as Throwable?
                (interactionSource as androidx.compose.foundation.interaction.m_2).b(interaction)
                return jq.v_2.a
            }
            1 -> {
                val layer = b as androidx.compose.ui.graphics.j_2
                val brush = c as androidx.compose.ui.graphics.r
                val drawScope = (value as k2.c_2) as androidx.compose.ui.node.f0_2
                drawScope.a()
                k2.e_2.k0(drawScope, layer, brush, 0.0F, null, 60)
                return jq.v_2.a
            }
            2 -> {
                val layer = b as androidx.compose.ui.graphics.m0_2
                val brush = c as androidx.compose.ui.graphics.r
                val drawScope = (value as k2.c_2) as androidx.compose.ui.node.f0_2
                drawScope.a()
                // Differs from branch 1 only by passing layer.f rather than the captured object
                // itself.
                k2.e_2.k0(drawScope, layer.f, brush, 0.0F, null, 60)
                return jq.v_2.a
            }
            3 -> {
                val pointerChange = b as p2.b
                val changed = c as Ref.BooleanRef
                // F0 runs before the flag is checked, so it is called for every element even after
                // an earlier call already set the flag.
                val handled = (value as i0_2).F0(pointerChange)
                val result: Boolean
                // A sticky OR: once changed.element is true it stays true for every later call
                // sharing this Ref.
                if (!changed.element && !handled) {
                    result = false
                } else {
                    result = true
                }
                changed.element = result
                // Returns the negation; for example, flag false and handled false gives true,
                // while handled true sets the flag and gives false, and so do all later calls.
                return !result
            }
            4 -> {
                val pointerEvent = b as androidx.compose.ui.input.pointer.r
                val changed = c as Ref.BooleanRef
                // Same sticky OR as branch 3, but through a0 with a pointer event instead of F0
                // with a change.
                val handled = (value as i0_2).a0(pointerEvent)
                val result: Boolean
                if (!changed.element && !handled) {
                    result = false
                } else {
                    result = true
                }
                changed.element = result
                return !result
            }
            5 -> {
                // Same as branch 0, but with a j_2 interaction.
                val interactionSource = b as androidx.compose.foundation.interaction.l_2
                val interaction = c as androidx.compose.foundation.interaction.j_2
                val error = value as Throwable?
                (interactionSource as androidx.compose.foundation.interaction.m_2).b(interaction)
                return jq.v_2.a
            }
            6 -> {
                val dispatcher = b as y9.b
                // The request goes to j on dispatcher.b_3, which must hold an
                // androidx.compose.runtime.collection.b for the cast to pass.
                val request = c as androidx.compose.foundation.gestures.f_2
                val error = value as Throwable?
                (dispatcher.b_3 as androidx.compose.runtime.collection.b).j(request)
                return jq.v_2.a
            }
            7 -> {
                val state = b as androidx.compose.foundation.gestures.w0_2
                val draggable = c as androidx.compose.foundation.gestures.p1_2
                val event = value as androidx.compose.foundation.gestures.t_2
                // event.b flips the direction: true gives a factor of -1, false keeps +1.
                val sign = if (event.b) -1.0F else 1.0F
                val velocity = event.a
                // event.a goes into a j2.a_2 value whose second argument is 1 for horizontal and 2
                // otherwise, is scaled through k with the sign, and the result is passed to o1_2.a
                // with 1.
                val delta = j2.a_2.k(
                    if (draggable.d == Orientation.Horizontal) j2.a_2.b(0.0F, 1, velocity)
                    else j2.a_2.b(0.0F, 2, velocity),
                    sign
                )
                (state as androidx.compose.foundation.gestures.o1_2).a(1, delta)
                return jq.v_2.a
            }
            8 -> {
                val state = b as androidx.compose.foundation.gestures.x1_2
                val callback = c as xq.k
                (value as Long).toLong()
                // Reads and clears the pending amount before calling back, so a callback that adds
                // to state.e starts from 0; for example, e = 3.5 sends 3.5 and leaves 0, and a
                // second call sends 0.
                val pending = state.e
                state.e = 0.0F
                callback.invoke(pending)
                return jq.v_2.a
            }
            9 -> {
                val node = b as androidx.compose.foundation.layout.w1_2
                val placeable = c as androidx.compose.ui.layout.g1_2
                val scope = value as androidx.compose.ui.layout.f1_2
                // node.v picks f1_2.h or scope.e; both get the same coordinates, converted by y0
                // from node.q and node.r, and scope.e also gets 0.0F.
                if (node.v) {
                    androidx.compose.ui.layout.f1_2.h(scope, placeable, scope.y0(node.q), scope.y0(node.r))
                } else {
                    scope.e(placeable, scope.y0(node.q), scope.y0(node.r), 0.0F)
                }
                return jq.v_2.a
            }
            10 -> {
                val node = b as androidx.compose.foundation.layout.y1_2
                val placeable = c as androidx.compose.ui.layout.g1_2
                val scope = value as androidx.compose.ui.layout.f1_2
                // node.q is invoked with the scope on every placement, so the offset is recomputed
                // each pass. The first coordinate is the high 32 bits and the second the low 32;
                // for example, 0x00000005FFFFFFFF yields 5 and -1, since toInt keeps the sign of
                // the low word.
                val offset = (node.q.invoke(scope) as h3.j_2).a
                if (node.r) {
                    // node.r selects f1_2.j; otherwise f1_2.m gets the same coordinates plus null
                    // and 12.
                    androidx.compose.ui.layout.f1_2.j(scope, placeable, (offset shr 32).toInt(), (0xffffffffL and offset).toInt())
                } else {
                    androidx.compose.ui.layout.f1_2.m(scope, placeable, (offset shr 32).toInt(), (0xffffffffL and offset).toInt(), null, 12)
                }
                return jq.v_2.a
            }
            11 -> {
                // Same placement as branch 9, with node.x as the switch.
                val node = b as androidx.compose.foundation.layout.a2_2
                val placeable = c as androidx.compose.ui.layout.g1_2
                val scope = value as androidx.compose.ui.layout.f1_2
                if (node.x) {
                    androidx.compose.ui.layout.f1_2.h(scope, placeable, scope.y0(node.q), scope.y0(node.r))
                } else {
                    scope.e(placeable, scope.y0(node.q), scope.y0(node.r), 0.0F)
                }
                return jq.v_2.a
            }
            12 -> {
                val helper = b as y2_2
                val view = c as android.view.View
                val owner = value as androidx.compose.runtime.a0_2
                helper.a(view)
                // helper.a(view) runs as soon as the branch is invoked, and the returned i0_2
                // carries tag 4 with the same helper and view.
                return androidx.compose.animation.core.i0_2(4, helper, view)
            }
            13 -> {
                val grid = b as androidx.compose.foundation.lazy.grid.u_2
                val measurer = c as androidx.compose.foundation.lazy.grid.k
                // grid.b maps the given index to a result whose a is the first key and whose b
                // lists the spans.
                val result = grid.b(value as Int)
                var lineStart = result.a
                val lines = result.b
                val size = lines.size
                // Presized to the span count, since exactly one pair is added per span; an empty
                // span list gives an empty result.
                val list = java.util.ArrayList<Pair<Int, h3.a_2>>(size)
                val count = (lines as java.util.Collection<*>).size
                var offset = 0
                // Keys run consecutively from result.a while offset accumulates spans, so each
                // entry's constraints start where the previous span ended; for example, a = 7 with
                // spans 2 and 1 yields keys 7 and 8, measured with (0, 2) then (2, 1).
                for (index in 0 until count) {
                    val span = (lines[index] as androidx.compose.foundation.lazy.grid.b).a.toInt()
                    val key = lineStart
                    val constraints = measurer.a(offset, span)
                    val params = h3.a_2(constraints)
                    list.add(Pair(key, params))
                    lineStart++
                    offset += span
                }
                return list
            }
            14 -> {
                val state = b as androidx.compose.foundation.lazy.grid.k
                val itemProvider = c as androidx.compose.foundation.lazy.grid.j_2
                val index = value as Int
                val grid = state.f as androidx.compose.foundation.lazy.grid.u_2
                val lineIndex = grid.i
                val line = grid.e(index)
                // grid.e gives the line for the index; state.a(0, line) and that line are passed
                // to W together with itemProvider.e.
                return itemProvider.W(index, state.a(0, line), 0, line, itemProvider.e)
            }
            15 -> {
                val holder = b as androidx.compose.foundation.lazy.layout.c_2
                val owner = c as androidx.compose.foundation.lazy.layout.d_2
                val spatial = value as androidx.compose.ui.spatial.c_2
                // b() is called only when holder.q is non-null, and owner.b gets U only when it is
                // non-null. Both are cleared afterwards, so a second invocation finds nothing left
                // to act on.
                val pending = holder.q
                if (pending != null) {
                    pending.b()
                }
                holder.q = null
                val job = owner.b
                val unit = jq.v_2.a
                if (job != null) {
                    job.U(unit)
                }
                owner.b = null
                return unit
            }
            16 -> {
                val holder = b as androidx.compose.foundation.lazy.layout.j1_2
                val owner = value as androidx.compose.runtime.a0_2
                val set = holder.c
                val item = c
                // item is passed to set.i at invoke time, and the returned i0_2 carries tag 5 with
                // the holder and that item.
                set.i(item)
                return androidx.compose.animation.core.i0_2(5, holder, item)
            }
            17 -> {
                val factory = b as h2.f_2
                val owner = c as h2.d_2
                val map = value as Map<*, *>
                // The map argument becomes the middle constructor argument, between the captured
                // factory and owner.
                return androidx.compose.foundation.lazy.layout.j1_2(factory, map, owner)
            }
            18 -> {
                val state = b as androidx.compose.foundation.text.j1_2
                val brush = c as androidx.compose.ui.graphics.r
                val drawScope = (value as k2.c_2) as androidx.compose.ui.node.f0_2
                drawScope.a()
                // drawScope.a() always runs; the P0 call with the brush runs only while state.s or
                // state.t reads true.
                if ((state.s as androidx.compose.runtime.l2_2).getValue() as Boolean ||
                    (state.t as androidx.compose.runtime.l2_2).getValue() as Boolean
                ) {
                    k2.e_2.P0(drawScope, brush, 0L, 0L, 0.0F, null, 0, 126)
                }
                return jq.v_2.a
            }
            19 -> {
                val placeables = b as List<*>
                val state = c as androidx.compose.foundation.text.m1_2
                val scope = value as androidx.compose.ui.layout.f1_2
                // When l0_2.o returns null nothing is placed. Each pair's offset supplier is
                // invoked during placement, and a null supplier places at 0L.
                val list = androidx.compose.foundation.text.l0_2.o(placeables, state.a)
                if (list != null) {
                    val size = list.size
                    for (index in 0 until size) {
                        val pair = list[index] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.g1_2
                        val offsetFn = pair.component2() as xq.a_2?
                        androidx.compose.ui.layout.f1_2.g(
                            scope,
                            placeable,
                            if (offsetFn != null) (offsetFn.invoke() as h3.j_2).a else 0L
                        )
                    }
                }
                return jq.v_2.a
            }
            20 -> {
                val state = c as androidx.compose.runtime.z0_2
                val source = b as androidx.compose.foundation.interaction.l_2
                val owner = value as androidx.compose.runtime.a0_2
                // Slots are read in reverse, c as the z0_2 state and b as the interaction source,
                // matching the first secondary constructor.
                return androidx.compose.foundation.text.c2_2(0, state, source)
            }
            21 -> {
                val request = b as x2.d_2
                // flags.g() is read as a bit set: bit 1 enables the end value, bit 2 the mark
                // value and bit 4 the start value, each taken from a fresh selectionData.b() call.
                val flags = (c as androidx.compose.foundation.text.l1_2).b
                val selection = value as androidx.compose.foundation.text.p1_2
                val selectionData = request.a as x2.t_2
                val current = selectionData.b()
                var startValue: x2.l0_2? = null
                val startLocal: x2.l0_2?
                if (current != null) {
                    startLocal = current.a
                } else {
                    startLocal = null
                }
                var endRecord: x2.r0_2? = null
                var endValue: x2.l0_2?
                if ((flags.g() and 1) != 0 && selectionData.b().also { endRecord = it } != null) {
                    endValue = endRecord!!.b
                } else {
                    endValue = null
                }
                if (startLocal != null) {
                    // Values fold left through d: a non-null startLocal is combined with endValue,
                    // which may be null; for example, flags 1 with a record present gives
                    // current.a.d(record.b).
                    endValue = startLocal.d(endValue)
                }
                var markRecord: x2.r0_2? = null
                var markValue: x2.l0_2?
                if ((flags.g() and 2) != 0 && selectionData.b().also { markRecord = it } != null) {
                    markValue = markRecord!!.c
                } else {
                    markValue = null
                }
                if (endValue != null) {
                    markValue = endValue.d(markValue)
                }
                if ((flags.g() and 4) != 0) {
                    val record = selectionData.b()
                    if (record != null) {
                        startValue = record.d
                    }
                }
                // The fold runs start local, then end, then mark, then start value; when markValue
                // is null only startValue survives.
                val combined = if (markValue != null) markValue.d(startValue) else startValue
                val ref = Ref.BooleanRef()
                // selection.a is transformed and written back into selection.b; a fresh BooleanRef
                // is made per call, so no flag carries over between invocations.
                selection.b = selection.a.b(androidx.compose.foundation.gestures.h(ref, 3, request, combined))
                return jq.v_2.a
            }
            22 -> {
                val state = b as androidx.compose.foundation.text.n2_2
                val request = c as x2.d_2
                val drawScope = value as androidx.compose.ui.graphics.f0_2
                val key = state.b
                val stateRef = state.a
                val current = (stateRef as androidx.compose.runtime.l2_2).getValue() as x2.q0_2?
                var result: androidx.compose.foundation.text.m2_2? = null
                val layer: androidx.compose.ui.graphics.j_2?
                if (kotlin.jvm.internal.h.a(key, if (current != null) current.a.a else null)) {
                    // state.a is read again here, and this second value supplies the range, the
                    // boxes and the layer.
                    val next = (stateRef as androidx.compose.runtime.l2_2).getValue() as x2.q0_2?
                    if (next != null) {
                        val layout = next.b
                        val range = androidx.compose.foundation.text.n2_2.c(request, next)
                        if (range != null) {
                            val endIndex = range.c
                            val startIndex = range.b
                            layer = next.i(startIndex, endIndex)
                            val startBox = next.b(startIndex)
                            // The box at endIndex - 1 is used as the last one; for example, a
                            // range with b = 3 and c = 8 reads boxes 3 and 7.
                            val prevIndex = endIndex - 1
                            val endBox = next.b(prevIndex)
                            // left is the smaller left edge of the two boxes only when layout.d
                            // returns the same value for both indices, and 0 otherwise; for
                            // example, edges 40 and 12 on one line give 12.
                            val left = if (layout.d(startIndex) == layout.d(prevIndex)) Math.min(endBox.a, startBox.a) else 0.0F
                            val top = startBox.b
                            val packed = java.lang.Float.floatToRawIntBits(left).toLong()
                            // Packs (left, top) and flips both sign bits, translating by the negated offset
                            layer.n((java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL or (packed shl 32)) xor -0x7fffffff80000000L)
                        } else {
                            layer = null
                        }
                    } else {
                        layer = null
                    }
                } else {
                    layer = null
                }
                if (layer != null) {
                    result = androidx.compose.foundation.text.m2_2(layer)
                }
                // The wrapper goes to l and then d(true) is called; with no matching key or range
                // nothing is called on the draw scope.
                if (result != null) {
                    val canvas = drawScope as androidx.compose.ui.graphics.t0
                    canvas.l(result)
                    canvas.d(true)
                }
                return jq.v_2.a
            }
            23 -> {
                // Either list may be null and is then skipped. Entries in before carry fixed
                // offsets, while entries in after carry suppliers run at placement, and every
                // before entry is placed first.
                val before = b as List<*>?
                val after = c as List<*>?
                val scope = value as androidx.compose.ui.layout.f1_2
                // i serves only the second loop; the first loop uses its own index.
                var i = 0
                if (before != null) {
                    val size = (before as java.util.Collection<*>).size
                    for (index in 0 until size) {
                        val pair = before[index] as Pair<*, *>
                        androidx.compose.ui.layout.f1_2.g(
                            scope,
                            pair.component1() as androidx.compose.ui.layout.g1_2,
                            (pair.component2() as h3.j_2).a
                        )
                    }
                }
                if (after != null) {
                    val size = (after as java.util.Collection<*>).size
                    while (i < size) {
                        val pair = after[i] as Pair<*, *>
                        val placeable = pair.component1() as androidx.compose.ui.layout.g1_2
                        val offsetFn = pair.component2() as xq.a_2?
                        androidx.compose.ui.layout.f1_2.g(
                            scope,
                            placeable,
                            if (offsetFn != null) (offsetFn.invoke() as h3.j_2).a else 0L
                        )
                        i++
                    }
                }
                return jq.v_2.a
            }
            24 -> {
                val layer = b as androidx.compose.ui.graphics.j_2
                val state = c as androidx.compose.material3.g1_2
                val drawScope = (value as k2.c_2) as androidx.compose.ui.node.f0_2
                drawScope.a()
                // state.C must be set by the time this runs; a null there throws
                // NullPointerException.
                val animatable = state.C!!
                // The color is read from the animatable on every call, so each invocation uses its
                // latest value, wrapped in y0_2 for the call.
                val color = (animatable.e() as androidx.compose.ui.graphics.v_2).a
                k2.e_2.k0(drawScope, layer, androidx.compose.ui.graphics.y0_2(color), 0.0F, null, 60)
                return jq.v_2.a
            }
            25 -> {
                val color = b as androidx.compose.runtime.o2_2
                val width = c as androidx.compose.runtime.o2_2
                val scope = value as k2.e_2
                // Both the stroke width and the offset are converted through scope.l0 from the
                // constants f2_2.c and half of v1.z_2.c.
                val strokeWidth = scope.l0(f2_2.c)
                val colorValue = (color.getValue() as androidx.compose.ui.graphics.v_2).a
                val offset = scope.l0(v1.z_2.c / 2)
                // Half the stroke width is taken off each position; for example, an offset of 20
                // with a stroke of 4 gives 18.
                val halfWidth = strokeWidth / 2
                k2.e_2.O0(scope, colorValue, offset - halfWidth, 0L, 0.0F, k2.i_2(strokeWidth, 0.0F, 0, 0, 30), 108)
                // The second call is made only when h3.f_2.a compares the width above 0, so a
                // width of zero or less adds nothing.
                if (h3.f_2.a((width.getValue() as h3.f_2).a, 0) > 0) {
                    k2.e_2.O0(
                        scope,
                        (color.getValue() as androidx.compose.ui.graphics.v_2).a,
                        scope.l0((width.getValue() as h3.f_2).a) - halfWidth,
                        0L,
                        0.0F,
                        k2.h.a,
                        108
                    )
                }
                return jq.v_2.a
            }
            26 -> {
                val state = b as androidx.compose.material3.internal.l_2
                val before = c as x2_2
                val after = value as x2_2
                // before and after are combined and written into state.a, replacing its previous
                // value.
                val combined = androidx.compose.foundation.layout.i0_2(before, after)
                (state.a as androidx.compose.runtime.l2_2).setValue(combined)
                return jq.v_2.a
            }
            27 -> {
                val scale = b as androidx.compose.runtime.o2_2
                val state = c as androidx.compose.runtime.z0_2
                val size = value as j2.d_2
                val factor = (scale.getValue() as Number).toFloat()
                // size.a holds width as raw float bits in the high 32 bits and height in the low
                // 32; both are multiplied by the current scale.
                val width = java.lang.Float.intBitsToFloat((size.a shr 32).toInt()) * factor
                val height = java.lang.Float.intBitsToFloat((size.a and 0xffffffffL).toInt()) * factor
                // Writes only when a scaled dimension differs from the stored one; for example,
                // 100x50 at scale 1.5 stores 150x75 once, and repeated calls with the same inputs
                // write nothing. A NaN dimension always compares unequal and is written on every
                // call.
                if (java.lang.Float.intBitsToFloat(((state.getValue() as j2.d_2).a shr 32).toInt()) != width ||
                    java.lang.Float.intBitsToFloat(((state.getValue() as j2.d_2).a and 0xffffffffL).toInt()) != height
                ) {
                    // Repacks with the same layout: width bits shifted high, height bits masked
                    // into the low 32.
                    val packed = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
                    state.setValue(j2.d_2(packed))
                }
                return jq.v_2.a
            }
            28 -> {
                val shape = b as androidx.compose.ui.graphics.w0_2
                val state = c as f4
                val scope = value as androidx.compose.ui.draw.c_2
                // The outline is recomputed on each call from the shape, scope.a.i() and the
                // layout direction, then handed with state to a new instance whose index 29 runs
                // the else branch.
                val outline = shape.a(scope.a.i(), scope.a.getLayoutDirection(), scope)
                return scope.a(androidx.compose.foundation.b(29, outline, state))
            }
            else -> {
                // Reached for index 29 from branch 28 and for any other index above 28 or below 0;
                // state.a() is read on each call rather than captured.
                val outline = b as androidx.compose.ui.graphics.e0
                val state = c as f4
                androidx.compose.ui.graphics.e0.t(value as k2.e_2, outline, state.a())
                return jq.v_2.a
            }
        }
    }
}
