/*
 * Members an optimiser merged into AuthHelper from unrelated classes (Compose layout and slot
 * helpers, a hex codec, a share dialog's parameters, a class-value cache, a text undo history). The
 * pre-login page's auth-code callback and the OneID preferences stay in AuthHelper; these stand on
 * obfuscated and missing names and stay on the staging list.
 */
package palm.auth

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import androidx.collection.f_2
import androidx.collection.g0_2
import androidx.compose.foundation.text.input.internal.undo.TextDeleteType
import androidx.compose.foundation.text.input.internal.undo.TextEditType
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.z0_2
import androidx.compose.ui.layout.s1
import androidx.compose.ui.layout.t1_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.`LayoutNode$LayoutState`
import androidx.compose.ui.node.d0
import androidx.compose.ui.node.i1_2
import androidx.compose.ui.node.j_2
import androidx.compose.ui.node.k
import androidx.compose.ui.node.p_2
import androidx.fragment.app.x_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import coil3.network.g_2
import com.facebook.login.j0
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.m_2
import com.transsion.palmsdk.PalmAuthParam
import dl.TrackEvent
import dr.TypeKey
import app.dispatch.DialogCall
import app.dispatch.ParameterProvider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference
import logging.LogUtils
import app.dispatch3.EventReporter
import nm.TextUtil
import org.json.JSONObject
import text.undo.EditOperation
import text.undo.UndoHistory
import qr.TypeHandler
import te.AppUtils
import ur.CacheEntry
import ur.ClassValueMap
import ur.HandlerCache
import ur.SoftHolder

/**
 * owner and delegate hold different objects depending on the constructor, and each method casts
 * them to the types it expects. A method therefore only works on an instance built the matching
 * way. For example, decodeHex needs the mode-8 constructor, which leaves a ByteArray in owner.
 */
class MergedIntoAuthHelper(@JvmField var owner: Any?, @JvmField var delegate: Any?) : t1_2, j0, a0_2, ParameterProvider,
    HandlerCache {

    /**
     * Passes the arguments to the primary constructor in swapped order; marker is never read and
     * only gives this overload a distinct signature.
     */
    constructor(delegate: Any?, owner: Any?, marker: Boolean) : this(owner, delegate)

    /**
     * mode 3 puts an empty collection over a 16-slot d0 array into delegate, which flushPending
     * reads. Mode 8 builds the hex tables. Any other value stores an AtomicReference and an f_2
     * built with 0.
     */
    constructor(mode: Int) : this(null, null) {
        var index = 0
        when (mode) {
            3 -> delegate = androidx.compose.runtime.collection.b(arrayOfNulls<d0>(16), 0)
            8 -> {
                delegate = "0123456789abcdef".toByteArray()
                // The 128 entries cover every 7-bit character code. Each starts at -1, so any
                // character that is not a hex digit decodes to a negative value, which decodeHex
                // and writeHex reject.
                val decodingTable = ByteArray(128)
                owner = decodingTable
                for (i in decodingTable.indices) {
                    decodingTable[i] = -1
                }
                while (true) {
                    val encodingTable = delegate as ByteArray
                    if (index >= encodingTable.size) {
                        break
                    }
                    // Maps each digit's character code back to its position in the alphabet, for
                    // example '7' (code 55) to 7 and 'c' (code 99) to 12.
                    decodingTable[encodingTable[index].toInt()] = index.toByte()
                    index++
                }
                // upper-case hex digits decode like their lower-case forms
                decodingTable[65] = decodingTable[97]
                decodingTable[66] = decodingTable[98]
                decodingTable[67] = decodingTable[99]
                decodingTable[68] = decodingTable[100]
                decodingTable[69] = decodingTable[101]
                decodingTable[70] = decodingTable[102]
            }
            else -> {
                delegate = AtomicReference<Any?>()
                owner = f_2<Any?>(0)
            }
        }
    }

    /**
     * The state built by p_2.z from operation goes into owner and history into delegate.
     * mergeTextEdit and resetPending read them in exactly that arrangement.
     */
    constructor(operation: EditOperation?, history: UndoHistory) : this(
        androidx.compose.runtime.p_2.z(operation),
        history
    )

    /**
     * Pairs an empty ClassValueMap in owner with the compute function in delegate, which is what
     * get expects.
     */
    constructor(compute: (Any?) -> Any?) : this(ClassValueMap(), compute)

    constructor() : this(null, null)

    /**
     * Both bundles need delegate to be a DialogCall and owner a ShareContent, and both pass false
     * as the last argument. They differ only in the builder class that creates them.
     */
    override val parameters: Bundle
        get() = qb.ShareParameters.create((delegate as DialogCall).callId, owner as ShareContent, false)

    override val alternateParameters: Bundle
        get() = ob.AlternateShareParameters.create((delegate as DialogCall).callId, owner as ShareContent, false)

    /**
     * Two slot ids count as interchangeable when the delegate's b returns equal results for them.
     */
    override fun c(slotId: Any?, reusableSlotId: Any?): Boolean {
        val contentTypes = delegate as androidx.compose.foundation.lazy.layout.j0
        return contentTypes.b(slotId) == contentTypes.b(reusableSlotId)
    }

    // computes the value for a class once and keeps it softly referenced
    override fun get(key: TypeKey): TypeHandler? {
        // The soft reference is read once without a lock, then read again under the holder's
        // monitor. Concurrent callers thus compute at most once per holder while the value stays
        // reachable. Once the garbage collector clears the reference, the next call computes the
        // value again. The result is wrapped in CacheEntry, so a null handler is cached too: only
        // a missing entry, not a null value, triggers recomputation.
        val holder = (owner as ClassValueMap).get(AppUtils.javaClassOf(key)) as SoftHolder
        var cached: Any? = holder.reference.get()
        if (cached == null) {
            synchronized(holder) {
                cached = holder.reference.get()
                if (cached == null) {
                    cached = CacheEntry((delegate as (Any?) -> Any?).invoke(key) as TypeHandler?)
                    holder.reference = SoftReference(cached)
                }
            }
        }
        return (cached as CacheEntry).value
    }

    /**
     * Reads length characters starting at offset as pairs, high nibble first, and returns length /
     * 2 bytes. For example, "1f" gives 0x1F = 31. It needs the mode-8 table in owner.
     */
    @Throws(IOException::class)
    fun decodeHex(offset: Int, length: Int, str: String?): ByteArray {
        val decodingTable = owner as ByteArray
        if (str == null) {
            throw NullPointerException("'str' cannot be null")
        }
        // Comparing offset with str.length - length rejects ranges that run past the end without
        // forming offset + length, which could overflow.
        if (offset < 0 || length < 0 || offset > str.length - length) {
            throw IndexOutOfBoundsException("invalid offset and/or length specified")
        }
        if ((length and 1) != 0) {
            throw IOException("a hexadecimal encoding must have an even number of characters")
        }
        val count = length ushr 1
        val byteArray = ByteArray(count)
        var position = offset
        for (index in 0 until count) {
            val high = decodingTable[str[position].code]
            val low = decodingTable[str[position + 1].code]
            position += 2
            // A -1 table entry makes the result negative in either nibble position: -1 shl 4 is
            // -16, and anything ORed with -1 is -1. One sign check therefore covers both
            // characters.
            val value = low.toInt() or (high.toInt() shl 4)
            if (value < 0) {
                throw IOException("invalid characters encountered in Hex string")
            }
            byteArray[index] = value.toByte()
        }
        return byteArray
    }

    /**
     * Streams hex text into the output, skipping whitespace before each digit, including between
     * the two digits of a pair. For example, "1f 2a\n" writes bytes 31 and 42.
     */
    @Throws(IOException::class)
    fun writeHex(s: String, byteArrayOutputStream: ByteArrayOutputStream) {
        val decodingTable = owner as ByteArray
        var length = s.length
        // Trailing whitespace is trimmed first, so the loop never starts a new pair after the last
        // digit.
        while (length > 0 && isWhitespace(s[length - 1])) {
            length--
        }

        var i = 0
        while (i < length) {
            while (i < length && isWhitespace(s[i])) {
                i++
            }
            var i2 = i + 1
            val high = decodingTable[s[i].code]
            while (i2 < length && isWhitespace(s[i2])) {
                i2++
            }
            i = i2 + 1
            val low = decodingTable[s[i2].code]
            // If either nibble came from a -1 entry, the OR of the two is negative.
            if ((high.toInt() or low.toInt()) < 0) {
                throw IOException("invalid characters encountered in Hex string")
            } else {
                byteArrayOutputStream.write((high.toInt() shl 4) or low.toInt())
            }
        }
    }

    /**
     * Calls K on the delegate, with owner cast to a String and m as arguments, and returns that
     * same delegate object.
     */
    override fun a(m: m_2): t_2 {
        val result = delegate as t_2
        result.K(owner as String, m)
        return result
    }

    override fun b(s: s1) {
        val counts = owner as g0_2<Any?>
        // The per-value counts in owner are cleared first, so each call counts from zero.
        counts.a()
        val slots = s.a
        val keys = slots.b
        val metadata = slots.c
        var index = slots.e
        // The walk follows a chain through the slot set and ends at Int.MAX_VALUE. Each next index
        // is taken from bits above 31 of the slot's metadata word, masked to 31 bits.
        while (index != Int.MAX_VALUE) {
            val next = (metadata[index] shr 31 and 0x7FFFFFFFL).toInt()
            val slotId = keys[index]
            val contentType = (delegate as androidx.compose.foundation.lazy.layout.j0).b(slotId)
            val keyIndex = counts.d(contentType)
            var count: Int = if (keyIndex >= 0) {
                counts.c[keyIndex]
            } else {
                0
            }
            // at most seven slots are retained per content type
            if (count == 7) {
                s.remove(slotId)
            } else {
                count++
                counts.g(count, contentType)
            }
            // The next index was read before any removal, so removing the current slot does not
            // break the walk.
            index = next
        }
    }

    companion object {
        /**
         * Only newline, carriage return, tab and space count as whitespace here, which is narrower
         * than Char.isWhitespace.
         */
        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return c == '\n' || c == '\r' || c == '\t' || c == ' '
        }

        /**
         * Works recursively: it handles node, clears y1 on it, then recurses into every child from
         * node.A(). A node whose A1 is not positive stops the recursion, so its descendants are
         * neither visited nor have y1 cleared.
         */
        @JvmStatic
        fun dispatchDirtyNodes(node: d0) {
            if (node.A1 <= 0) return // nothing to do for the whole subtree

            // The entry walk runs only when the layout state is Idle and the other four checks
            // pass. Otherwise the method only clears y1 and descends into the children.
            if (node.V.d == `LayoutNode$LayoutState`.Idle &&
                !node.q() && !node.r() &&
                !node.B1 && node.J()
            ) {
                // Bit 0x100 (256) is tested on each entry's c and d, and the same 256 is passed to
                // k.v. The walk starts at node.T.g and follows f links. It stops after the first
                // entry whose d lacks the bit.
                val head = node.T.g as n_2
                if ((head.d and 0x100) != 0) {
                    var current: n_2? = head
                    while (current != null) {
                        if ((current.c and 0x100) != 0) {
                            var target: n_2? = current
                            var stack: androidx.compose.runtime.collection.b<n_2>? = null
                            // A p_2 target gets R0 called on it. A j_2 target with the bit has its
                            // r chain scanned. When exactly one delegate in that chain has the
                            // bit, the walk continues straight into it. Otherwise the next target
                            // comes from k.e(stack), and the walk ends when that is null.
                            while (target != null) {
                                if (target is p_2) {
                                    target.R0(k.v(target, 256))
                                } else if ((target.c and 0x100) != 0 && target is j_2) {
                                    var delegateNode: n_2? = target.r
                                    var count = 0
                                    while (delegateNode != null) {
                                        if ((delegateNode.c and 0x100) != 0) {
                                            // The first match is held in target. Only a second
                                            // match creates the stack, and the held first match is
                                            // pushed before it so that neither is lost.
                                            if (++count == 1) {
                                                target = delegateNode
                                            } else {
                                                if (stack == null) {
                                                    stack = androidx.compose.runtime.collection.b(arrayOfNulls<n_2>(16), 0)
                                                }
                                                if (target != null) {
                                                    stack.b(target)
                                                    target = null
                                                }
                                                stack.b(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                target = k.e(stack)
                            }
                        }
                        if ((current.d and 0x100) == 0) {
                            break
                        }
                        current = current.f
                    }
                }
            }
            // Reset the dirty state for the current node since it gets
            // processed before traversing its subtree.
            node.y1 = false

            // Let the children know they are not marked as dirty anymore.
            val children = node.A()
            // The children are visited even when the entry walk above was skipped, so y1 is
            // cleared throughout every subtree whose A1 is positive.
            val content = children.a
            val size = children.c
            for (i in 0 until size) {
                dispatchDirtyNodes(content[i] as d0)
            }
        }
    }

    override fun h(): Activity? {
        return owner as Activity?
    }

    /**
     * Prefers the support fragment held by delegate and falls back to the platform fragment only
     * when that is null. If both are null, the request is dropped without error.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        val host = delegate as yk.FragmentWrapper
        val supportFragment = host.supportFragment as x_2?
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode)
            return
        }
        val fragment = host.fragment as Fragment? ?: return
        fragment.startActivityForResult(intent, requestCode)
    }

    // 拼接的话就拼接
    fun mergeTextEdit(next: EditOperation) {
        val state = owner as z0_2<*>
        val nextInserted = next.insertedText
        val snapshot = androidx.compose.runtime.snapshots.q_2.f()
        val readObserver = snapshot?.e()
        val previousSnapshot = androidx.compose.runtime.snapshots.q_2.k(snapshot)
        // The read sits between q_2.k and q_2.n in try/finally, so the previous snapshot is
        // restored even if reading the value throws.
        val value = try {
            (state as l2_2<Any?>).value as EditOperation?
        } finally {
            androidx.compose.runtime.snapshots.q_2.n(snapshot, previousSnapshot, readObserver)
        }
        if (value == null) {//没有一次的修改就直接提交到回撤队列
            (state as l2_2<Any?>).value = next
            return
        }
        val prevDeleted = value.deletedText
        val prevInserted = value.insertedText
        val prevIndex = value.index
        val prevType = value.textEditType
        var merged: EditOperation? = null
        // Unless both edits allow merging, merged stays null and the pending edit is flushed.
        if (value.canMerge && next.canMerge) {
            val nextDeleted = next.deletedText
            val nextIndex = next.index
            val nextTime = next.timeInMillis
            val prevTime = value.timeInMillis
            // only edits of the same type made within five seconds and not inserting a line break are merged
            if (nextTime >= prevTime && nextTime - prevTime < 5000 &&
                prevInserted != "\n" && prevInserted != "\r\n" &&
                nextInserted != "\n" && nextInserted != "\r\n" &&
                prevType == next.textEditType
            ) {
                // A merged insert must start where the previous one ended. For example, "ab" at
                // index 3 followed by "c" at index 5 (3 + 2) becomes "abc" at 3. It keeps the
                // earlier start time and pre-selection and takes the later post-selection.
                if (prevType == TextEditType.Insert && prevInserted.length + prevIndex == nextIndex) {
                    merged = EditOperation(
                        value.index, "", TextUtil.concat(prevInserted, nextInserted),
                        value.preSelection, next.postSelection, value.timeInMillis
                    )
                } else if (prevType == TextEditType.Delete && value.deletionType == next.deletionType &&
                    (value.deletionType == TextDeleteType.Start || value.deletionType == TextDeleteType.End)
                ) {
                    // This branch handles a deletion just before the previous one. For example, a
                    // previous deletion at index 5 and a next deletion of "xy" at 3 (2 + 3 = 5)
                    // join as "xy" followed by the previous text, at index 3.
                    if (prevIndex == nextDeleted.length + nextIndex) {
                        merged = EditOperation(
                            next.index, TextUtil.concat(nextDeleted, prevDeleted), "",
                            value.preSelection, next.postSelection, value.timeInMillis
                        )
                    } else if (value.index == nextIndex) {
                        merged = EditOperation(
                            value.index, TextUtil.concat(prevDeleted, nextDeleted), "",
                            value.preSelection, next.postSelection, value.timeInMillis
                        )
                    }
                }
            }
        }
        if (merged != null) {
            (state as l2_2<Any?>).value = merged
            return
        }
        // 此时提交到回退队列
        resetPending()
        (state as l2_2<Any?>).value = next
    }

    /**
     * Needs the mode-3 instance: delegate holds the queued d0 nodes and owner a reusable buffer.
     * After n is called with i1_2.b, the nodes are copied into the buffer and visited from the
     * last index to the first. A node whose y1 was already cleared by an earlier dispatch in this
     * pass is skipped.
     */
    fun flushPending() {
        val dirtyNodes = this.delegate as androidx.compose.runtime.collection.b<d0>
        dirtyNodes.n(i1_2.b)
        val size = dirtyNodes.c
        var output = this.owner as Array<d0?>?
        if (output == null || output.size < size) {
            output = arrayOfNulls<d0>(Math.max(16, size))
        }
        // owner is emptied for the length of the pass and restored at the end. A reentrant call
        // during dispatch would therefore allocate its own buffer rather than overwrite this one.
        this.owner = null

        // Push into the reusable buffer and clear previous values for GC.
        for (i in 0 until size) {
            output[i] = dirtyNodes.a[i]
        }
        dirtyNodes.g()
        // Fast indexed bottom-to-top traversal.
        var index = size - 1
        while (index >= 0) {
            val node = output[index]!!
            if (node.y1) {
                dispatchDirtyNodes(node)
            }
            // Each slot is nulled once used, so the kept buffer holds no nodes between calls.
            output[index] = null
            index--
        }
        this.owner = output
    }

    /**
     * Moves the pending edit from owner's state onto the undo stack, then empties the pending
     * slot. If nothing is pending, only the slot is set to null.
     */
    fun resetPending() {
        val state = owner as z0_2<*>
        val snapshot = androidx.compose.runtime.snapshots.q_2.f()
        val readObserver = snapshot?.e()
        val previousSnapshot = androidx.compose.runtime.snapshots.q_2.k(snapshot)
        var lastValue: EditOperation? = null
        try {
            lastValue = (state as l2_2<Any?>).value as EditOperation?
        } finally {
            androidx.compose.runtime.snapshots.q_2.n(snapshot, previousSnapshot, readObserver)
        }
        if (lastValue != null) {
            val history = delegate as UndoHistory
            val undoStack = history.undoStack
            val redoStack = history.redoStack
            // Recording a new edit discards the whole redo stack.
            redoStack.clear()

            //添加到失效栈
            while (undoStack.size + redoStack.size > history.capacity - 1) {
                if (undoStack.isEmpty()) {
                    throw NoSuchElementException("List is empty.")
                }
                undoStack.removeAt(0)
            }
            undoStack.add(lastValue)
        }
        (state as l2_2<Any?>).value = null
    }
}
