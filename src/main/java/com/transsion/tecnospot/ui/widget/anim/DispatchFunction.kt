/*
 * Packs nine unrelated two-argument operations into one function object: the constructor's
 * selector picks a branch of invoke, and target is cast to whatever that branch needs. Branches
 * write Compose state, pass HTTP headers to a callback, compute a retry delay, search text for
 * delimiters, count matching coroutine context elements, or apply an operation to two rectangles.
 * Every branch casts its target and arguments unchecked, so a mismatched type throws
 * ClassCastException only when invoked. Any selector other than 0 through 7 falls to the rectangle
 * branch.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.transsion.tecnospot.ui.widget.anim

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.e0
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetState
import io.ktor.client.plugins.d0
import io.ktor.client.plugins.z_2
import jr.o_2
import kotlinx.coroutines.e1_2
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.k1_2
import kotlinx.coroutines.x_2
import nq.e_2
import wp.j0

/**
 * Two-argument function whose behaviour is chosen by [selector], working on the captured [target].
 */
class DispatchFunction(val target: Any, val selector: Int) : (Any?, Any?) -> Any? {

    /**
     * Side-effect branches return Unit; the others return a Long, a nullable Pair of index and
     * length, an Int count, or the rectangle call's result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            0 -> {
                val state = target as MutableState<Float>
                val value = first as Float
                // The cast only checks that second is a Float; its value is not used.
                second as Float
                state.value = value
                Unit
            }
            1 -> {
                val state = target as PullableWidgetState
                val value = first as Float
                second as Float
                val offset = Offset(0f, value)
                // Both offsets get (0, value), so target and current position agree after the
                // call.
                state.targetOffset.value = offset
                state.currentOffset.value = offset
                Unit
            }
            2 -> {
                val block = target as io.ktor.client.engine.okhttp.e_2
                val key = first as String
                val values = second as List<String>
                // Content-Length and Content-Type are never forwarded; keys in
                // io.ktor.client.engine.h.a get one callback per value.
                if ("Content-Length" != key && "Content-Type" != key) {
                    if (io.ktor.client.engine.h.a.contains(key)) {
                        for (value in values) {
                            block.invoke(key, value)
                        }
                    } else {
                        // Other keys are joined into one value, so values [a, b] become "a; b" for
                        // Cookie and "a,b" otherwise.
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                Unit
            }
            3 -> {
                val delayBlock = target as z_2
                val context = first as d0
                val retryCount = second as Int
                // A Retry-After header (in seconds) sets the minimum delay
                val retryAfterMillis = context.a?.a()?.f("Retry-After")?.toLongOrNull()?.times(1000)
                // Result is the larger of the block's delay and the header's: block 500 with
                // Retry-After "2" gives 2000; a missing or non-numeric header gives 500.
                maxOf((delayBlock.invoke(context, retryCount) as Number).toLong(), retryAfterMillis ?: 0L)
            }
            4 -> {
                val delimiters = target as CharArray
                val sequence = first as CharSequence
                val startIndex = second as Int
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // Each delimiter is one character, so the match length is always 1.
                if (index < 0) null else Pair(index, 1)
            }
            5 -> {
                val strings = target as List<String>
                val sequence = first as CharSequence
                val startIndex = second as Int
                // First of [strings] found at or after startIndex, as (index, matched string)
                val match: Pair<Int, String>? = if (strings.size == 1) {
                    val string = strings.single()
                    val index = sequence.indexOf(string, startIndex)
                    if (index >= 0) Pair(index, string) else null
                } else {
                    var found: Pair<Int, String>? = null
                    // Scans every index up to and including the length; at each index the earliest
                    // list entry wins, so ["ab", "c"] in "xxcab" yields (2, "c").
                    for (index in startIndex.coerceAtLeast(0)..sequence.length) {
                        val matching = if (sequence is String) {
                            strings.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        } else {
                            strings.firstOrNull { kotlin.text.n_2.x0(it, 0, sequence, index, it.length, false) }
                        }
                        if (matching != null) {
                            found = Pair(index, matching)
                            break
                        }
                    }
                    found
                }
                // Returns the match position and the length of the matched string rather than the
                // string itself.
                match?.let { Pair(it.first, it.second.length) }
            }
            6 -> {
                val collector = target as SafeCollector<*>
                var count = first as Int
                val element = second as e_2
                val key = element.key
                val collectElement = collector.collectContext[key]
                // For the x_2.b key, the element's parent chain is walked until it reaches the
                // collector's job or stops.
                if (key === x_2.b) {
                    val collectJob = collectElement as e1_2?
                    var emissionParent = element as e1_2?
                    // Walk up through scope coroutines to the job that actually emits
                    while (emissionParent != null && emissionParent !== collectJob && emissionParent is o_2) {
                        val parentHandle = k1_2.b_3.get(emissionParent) as kotlinx.coroutines.n_2?
                        emissionParent = parentHandle?.parent
                    }
                    // The walk must end exactly at the collector's job; anything else, including
                    // null while the collector has a job, throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element drives the count to Int.MIN_VALUE, far below any value
                    // the increments alone can reach.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            7 -> {
                val builder = target as j0
                val key = first as String
                val values = second as List<String>
                // Key and values are forwarded unchanged, with no header filtering or joining.
                builder.i.g(key, values)
                Unit
            }
            else -> {
                val mode = target as ug.a_2
                val rect = e0.Q(first as RectF)
                val otherRect = e0.Q(second as RectF)
                // Mode value 28 calls j on the first rectangle; every other mode calls a on the
                // second with the first's e() result.
                when (mode.a) {
                    28 -> rect.j(otherRect)
                    else -> otherRect.a(rect.e())
                }
            }
        }
    }
}
