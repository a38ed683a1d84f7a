/*
 * Validates and decodes UTF-8 held in ByteBuffers, and validation can resume across chunks: a
 * result that is neither 0 nor -1 describes an unfinished sequence and is passed back as the state
 * argument of the next call. validateUtf8Buffer routes heap, direct and other buffers to the
 * matching validator, and partialUtf8Check and decodeUtf8 work straight on ByteBuffer indices. The
 * companion also gathers unrelated static helpers: prefixed logging, Bundle and TLS utilities,
 * index checks, list scrollbar arithmetic, Compose text and back-navigation support, reflective
 * calls into Unity and a cached vector icon. Its only mutable state is the cached UnityPlayer
 * class and the cached icon, each filled on first use.
 */
package facebook.interop

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.compose.foundation.k
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.s1
import androidx.compose.foundation.text.input.internal.selection.r
import androidx.compose.foundation.text.input.internal.x1_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l2_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.t0
import androidx.compose.ui.platform.a0_2
import androidx.recyclerview.widget.d0
import androidx.recyclerview.widget.e1_2
import androidx.recyclerview.widget.q0_2

import app.account.ui2.ChoreographerRef
import callback.BundleListener
import app.dispatch2.StoreBackend

import com.google.android.gms.common.internal.u_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.z1_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.selmerix.aisearch.core.AIDataSDK
import com.selmerix.aisearch.core.WorkMode
import com.velrenix.networkmonitor.config.NetworkConfigManager
import com.velrenix.networkmonitor.stat.MonitorType
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.indep.RadioButtonContent
import com.transsion.tecnospot.ui.indep.user.SwitchLambda
import com.transsion.tecnospot.ui.widget.ServiceFactory

import dr.x_2

import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.cert.Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import kotlin.reflect.KVariance

import okhttp3.TlsVersion
import okhttp3.internal.toImmutableList

/** UTF-8 validation and decoding, plus assorted static helpers. */
abstract class Utf8Util : com.google.android.exoplayer2.b {
    /**
     * Called by validateUtf8Buffer for array-backed buffers: the carried-over state comes first,
     * then the backing array, then the start and limit, already shifted by arrayOffset into
     * absolute array indices.
     */
    abstract fun partialUtf8Array(i1: Int, bytes: ByteArray?, i2: Int, i3: Int): Int

    /**
     * Called by validateUtf8Buffer for direct buffers with the carried-over state, start and limit
     * as buffer indices, and the buffer last, the same argument order partialUtf8Check uses.
     */
    abstract fun partialUtf8Direct(i1: Int, i2: Int, i3: Int, buffer: ByteBuffer?): Int

    /**
     * Declared to throw InvalidProtocolBufferException, the same exception decodeUtf8 raises when
     * the input ends inside a sequence.
     */
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBytes(index: Int, size: Int, bytes: ByteArray?): String?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBuffer(buffer: ByteBuffer?, index: Int, size: Int): String?

    abstract fun encodeUtf8(`in`: String?, bytes: ByteArray?, offset: Int, length: Int): Int

    /**
     * The first argument is the carry-over state from an earlier chunk and is forwarded unchanged,
     * with i1 and i2 the start and limit. A buffer whose array is not reachable through hasArray
     * and which is not direct, such as a read-only heap buffer, falls back to the generic
     * partialUtf8Check.
     */
    open fun validateUtf8Buffer(i: Int, i1: Int, i2: Int, buffer: ByteBuffer): Int {
        if (buffer.hasArray()) {
            // Optimize for arrays by calling the array-optimized method,
            // and start at the given index into the array
            val buffer2 = buffer
            // Buffer indices are relative to the buffer's own slice of the backing array, so both
            // bounds are shifted. For a buffer that starts at array offset 16, indices 0..10
            // become array indices 16..26.
            val arrayOffset: Int = buffer2.arrayOffset()
            return partialUtf8Array(i, buffer2.array(), arrayOffset + i1, arrayOffset + i2)
        } else if (buffer.isDirect) {
            return partialUtf8Direct(i, i1, i2, buffer)
        } else {
            return partialUtf8Check(i, i1, i2, buffer)
        }
    }

    companion object {
        @JvmStatic
        fun logDebug(arg: Any?, tag: String, msg: String) {
            val tag = tagFor(tag)
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, String.format(msg, arg))
            }
        }

        @JvmStatic
        fun logError(t: Exception, tag: String, msg: String) {
            val tag = tagFor(tag)
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, msg, t)
            }
        }

        @JvmStatic
        fun tagFor(tag: String): String {
            return if (Build.VERSION.SDK_INT < 26) {
                // Log tags are limited to 23 characters before API 26.
                "TRuntime.$tag".take(23)
            } else {
                "TRuntime.$tag"
            }
        }

        /**
         * Continues UTF-8 validation of [buffer] from [index] to [limit], starting from a
         * previously saved partial [state]. Returns 0 when well-formed, -1 when malformed, or
         * a non-zero state when the input ends inside a sequence.
         */
        @JvmStatic
        fun partialUtf8Check(
            state: Int,
            index: Int,
            limit: Int,
            buffer: ByteBuffer
        ): Int {
            var index = index
            // The low byte of a non-zero state holds the lead byte of the unfinished sequence. Its
            // signed range selects the two-, three- or four-byte branch, using the same thresholds
            // as the main loop.
            if (state != 0) {
                // Finish the sequence left incomplete by the previous call.
                if (index >= limit) {
                    // With no new input the state is handed back unchanged, so the caller can
                    // retry once more bytes arrive.
                    return state
                }
                val byte1 = state.toByte().toInt()
                // Signed values below -32 are the leads 0xC0..0xDF. The -62 check rejects 0xC0 and
                // 0xC1, which could only start overlong two-byte forms.
                if (byte1 < -32) {
                    // Two-byte form.
                    if (byte1 < -62) {
                        return -1
                    }
                    // A continuation byte must lie in 0x80..0xBF, which is -128..-65 as a signed
                    // byte, so anything above -65 is malformed.
                    if (buffer.get(index++) > -65) {
                        return -1
                    }
                } else if (byte1 < -16) {
                    // Three-byte form.
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    // Bits 8..15 of state, inverted, hold the second byte when one was saved. Zero
                    // there means only the lead byte was saved, so the second byte is read from
                    // the buffer now.
                    if (byte2 == 0) {
                        byte2 = buffer.get(index++).toInt()
                        if (index >= limit) {
                            // If the input ends right after that second byte, the result of z1_2.e
                            // on the two bytes is returned as the new carry-over state.
                            return z1_2.e(byte1, byte2)
                        }
                    }
                    // After lead 0xE0 (-32), a second byte below 0xA0 (-96) would be overlong.
                    // After lead 0xED (-19), a second byte of 0xA0 or more would encode a
                    // surrogate code point in U+D800..U+DFFF, so both cases are rejected.
                    if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                        return -1
                    }
                    if (buffer.get(index++) > -65) {
                        return -1
                    }
                } else {
                    // Four-byte form.
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    var byte3: Int
                    if (byte2 == 0) {
                        byte2 = buffer.get(index++).toInt()
                        if (index >= limit) {
                            return z1_2.e(byte1, byte2)
                        }
                        byte3 = 0
                    } else {
                        // When a second byte was saved, the third comes from bits 16..23 of state
                        // without inversion. Zero there means the third byte still has to be read,
                        // which the next check does.
                        byte3 = (state shr 16).toByte().toInt()
                    }
                    if (byte3 == 0) {
                        byte3 = buffer.get(index++).toInt()
                        if (index >= limit) {
                            return z1_2.f(byte1, byte2, byte3)
                        }
                    }
                    // The check after this one uses the same overlong and range arithmetic as the
                    // main loop's four-byte branch, traced there with numbers.
                    if (byte2 > -65) {
                        return -1
                    }
                    // Rejects overlong forms and code points above U+10FFFF.
                    if ((byte2 + 112 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                        return -1
                    }
                    if (buffer.get(index++) > -65) {
                        return -1
                    }
                }
            }
            val processor = z1_2.a
            // asciiLimit = limit - 7 keeps each eight-byte getLong inside the range. With limit
            // 20, the fast loop starts a long at most at position 12, covering bytes 12..19. The
            // mask -0x7f7f7f7f7f7f7f80L is 0x8080808080808080, the top bit of every byte, so any
            // byte of 0x80 or more stops the fast skip.
            val asciiLimit = limit - 7
            var position = index
            // Skip eight ASCII bytes at a time.
            while (position < asciiLimit && (buffer.getLong(position) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                position += 8
            }
            var i = position
            // Negative bytes (0x80 and up) start multi-byte sequences. Non-negative bytes are
            // ASCII and advance i by one.
            while (i < limit) {
                val next = i + 1
                val lead = buffer.get(i).toInt()
                if (lead < 0) {
                    if (lead < -32) {
                        // A two-byte lead as the last byte means the input ends mid-sequence. The
                        // lead itself is returned as the state, which is the low byte the resume
                        // path reads as byte1.
                        if (next >= limit) {
                            return lead
                        }
                        // For example, é is 0xC3 0xA9, or -61 and -87 as signed bytes. The lead is
                        // at least -62 and the second byte is at most -65, so both bytes are
                        // consumed.
                        if (lead >= -62 && buffer.get(next) <= -65) {
                            i += 2
                            continue
                        }
                        return -1
                    }
                    if (lead < -16) {
                        // Fewer than three bytes remain from i. The lead, the next position and
                        // the remaining count limit - next go to z1_2.b, and its result is
                        // returned.
                        if (next >= limit - 1) {
                            return z1_2.b(lead, next, limit - next, buffer)
                        }
                        val second = buffer.get(next).toInt()
                        // For example, the euro sign 0xE2 0x82 0xAC is -30, -126 and -84. The lead
                        // is neither -32 nor -19, and both trailing bytes are at most -65, so i
                        // advances by three.
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)
                            && buffer.get(i + 2) <= -65
                        ) {
                            i += 3
                            continue
                        }
                        return -1
                    }
                    // Leads of -16 and up take the four-byte path. If fewer than four bytes
                    // remain, the rest goes to z1_2.b, as in the three-byte case.
                    if (next >= limit - 2) {
                        return z1_2.b(lead, next, limit - next, buffer)
                    }
                    val second = buffer.get(next).toInt()
                    if (second > -65) {
                        return -1
                    }
                    // Lead 0xF0 (-16) shifted left 28 gives 0, so second + 112 must be 0..47,
                    // which means second is 0x90..0xBF. Second 0x80 gives -16, and shr 30 yields
                    // -1, rejecting an overlong form. Lead 0xF4 (-12) shifted gives 0x40000000, so
                    // second must be 0x80..0x8F to stay below 0x40000000 after adding. Second 0x90
                    // yields 1, rejecting a code point above U+10FFFF. Leads 0xF5 and up always
                    // give a non-zero result.
                    if ((second + 112 + (lead shl 28)) shr 30 != 0) {
                        return -1
                    }
                    if (buffer.get(i + 2) > -65) {
                        return -1
                    }
                    // i is advanced before the fourth byte is checked. A failure still returns -1,
                    // so the early advance does not change the result.
                    val fourth = i + 3
                    i += 4
                    if (buffer.get(fourth) > -65) {
                        return -1
                    }
                } else {
                    i = next
                }
            }
            // Reaching the limit outside any sequence means the whole range is well-formed.
            return 0
        }

        /** Decodes [size] UTF-8 bytes of [buffer] starting at [index]. */
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8(buffer: ByteBuffer, index: Int, size: Int): String {
            var index = index
            // OR-ing the three values is negative whenever any one of them is negative. For
            // example, buffer limit 10, index 4 and size 8 give 10 - 4 - 8 = -2, so the call
            // throws before reading.
            if ((index or size or (buffer.limit() - index - size)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, size)
                )
            }
            val limit = index + size
            // Each input byte yields at most one char: two- and three-byte sequences give one, and
            // four-byte sequences give two. So size chars always suffice.
            val chars = CharArray(size)
            var count = 0
            // Fast path for leading ASCII.
            while (index < limit) {
                val b = buffer.get(index)
                if (b < 0) {
                    break
                }
                index++
                chars[count++] = b.toInt().toChar()
            }
            // After the first non-ASCII byte, each iteration handles one whole sequence. An ASCII
            // byte found here starts another inner run that copies bytes until the next negative
            // one.
            while (index < limit) {
                val next = index + 1
                val byte1 = buffer.get(index)
                if (byte1 >= 0) {
                    var position = next
                    chars[count++] = byte1.toInt().toChar()
                    while (position < limit) {
                        val b = buffer.get(position)
                        if (b < 0) {
                            break
                        }
                        position++
                        chars[count++] = b.toInt().toChar()
                    }
                    index = position
                    continue
                }
                if (byte1 < -32) {
                    // Only truncation is detected here. The byte values are handed to d_2.f
                    // together with chars and the current count, and one char slot is consumed
                    // afterwards.
                    if (next >= limit) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }
                    index += 2
                    com.facebook.appevents.cloudbridge.d_2.f(byte1, buffer.get(next), chars, count)
                    count++
                    continue
                }
                if (byte1 < -16) {
                    // next >= limit - 1 means fewer than three bytes remain from index, so the
                    // three-byte form cannot complete.
                    if (next >= limit - 1) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }
                    val third = index + 2
                    val byte2 = buffer.get(next)
                    index += 3
                    com.facebook.appevents.cloudbridge.d_2.g(byte1, byte2, buffer.get(third), chars, count)
                    count++
                    continue
                }
                // Fewer than four bytes remain from index, so the four-byte form cannot complete.
                if (next >= limit - 2) {
                    throw InvalidProtocolBufferException.invalidUtf8()
                }
                val byte2 = buffer.get(next)
                val fourth = index + 3
                val byte3 = buffer.get(index + 2)
                index += 4
                com.facebook.appevents.cloudbridge.d_2.e(byte1, byte2, byte3, buffer.get(fourth), chars, count)
                // Four-byte sequences become a surrogate pair.
                count += 2
            }
            // count is below size whenever multi-byte input occurred. The three euro-sign bytes
            // leave count at 1, so only the filled prefix becomes the String.
            return String(chars, 0, count)
        }

        @JvmStatic
        fun writeBytes(output: nr.a_2, data: ByteArray) {
            output.D(data.size, data)
        }

        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte {
            // Three-state byte code: null becomes -1, true becomes 1 and false becomes 0.
            // byteToBoolean reverses it and maps every other byte, including -1, to null, so a
            // round trip keeps null.
            if (value == null) {
                return (-1).toByte()
            } else {
                return if (value) 1.toByte() else 0.toByte()
            }
        }

        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? {
            when (value) {
                1.toByte() -> return true
                0.toByte() -> return false
                else -> return null
            }
        }

        @JvmStatic
        fun newPair(o1: Any?, o2: Any?): Pair<*, *> {
            return Pair(o1, o2)
        }

        @JvmStatic
        fun invariantTypeProjection(rType: kotlin.jvm.internal.r): x_2 {
            return x_2(KVariance.INVARIANT, rType)
        }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun hasReturnType(method: Method, clazz: Class<*>): Boolean {
            // Compares Class objects exactly, so a method returning a subclass, or the boxed type
            // instead of a primitive such as Integer for int, does not match.
            return method.returnType == clazz
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // transform wins even for null elements. Without it, the element's runtime type picks
            // how it is written.
            if (transform != null) {
                (builder as Appendable).append(transform(element))
                return
            }
            // A null element goes through this branch. Appendable.append on a StringBuilder with a
            // null CharSequence writes the four characters "null".
            if (element == null || element is CharSequence) {
                (builder as Appendable).append(element as CharSequence?)
                return
            }
            // A Char is appended as a single character rather than through toString, which gives
            // the same text with no String created.
            if (element is Char) {
                (builder as Appendable).append(element)
                return
            }
            (builder as Appendable).append(element.toString())
        }

        @JvmStatic
        fun roundRectWithRadii(
            rect: j2.b,
            topLeft: Long,
            topRight: Long,
            bottomRight: Long,
            bottomLeft: Long
        ): j2.c_2 {
            // rect.a through rect.d are copied in order ahead of the four corner values, which are
            // passed through unchanged.
            return j2.c_2(rect.a, rect.b, rect.c, rect.d, topLeft, topRight, bottomRight, bottomLeft)
        }

        @JvmStatic
        fun roundRectWithRadius(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): j2.c_2 {
            // cornerRadius packs two floats, and the upper and lower 32 bits are each read as raw
            // float bits.
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            // The halves are repacked in their original positions, so all four corners receive one
            // identical packed value.
            val radius = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return j2.c_2(left, top, right, bottom, radius, radius, radius, radius)
        }

        /** True when all four corners share one radius whose x and y parts are equal. */
        @JvmStatic
        fun isSimple(roundRect: j2.c_2): Boolean {
            // The comparison is on raw bits, so halves holding 0f and -0f count as different even
            // though the floats compare equal.
            val radius = roundRect.e
            return radius ushr 32 == (0xffffffffL and radius) && radius == roundRect.f
                    && radius == roundRect.g && radius == roundRect.h
        }

        @JvmStatic
        fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            // On Android, Int.MAX_VALUE is the undefined fontWeightAdjustment. That value, a zero
            // adjustment, an API level below 31 or a null typeface all return null, meaning no
            // adjusted typeface was made.
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                // The adjustment is added to the current weight, and the sum goes to zq.a_2.u with
                // the bounds 1 and 1000. For example, weight 400 with adjustment 300 passes 700.
                // Italic is preserved from the source typeface.
                val weight = typeface.weight
                return Typeface.create(
                    typeface,
                    zq.a_2.u(configuration.fontWeightAdjustment + weight, 1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        /**
         * Position centred on the line of the dragged selection handle, or the packed
         * unspecified position (9205357640488583168L) when there is none.
         */
        @JvmStatic
        fun selectionHandleCenter(
            fieldState: x1_2,
            selectionState: r,
            layoutState: s1,
            magnifierSize: Long
        ): Long {
            val dragPosition = selectionState.p()
            // Masking clears the sign bit of each 32-bit half before comparing with the
            // unspecified value. A drag position that differs from it only in those sign bits is
            // therefore treated the same, and text where fieldState.f().c has length 0 also gives
            // no position.
            if ((0x7fffffff7fffffffL and dragPosition) != 9205357640488583168L && fieldState.f().c.length != 0) {
                val selection = fieldState.f().d
                val handle = selectionState.n()
                if (handle != null) {
                    val offset = when (handle) {
                        // selection packs two offsets. The upper 32 bits are used for the cursor
                        // and start handles, and the lower 32 bits for the end handle. For
                        // example, (3 shl 32) or 9 gives 3 for SelectionStart and 9 for
                        // SelectionEnd.
                        Handle.Cursor, Handle.SelectionStart -> selection shr 32
                        Handle.SelectionEnd -> selection and 0xffffffffL
                    }.toInt()
                    val layoutResult = layoutState.c()
                    if (layoutResult != null) {
                        val multiParagraph = layoutResult.b
                        // Only the x half of the drag position is used. The y value comes from the
                        // vertical centre of the line that holds the offset.
                        val dragX = Float.fromBits((dragPosition shr 32).toInt())
                        val line = multiParagraph.d(offset)
                        val lineStart = layoutResult.g(line)
                        val lineEnd = multiParagraph.f(line)
                        // The two line bounds are passed as min and max with dragX, so the call
                        // also works when layoutResult.g(line) is greater than
                        // multiParagraph.f(line).
                        val centerX = ob.k.N(dragX, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd))
                        // The position is kept when h3.l_2.a(magnifierSize, 0L) holds, or when
                        // dragX lies within half the magnifier width of centerX. That width is the
                        // upper 32 bits read as an Int: with 200 there, a drag 120 units from
                        // centerX exceeds 100 and falls through to the unspecified return.
                        if (h3.l_2.a(magnifierSize, 0L)
                            || !(Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                        ) {
                            val lineTop = multiParagraph.g(line)
                            // With multiParagraph.g(line) at 40 and multiParagraph.b(line) at 60,
                            // (60 - 40) / 2 + 40 gives 50.
                            val centerY = (multiParagraph.b(line) - lineTop) / 2 + lineTop
                            val xBits = centerX.toRawBits().toLong()
                            // x goes in the upper 32 bits and y in the lower, the same layout as
                            // dragPosition.
                            var position = (centerY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
                            // Each of the following steps replaces position only when its
                            // coordinates exist and pass n(). A skipped step leaves the previous
                            // value in place.
                            var coordinates = layoutState.e()
                            if (coordinates != null) {
                                if (!coordinates.n()) {
                                    coordinates = null
                                }
                                if (coordinates != null) {
                                    position = androidx.compose.foundation.text.input.internal.g_2.j(
                                        position,
                                        androidx.compose.foundation.text.selection.y_2.v(coordinates)
                                    )
                                }
                            }
                            // The second step also needs the value held in layoutState.d to be
                            // non-null and to pass n(). Only then does decoration.f map the
                            // position relative to textCoordinates.
                            var textCoordinates = layoutState.e()
                            if (textCoordinates != null) {
                                if (!textCoordinates.n()) {
                                    textCoordinates = null
                                }
                                if (textCoordinates != null) {
                                    var decoration =
                                        (layoutState.d as l2_2<*>).value as androidx.compose.ui.layout.u_2?
                                    if (decoration != null) {
                                        if (!decoration.n()) {
                                            decoration = null
                                        }
                                        if (decoration != null) {
                                            position = decoration.f(textCoordinates, position)
                                        }
                                    }
                                }
                            }
                            return position
                        }
                    }
                }
            }
            // Every failed precondition, including no handle, no layout result or a drag too far
            // from the line, ends here.
            return 9205357640488583168L
        }

        /**
         * Back handler that forwards to the NavigationEventDispatcherOwner or, failing that,
         * the OnBackPressedDispatcherOwner found in composition locals, the view tree or the context.
         */
        @JvmStatic
        fun BackHandler(
            enabled: Boolean,
            onBack: () -> Unit,
            composer: j_2,
            changed: Int,
            defaults: Int
        ) {
            var enabled = enabled
            // The cast means any j_2 that is not a g0_2 fails with ClassCastException.
            val impl = composer as g0_2
            impl.f0(-361453782)
            // Bit 1 of defaults marks enabled as defaulted, which puts 6 into the enabled bits.
            // Otherwise those bits are 4 when impl.g(enabled) reports true and 2 when not. onBack
            // adds 32 or 16 in the same way from impl.h.
            val enabledDefault = defaults and 1
            val dirtyEnabled = if (enabledDefault != 0) {
                changed or 6
            } else {
                (if (impl.g(enabled)) 4 else 2) or changed
            }
            val dirty = dirtyEnabled or (if (impl.h(onBack)) 32 else 16)
            // When impl.U returns false, the body is skipped and impl.X() runs. With both
            // arguments unchanged and changed at 0, dirty is 2 | 16 = 18, so the second argument,
            // (dirty and 0x13) != 18, is false.
            if (impl.U(dirty and 1, (dirty and 0x13) != 18)) {
                if (enabledDefault != 0) {
                    enabled = true
                }
                // The navigation owner comes from the composition local first. Only when that is
                // null is the view tree searched.
                var navigationDispatcherOwner = impl.j(r7.a_2.a) as q7.c_2?
                if (navigationDispatcherOwner == null) {
                    impl.d0(950836184)
                    // Walks upward from the composition's view, reading the owner tag on each
                    // view. qv.b.T gives the next step, and a result that is not a View ends the
                    // walk with no owner.
                    var view: View? = impl.j(a0_2.f) as View
                    while (view != null) {
                        navigationDispatcherOwner =
                            view.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? q7.c_2
                        if (navigationDispatcherOwner != null) {
                            break
                        }
                        view = qv.b.T(view) as? View
                    }
                    impl.p(false)
                } else {
                    impl.d0(950834231)
                    impl.p(false)
                }

                // The back-pressed owner is looked up the same way as the navigation owner, and it
                // is looked up even when a navigation owner was already found.
                var backPressedDispatcherOwner = impl.j(n0.g_2.a) as m0.z_2?
                if (backPressedDispatcherOwner == null) {
                    impl.d0(1208426157)
                    var view: View? = impl.j(a0_2.f) as View
                    while (view != null) {
                        backPressedDispatcherOwner =
                            view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? m0.z_2
                        if (backPressedDispatcherOwner != null) {
                            break
                        }
                        view = qv.b.T(view) as? View
                    }
                    impl.p(false)
                } else {
                    impl.d0(1208423708)
                    impl.p(false)
                }
                if (backPressedDispatcherOwner == null) {
                    impl.d0(1208428160)
                    // Unwraps ContextWrapper layers until one is an m0.z_2. The ContextWrapper
                    // test comes first, so the first context that is not a wrapper ends the search
                    // with null, even if that context is itself an m0.z_2.
                    var context = impl.j(a0_2.b) as Context?
                    while (true) {
                        if (context !is ContextWrapper) {
                            context = null
                            break
                        }
                        if (context is m0.z_2) {
                            break
                        }
                        context = context.baseContext
                    }
                    backPressedDispatcherOwner = context as m0.z_2?
                    impl.p(false)
                } else {
                    impl.d0(1208423789)
                    impl.p(false)
                }

                // The navigation owner is preferred. The exception is thrown only when all three
                // lookups found nothing.
                val dispatcherOwner: Any = navigationDispatcherOwner
                    ?: backPressedDispatcherOwner
                    ?: throw IllegalArgumentException(
                        "No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and " +
                                "no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. " +
                                "Please provide one of the two."
                    )

                // Each remembered value below follows one pattern: the slot value is compared with
                // the i_2.a sentinel, and a new value is built and stored with impl.o0 when the
                // slot is empty or an input changed.
                val empty = androidx.compose.runtime.i_2.a
                var rememberedDispatcher = impl.R()
                if (rememberedDispatcher === empty) {
                    // Built only when the slot holds the sentinel, from both owners, either of
                    // which may be null. A later change of owners does not rebuild it.
                    rememberedDispatcher = o0.a_2(
                        navigationDispatcherOwner?.c(),
                        backPressedDispatcherOwner?.a()
                    )
                    impl.o0(rememberedDispatcher)
                }
                val dispatcher = rememberedDispatcher as o0.a_2

                val composite = impl.T
                // info is rebuilt when the dispatcher or impl.T reports a change. Its c field is
                // set to ServiceFactory(25) before it is stored.
                val infoChanged = impl.f(dispatcher) or impl.e(composite)
                var rememberedInfo = impl.R()
                if (infoChanged || rememberedInfo === empty) {
                    val handler = n0.e_2(n0.b(dispatcherOwner, composite))
                    rememberedInfo = handler
                    handler.c = ServiceFactory(25)
                    impl.o0(rememberedInfo)
                }
                val info = rememberedInfo as n0.e_2

                impl.d0(-585289004)
                // The back effect k(21, info, onBack) is recreated when info changed or when the
                // onBack bits equal 32, the value set when impl.h(onBack) reported a change.
                val onBackChanged = impl.h(info) or ((dirty and 0x70) == 32)
                var backEffect = impl.R()
                if (onBackChanged || backEffect === empty) {
                    backEffect = k(21, info, onBack)
                    impl.o0(backEffect)
                }
                p_2.h(backEffect as k, impl)

                val enabledBits = dirty and 0xe
                // enabledBits equals 4 only when impl.g(enabled) reported a change. A defaulted
                // enabled has bits 6, so it never forces recreation here.
                val enabledChanged = impl.h(info) or (enabledBits == 4)
                var enabledEffect = impl.R()
                if (enabledChanged || enabledEffect === empty) {
                    enabledEffect = SwitchLambda(info, enabled, 3)
                    impl.o0(enabledEffect)
                }
                l5.d_2.a(enabled, info, null, enabledEffect as SwitchLambda, impl, enabledBits)

                // The dispose effect is tied to both the dispatcher and info, and is recreated
                // when either reports a change.
                val disposeChanged = impl.h(dispatcher) or impl.h(info)
                var disposeEffect = impl.R()
                if (disposeChanged || disposeEffect === empty) {
                    disposeEffect = t0(8, dispatcher, info)
                    impl.o0(disposeEffect)
                }
                p_2.c(dispatcher, info, disposeEffect as t0, impl)
                impl.p(false)
            } else {
                impl.X()
            }
            val scope = impl.t()
            if (scope != null) {
                // Stores a RadioButtonContent with the same four arguments, and enabled is already
                // replaced by true when it was defaulted.
                scope.d = RadioButtonContent(enabled, onBack, changed, defaults)
            }
        }

        @JvmStatic
        fun createMonitor(
            context: Context,
            mmType: MonitorType?
        ): BundleListener {
            // Only REAL_DATA_MONITOR gets StoreBackend(12). Any other type, including null, gets a
            // ChoreographerRef that holds the FirebaseAnalytics instance for context.
            if (mmType == MonitorType.REAL_DATA_MONITOR) {
                val bundleListener = StoreBackend(12)
                // Failures of SDK setup are printed and swallowed, so the listener is returned
                // whether or not initialisation succeeded.
                try {
                    val working: WorkMode
                    // NetworkConfigManager.mIsTest selects MODE_DEV; otherwise MODE_ONLINE is
                    // used.
                    if (NetworkConfigManager.mIsTest) {
                        working = WorkMode.MODE_DEV
                    } else {
                        working = WorkMode.MODE_ONLINE
                    }
                    AIDataSDK.a(context, working)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                return bundleListener
            }
            val reporter = ChoreographerRef()
            reporter.analytics = FirebaseAnalytics.getInstance(context)
            return reporter
        }

        @JvmStatic
        fun certificateFingerprint(
            bigInteger: BigInteger,
            x500Name: lt.c_2
        ): String {
            // The three arrays are the bytes of bigInteger, x500Name.b and x500Name.a, in that
            // order, and they are passed to org.bouncycastle.util.c_2.e.
            val subject = bigInteger.toByteArray()
            val issuer: ByteArray = x500Name.b.toByteArray()
            val notAfter: ByteArray = x500Name.a.toByteArray()

            val mdInput: ByteArray = org.bouncycastle.util.c_2.e(subject, issuer, notAfter)
            // mdInput goes to hex.i in full, then a 20-byte array is passed to hex.j. Those 20
            // bytes are what gets formatted.
            val hex = ht.h(256)
            hex.i(0, mdInput.size, mdInput)

            val mdOutput = ByteArray(20)
            hex.j(0, mdOutput.size, mdOutput)

            val sb = StringBuffer()
            // Each byte becomes two characters of c_2.a, indexed by its high and low four bits,
            // with a colon before every byte but the first. Twenty bytes give 40 characters plus
            // 19 colons, 59 in all.
            for (i in mdOutput.indices) {
                if (i > 0) {
                    sb.append(":")
                }
                val high = (mdOutput[i].toInt() ushr 4) and 0x0f
                val digits = org.bouncycastle.util.c_2.a
                sb.append(digits[high])
                sb.append(digits[mdOutput[i].toInt() and 0x0f])
            }

            return sb.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshakeOf(session: SSLSession): bs.d0 {
            // A null cipher suite or protocol is an IllegalStateException. The null-cipher names
            // and the protocol "NONE" are IOExceptions, so callers can tell a broken session from
            // a missing value.
            val cipherSuite = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val suite = bs.p_2.b.i(cipherSuite)
            val protocol = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            // An unverified peer gives an empty certificate list instead of an exception. The
            // local certificates are converted as returned by the session.
            val peerCertificates: List<Certificate> = try {
                session.peerCertificates.toImmutableList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            return bs.d0(
                tlsVersion,
                suite,
                session.localCertificates.toImmutableList(),
                androidx.compose.foundation.pager.b(peerCertificates, 1)
            )
        }

        @JvmStatic
        fun getMapParcelable(
            inputBundle: Bundle,
            key: String
        ): Parcelable? {
            // Both the outer and the nested bundle get this class's class loader before any read,
            // so parcelables of the app's own classes can be unmarshalled.
            val classLoader = Utf8Util::class.java.classLoader
            u_2.i(classLoader)
            inputBundle.classLoader = classLoader
            // Values live in a nested bundle under "map_state", so a missing nested bundle returns
            // null for every key.
            val mapState = inputBundle.getBundle("map_state")
            if (mapState == null) {
                return null
            } else {
                mapState.classLoader = classLoader
                return mapState.getParcelable<Parcelable>(key)
            }
        }

        @JvmStatic
        fun copyMapOptions(inputBundle: Bundle, outputBundle: Bundle) {
            // Three parcelables are copied between the nested "map_state" bundles, and each is
            // copied only when present, so absent keys never create entries in outputBundle.
            val hint = getMapParcelable(inputBundle, "MapOptions")
            if (hint != null) {
                putMapParcelable(outputBundle, "MapOptions", hint)
            }

            val hint2 = getMapParcelable(inputBundle, "StreetViewPanoramaOptions")
            if (hint2 != null) {
                putMapParcelable(outputBundle, "StreetViewPanoramaOptions", hint2)
            }

            val hint3 = getMapParcelable(inputBundle, "camera")
            if (hint3 != null) {
                putMapParcelable(outputBundle, "camera", hint3)
            }

            // The next two keys are plain top-level values and are copied only when the key
            // exists.
            if (inputBundle.containsKey("position")) {
                outputBundle.putString("position", inputBundle.getString("position"))
            }

            if (inputBundle.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                outputBundle.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    inputBundle.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }

        @JvmStatic
        fun putMapParcelable(
            inputBundle: Bundle,
            key: String,
            value: Parcelable
        ) {
            val classLoader = Utf8Util::class.java.classLoader
            u_2.i(classLoader)
            inputBundle.classLoader = classLoader
            // The nested bundle is created when missing and put back every time, so the first
            // write also creates "map_state" in inputBundle.
            val mapState = inputBundle.getBundle("map_state") ?: Bundle()
            mapState.classLoader = classLoader
            mapState.putParcelable(key, value)
            inputBundle.putBundle("map_state", mapState)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // The valid range is 0 until size, so for size 3 only 0, 1 and 2 pass.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size is reported only for a non-negative index, as
                // IllegalArgumentException. A negative index with a negative size gets the
                // negative-index message instead.
                if (size < 0) {
                    val capacity = size.toString().length + 15
                    val text = com.transsion.hubsdk.aosp.trandreamanimation.b.k(
                        size, "negative size: ", StringBuilder(capacity)
                    )
                    throw IllegalArgumentException(text)
                }
                // For example, index 5 with size 3 takes this path. The template and its values
                // are passed to jv.a_2.K to build the message.
                message = jv.a_2.K("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = jv.a_2.K("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Valid when 0 <= start <= end <= size. For size 5, start 2 and end 5 pass, and so
            // does start 5 with end 5.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            jv.a_2.K("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // A negative index is reported before size is looked at, so a negative size throws
            // only when the index is non-negative.
            if (index < 0) {
                return jv.a_2.K("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                val capacity = size.toString().length + 15
                val text = com.transsion.hubsdk.aosp.trandreamanimation.b.k(
                    size, "negative size: ", StringBuilder(capacity)
                )
                throw IllegalArgumentException(text)
            }
            return jv.a_2.K("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun computeHorizontalScrollOffset(
            state: e1_2,
            orientation: d0,
            startChild: View?,
            endChild: View?,
            layoutManager: q0_2,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            // Empty layouts, an empty state or a missing edge child all give 0 rather than a
            // partial estimate.
            if (layoutManager.w() == 0
                || state.b() == 0
                || startChild == null
                || endChild == null
            ) {
                return 0
            }
            val minPosition = Math.min(q0_2.M(startChild), q0_2.M(endChild))
            val maxPosition = Math.max(q0_2.M(startChild), q0_2.M(endChild))
            // Items before the visible ones are counted from the end when reverseLayout is set.
            // For example, state.b() 50 with a maximum M value of 14 gives 50 - 14 - 1 = 35, and
            // the result is clamped at 0.
            val itemsBefore = if (reverseLayout) {
                Math.max(0, state.b() - maxPosition - 1)
            } else {
                Math.max(0, minPosition)
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore
            }
            // The smooth offset assumes equal item sizes. With M values 10 and 14 spanning 500,
            // each item counts as 500 / 5 = 100, so 10 items before give 1000, plus the gap
            // between orientation.m() and the start child's edge, then rounded.
            val laidOutArea = Math.abs(orientation.d(endChild) - orientation.g(startChild))
            val itemRange = Math.abs(q0_2.M(startChild) - q0_2.M(endChild)) + 1
            return Math.round(
                itemsBefore * (laidOutArea.toFloat() / itemRange)
                        + (orientation.m() - orientation.g(startChild))
            )
        }

        @JvmStatic
        fun computeHorizontalScrollRange(
            state: e1_2,
            orientation: d0,
            startChild: View?,
            endChild: View?,
            layoutManager: q0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.w() == 0
                || state.b() == 0
                || startChild == null
                || endChild == null
            ) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                return state.b()
            }
            // With a span of 500 across 5 items and state.b() 50, the range is 500 / 5 * 50 =
            // 5000. The conversion truncates rather than rounds.
            val childSize = (orientation.d(endChild) - orientation.g(startChild)).toFloat()
            val itemsBetweenChildren =
                Math.abs(q0_2.M(startChild) - q0_2.M(endChild)) + 1
            return (childSize / itemsBetweenChildren * state.b()).toInt()
        }

        @JvmStatic
        fun getItemCountBetweenChildren(
            state: e1_2,
            orientation: d0,
            startChild: View?,
            endChild: View?,
            layoutManager: q0_2,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.w() == 0
                || state.b() == 0
                || startChild == null
                || endChild == null
            ) {
                return 0
            }
            // Without smooth scrolling this is the inclusive count: M values 10 and 14 give 5.
            if (!smoothScrollbarEnabled) {
                return Math.abs(q0_2.M(startChild) - q0_2.M(endChild)) + 1
            }
            // With smooth scrolling the span of the two children is returned instead of a count,
            // capped by orientation.n().
            val itemSize = orientation.d(endChild) - orientation.g(startChild)
            return Math.min(orientation.n(), itemSize)
        }

        /**
         * 执行反射调用并检查结果。
         *
         * @param errorMessage 调用失败时输出的日志信息
         * @param block 实际执行的反射代码块，返回 true 表示调用成功
         * @return true 表示反射调用成功，false 表示失败
         */
        @JvmStatic
        inline fun checkReflectionCall(
            errorMessage: String,
            block: () -> Boolean
        ): Boolean {
            // Because the function is inline, block runs in the caller and may return from it
            // directly, which skips the logging. Only the three lookup exceptions are caught, and
            // any other exception from block propagates.
            return try {
                val result = block()
                if (!result) {
                    Log.e("ReflectionGuard", errorMessage)
                }
                result
            } catch (e: ClassNotFoundException) {
                // 类未找到
                Log.e("ReflectionGuard", "ClassNotFound: $errorMessage")
                false
            } catch (e: NoSuchMethodException) {
                // 方法未找到
                Log.e("ReflectionGuard", "NoSuchMethod: $errorMessage")
                false
            } catch (e: NoSuchFieldException) {
                // 字段未找到
                Log.e("ReflectionGuard", "NoSuchField: $errorMessage")
                false
            }
        }

        /**
         * Holds the class looked up by sendUnityMessage. It is set only after a successful
         * Class.forName.
         */
        lateinit var unityPlayer: Class<*>

        @JvmStatic
        fun sendUnityMessage(methodType: String, returnMsg: String) {
            try {
                // If Class.forName throws, the field stays uninitialised and the next call tries
                // the lookup again.
                if (!::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }

                // The method lookup runs on every call, since only the class is cached.
                val sendMessage = unityPlayer.getMethod(
                    "UnitySendMessage",
                    String::class.java,
                    String::class.java,
                    String::class.java
                )

                // The Class object itself is passed as the receiver, followed by a fixed target
                // name, then methodType and returnMsg.
                sendMessage.invoke(
                    unityPlayer,
                    "UnityFacebookSDKPlugin",
                    methodType,
                    returnMsg
                )
            } catch (e: Exception) {
                // Every Exception, including a missing class or method and failures inside the
                // invoked method, is logged here and not rethrown.
                Log.e("ff.e", "Failed to send message to Unity", e)
            }
        }

        // 缓存刷新图标，避免每次都重复构建
        @JvmField
        var refreshIconCache: androidx.compose.ui.graphics.vector.f_2? = null

        /**
         * 获取“刷新箭头”图标（Filled.Refresh），首次调用时构建并缓存。
         */
        @JvmStatic
        fun getRefreshIcon(): androidx.compose.ui.graphics.vector.f_2 {
            // Once the cache is set, every call returns the same instance. Because the field is
            // public, assigning null makes the next call build the icon again.
            refreshIconCache?.let { return it }

            val builder = androidx.compose.ui.graphics.vector.e_2(
                "Filled.Refresh",
                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
            )
            val fill = androidx.compose.ui.graphics.y0_2(androidx.compose.ui.graphics.v_2.b)
            val path = androidx.compose.ui.graphics.vector.g_2()
            path.j(17.65f, 6.35f)
            path.d(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
            path.e(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
            path.k(3.57f, 8.0f, 7.99f, 8.0f)
            path.e(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
            path.g(-2.08f)
            path.e(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
            path.e(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
            path.k(2.69f, -6.0f, 6.0f, -6.0f)
            path.e(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
            path.h(13.0f, 11.0f)
            path.g(7.0f)
            // This node goes straight into path.a, after the g(7.0f) call and before the i(-2.35f,
            // 2.35f) call. path.a is the same list that e_2.d receives with the fill.
            val verticalNode = androidx.compose.ui.graphics.vector.a0_2(4.0f)
            val nodes = path.a
            nodes.add(verticalNode)
            path.i(-2.35f, 2.35f)
            path.c()
            androidx.compose.ui.graphics.vector.e_2.d(builder, nodes, fill)

            // The built icon is stored before it is returned, so later calls skip the whole
            // construction.
            val icon = builder.e()
            refreshIconCache = icon
            return icon
        }
    }
}
