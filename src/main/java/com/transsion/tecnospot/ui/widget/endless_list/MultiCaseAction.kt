/*
 * Runs one of three jobs chosen by kind, with inputs taken from first, second and the call
 * argument: measuring two children for an AutoLoadMoreState, forwarding a chosen value to
 * x2.u0_2.a, or writing a ByteBuffer to a channel with the total capped at limit.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.runtime.i2_2
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

// kind 0 places two stacked children, kind 1 copies a text style, kind 2 writes a buffer up to limit bytes
class MultiCaseAction(
    private val kind: Int,
    private val limit: Long,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Any? {

    /**
     * Kind 2: written is the byte total shared across calls, so successive buffers together stop
     * at limit.
     */
    constructor(limit: Long, written: Ref.LongRef, channel: WritableByteChannel) : this(2, limit, written, channel)

    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> {
            val placeable = first as List<Measurable>
            val uiMethod = second as AutoLoadMoreState
            val placementScope = scope as Placeable.PlacementScope
            // Here limit is the packed value of a Constraints, and the second child reuses it with
            // minHeight set to 0.
            val firstP = placeable[0].measure(Constraints(limit))
            placementScope.e(firstP, 0, uiMethod.getOffset().toInt(), 0f)
            val secondP = placeable[1].measure(Constraints(limit).copy(minHeight = 0))
            placementScope.e(secondP, 0, firstP.height + uiMethod.getOffset().toInt(), 0f)
            // A 120 px tall second child gives -120.
            var maxOffset = -secondP.height.toFloat()
            if (maxOffset > 0f) {
                println("nestedScroller2 maxOffset err!!")
                maxOffset = 0f
            }
            uiMethod.offsetState.value = maxOffset
            uiMethod.offsetAnimatable.h(maxOffset, 0f)
            Unit
        }

        1 -> {
            val iRef = first as x2.u0_2
            val sp = second as i2_2
            // Passes limit when the int argument equals sp.g(), and iRef.b() otherwise.
            x2.u0_2.a(
                iRef,
                if (scope as Int != sp.g()) iRef.b() else limit,
                0L, null, null, null, 0L, null, null, 0, 0L, null, null, 16777214
            )
        }

        else -> {
            val stride = first as Ref.LongRef
            val wbc = second as WritableByteChannel
            val byteBuffer = scope as ByteBuffer
            // For example, limit 100 with 70 written and 50 remaining gives 30: the buffer limit
            // is cut to position + 30, 30 bytes go out, the old limit comes back with 20 bytes
            // left unread, and the total becomes 100.
            val effectiveTarget = limit - stride.element
            if (effectiveTarget < byteBuffer.remaining()) {
                val originalLimit = byteBuffer.limit()
                (byteBuffer as Buffer).limit(byteBuffer.position() + effectiveTarget.toInt())
                while (byteBuffer.hasRemaining()) wbc.write(byteBuffer)
                (byteBuffer as Buffer).limit(originalLimit)
                stride.element += effectiveTarget
            } else {
                var writeLength = 0L
                // write may send fewer bytes than remain, so the loop repeats and adds up the
                // counts it returns.
                while (byteBuffer.hasRemaining()) writeLength += wbc.write(byteBuffer)
                stride.element += writeLength
            }
            Unit
        }
    }

}
