/*
 * Members an optimiser merged into PalmUtils from unrelated classes (advertising id, EXIF bitmap,
 * coil gif source, key encoding, OpenID key fetch, Compose constraints and slot table, text styles,
 * header parameters, 256-bit squaring). Moved out of PalmUtils so the SDK's log helpers compile;
 * they stand on obfuscated and missing names and stay on the staging list.
 */
package app.log

import ads.identity.AdIdServiceProxy
import ads.identity.BlockingServiceConnection
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.compose.foundation.text.g0_2
import androidx.compose.runtime.c1_2
import androidx.compose.ui.text.font.x_2
import androidx.media3.common.ParserException
import app.account.serial.AdvertisingIdInfo
import coil3.decode.o_2
import coil3.gif.c_2
import com.facebook.appevents.cloudbridge.d_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.common.internal.u_2
import com.transsion.hubsdk.aosp.trandreamanimation.b
import constraints.ConstraintsUtil
import descriptor.SerialDescriptor
import descriptor.XmlElementDetector
import element.XmlElementInfo
import encoding.KeyMaterial
import exif.ExifData
import format.StringFormatter
import frames.GifSourceWrapper
import image.ImageSources
import keyinfo.KeyAlgorithm
import keyinfo.PublicKeyData
import parsing.MyOrdersNavigateAction
import parsing.ScrollbarDamper
import privatekey.PrivateKeyData
import sdk.SdkConfig
import slots.SlotCursor
import stream.BufferedInput
import stream.Streams
import style.StyleSpec
import tracking.RefreshTrackingCallback
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.h

/**
 * Holds unrelated static helpers with no state of their own; each method works only on its
 * arguments and on what they reach.
 */
object MergedIntoPalmUtils {
    /**
     * Reads the advertising id and its tracking-limit flag over a bound service. check throws
     * IllegalStateException when the calling thread's looper is the main looper; a thread with no
     * looper has a null myLooper() and passes.
     */
    @JvmStatic
    fun fetchAdvertisingId(
        context: Context
    ): AdvertisingIdInfo {
        val mythreadLooper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        check(mythreadLooper != mainLooper) {
            "Cannot be called from the main thread"
        }
        // The result is unused; getPackageInfo throws NameNotFoundException when that package is
        // missing, which ends the call before any binding.
        context.packageManager.getPackageInfo("com.android.vending", 0)
        val conn = BlockingServiceConnection(6)
        val intent = Intent("com.google.android.gms.ads.identifier.service.START")
        intent.setPackage("com.google.android.gms")
        // Flag 1 is Context.BIND_AUTO_CREATE. A failed bind becomes IOException, and since nothing
        // is bound yet, this check sits outside the try.
        if (!context.bindService(intent, conn, 1)) {
            throw IOException("Google Play connection failed")
        }
        // Once bound, the finally unbinds whether the two remote reads succeed or throw.
        try {
            val binder: IBinder = conn.getService()
            val proxy = AdIdServiceProxy(4)
            proxy.remote = binder
            val id = proxy.getAdvertisingId()
            val limited = proxy.isAdTrackingLimited()
            return AdvertisingIdInfo(id, limited)
        } finally {
            context.unbindService(conn)
        }
    }

    /**
     * Decodes [length] bytes of [data] and rotates the result according to its EXIF orientation.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeOrientedBitmap(
        length: Int,
        data: ByteArray
    ): Bitmap {
        // decodeByteArray reads only the first length bytes and returns null instead of throwing
        // on undecodable data; that null becomes a malformed-container ParserException.
        var bitmap: Bitmap? =
            BitmapFactory.decodeByteArray(data, 0, length, null)
        if (bitmap == null) {
            throw ParserException.createForMalformedContainer(
                "Could not decode image data", IllegalStateException()
            )
        }
        // EXIF is parsed from the whole array, not just length bytes; use closes the stream even
        // if ExifData throws.
        val metadata = ByteArrayInputStream(data).use { input -> ExifData(input) }
        var rotation = 0
        // Orientation 3 or 4 gives 180, 6 or 7 gives 90, and 5 or 8 gives 270; any other value,
        // such as 1, keeps 0. Only a rotation is ever applied.
        when (metadata.getOrientation()) {
            3, 4 -> rotation =
                180

            5, 8 -> rotation =
                270

            6, 7 -> rotation =
                90

            else -> {}
        }
        // createBitmap sizes its output to the rotated bounds, so a 400×300 image rotated by 90
        // comes back 300×400.
        if (rotation != 0) {
            val bitmapWidth: Int = bitmap.width
            val bitmapHeight: Int = bitmap.height

            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmapWidth,
                bitmapHeight,
                matrix,
                false
            )
        }
        return bitmap
    }

    /**
     * Wraps only when gif is true and the buffered input matches c_2.b or c_2.a at offset 0. The
     * wrapped source reads through GifSourceWrapper and keeps the original file system; otherwise
     * the same source comes back.
     */
    @JvmStatic
    fun wrapGifSource(
        source: o_2,
        gif: Boolean
    ): o_2 {
        var source = source
        if (gif) {
            val input: BufferedInput = source.source()
            if (!input.matchesAt(0L, c_2.b) && !input.matchesAt(0L, c_2.a)) {
                return source
            }
            source = ImageSources.create(
                Streams.buffered(GifSourceWrapper(source.source())),
                source.fileSystem
            )
        }
        return source
    }

    /**
     * Unwraps nested RefreshTrackingCallback layers recursively until an XmlElementDetector yields
     * its elementInfo; any other descriptor yields null.
     */
    @JvmStatic
    fun getCertificateOf(s: SerialDescriptor): XmlElementInfo? = when (s) {
        is XmlElementDetector -> s.elementInfo
        is RefreshTrackingCallback -> getCertificateOf(s.wrapped)
        else -> null
    }

    /**
     * Any exception from building or DER-encoding the key is swallowed and returned as null.
     */
    @JvmStatic
    fun encodePrivateKeyInfo(algorithm: KeyAlgorithm, key: KeyMaterial): ByteArray? {
        return try {
            PrivateKeyData(algorithm, key.toPrimitive(), null, null).encode("DER")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * This catch covers a throwing PublicKeyData constructor; encodeDer already turns encoding
     * failures into null.
     */
    @JvmStatic
    fun encodePublicKeyInfo(algorithm: KeyAlgorithm, key: KeyMaterial): ByteArray? {
        return try {
            encodeDer(PublicKeyData(algorithm, key))
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun encodeDer(keyData: PublicKeyData): ByteArray? {
        return try {
            keyData.encode("DER")
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @Throws(MalformedURLException::class)
    fun fetchKeyForKid(kid: String): String? {
        // Touch the SDK config so its class is loaded before use
        SdkConfig.INSTANCE
        val host = h.k(SdkConfig.domain, "www.")
        val url = URL("https", host, "/.well-known/oauth/openid/keys/")
        // The lock, condition and result holder all go to the executor task; result is the only
        // way its answer reaches this thread.
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        val result = Ref.ObjectRef<String?>()
        SdkConfig.getExecutor().execute(g0_2(url, result, kid, lock, condition, 1))
        // await releases the lock while waiting, for at most 5000 ms. Signalled or timed out, the
        // method returns whatever result.element holds then, null if nothing was stored.
        lock.lock()
        try {
            condition.await(5000L, TimeUnit.MILLISECONDS)
        } finally {
            lock.unlock()
        }
        return result.element
    }

    /**
     * Height keeps its range up to 262142 and the width cap shrinks as height grows. The bucket
     * comes from the clamped max height, or from the min height when max is Int.MAX_VALUE, which
     * stays the unbounded marker.
     */
    @JvmStatic
    fun fitWithHeightPriority(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        var widthLimit = 262142
        val coercedMinHeight = Math.min(minHeight, 262142)
        val coercedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
        val heightSize = if (coercedMaxHeight == Int.MAX_VALUE) coercedMinHeight else coercedMaxHeight
        // Under 8191 width stays capped at 262142; under 32767 at 65534; under 65535 at 32766;
        // above that at 8190. So max height 40000 caps a maxWidth of 50000 to 32766.
        if (heightSize >= 8191) {
            if (heightSize < 32767) {
                widthLimit = 65534
            } else if (heightSize < 65535) {
                widthLimit = 32766
            } else {
                if (heightSize >= 262143) {
                    ConstraintsUtil.throwTooLarge(heightSize)
                }
                widthLimit = 8190
            }
        }
        val coercedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
        return ConstraintsUtil.create(Math.min(widthLimit, minWidth), coercedMaxWidth, coercedMinHeight, coercedMaxHeight)
    }

    /**
     * Mirror of fitWithHeightPriority with the axes swapped: maxWidth 1000 leaves height capped at
     * 262142, while maxWidth 70000 caps it at 8190.
     */
    @JvmStatic
    fun fitWithWidthPriority(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        var heightLimit = 262142
        val coercedMinWidth = Math.min(minWidth, 262142)
        val coercedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
        val widthSize = if (coercedMaxWidth == Int.MAX_VALUE) coercedMinWidth else coercedMaxWidth
        if (widthSize >= 8191) {
            if (widthSize < 32767) {
                heightLimit = 65534
            } else if (widthSize < 65535) {
                heightLimit = 32766
            } else {
                if (widthSize >= 262143) {
                    ConstraintsUtil.throwTooLarge(widthSize)
                }
                heightLimit = 8190
            }
        }
        val coercedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
        return ConstraintsUtil.create(coercedMinWidth, coercedMaxWidth, Math.min(heightLimit, minHeight), coercedMaxHeight)
    }

    /**
     * Closes groups until index lies strictly between parent and parentEnd, or until parent and
     * index are both 0. Each pass skips to the group end and ends it, calling applier.k() first
     * when that parent is a node. Nothing else stops the loop.
     */
    @JvmStatic
    fun moveUpTo(cursor: SlotCursor, applier: androidx.compose.runtime.b, index: Int) {
        while (true) {
            val parent = cursor.parent
            if (index > parent && index < cursor.parentEnd || parent == 0 && index == 0) {
                return
            }
            cursor.skipToGroupEnd()
            if (cursor.isNode(cursor.parent)) {
                applier.k()
            }
            cursor.endGroup()
        }
    }

    /**
     * Without an inline style, no ids or an empty array give null; one id gives that global entry
     * itself, null if unknown; several are merged in order into a fresh StyleSpec. An inline style
     * receives every listed global style in order and is returned changed.
     */
    @JvmStatic
    fun resolveStyle(style: StyleSpec?, styleIds: Array<String>?, globalStyles: Map<String, StyleSpec>): StyleSpec? {
        if (style == null) {
            if (styleIds == null) {
                return null
            }
            if (styleIds.size == 1) {
                return globalStyles[styleIds[0]]
            }
            if (styleIds.size > 1) {
                val chained = StyleSpec()
                for (id in styleIds) {
                    chained.merge(globalStyles[id])
                }
                return chained
            }
        } else {
            if (styleIds != null && styleIds.size == 1) {
                style.merge(globalStyles[styleIds[0]])
                return style
            }
            if (styleIds != null && styleIds.size > 1) {
                for (id in styleIds) {
                    style.merge(globalStyles[id])
                }
            }
        }
        return style
    }

    @JvmStatic
    fun substringTrimmed(start: Int, end: Int, text: String): String {
        return text.substring(start, end).trim()
    }

    /**
     * Trims text[start, end) into a key and drops it if empty, as in "a; =x"; the lazy list is
     * created only on the first add.
     */
    @JvmStatic
    fun addParameter(
        parameters: Lazy<MutableList<ScrollbarDamper>>,
        text: String,
        start: Int,
        end: Int,
        value: String
    ) {
        val key = substringTrimmed(start, end, text)

        if (key.isEmpty()) {
            return
        }

        parameters.value.add(ScrollbarDamper(key, value))
    }

    /**
     * Splits comma-separated items, each a value plus ;-separated key=value parameters:
     * "text/html; q=0.8, a" yields ("text/html", [q=0.8]) and ("a", []). An empty string gives an
     * empty list.
     */
    @JvmStatic
    fun parseHeaderValues(headerValue: String): List<MyOrdersNavigateAction> {
        val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<MyOrdersNavigateAction>() }

        var start = 0
        while (start <= headerValue.lastIndex) {
            val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<ScrollbarDamper>() }
            // The first ';' ends the item's own value; later ones only separate parameters.
            var semicolonIndex: Int? = null
            var offset = start

            loop@ while (true) {
                // Reaching the end closes the last item, so "a," gives one item while "a,,b" adds
                // an empty item between the commas.
                if (offset > headerValue.lastIndex) {
                    items.value.add(
                        MyOrdersNavigateAction(
                            substringTrimmed(start, semicolonIndex ?: offset, headerValue),
                            if (parameters.isInitialized()) parameters.value else emptyList()
                        )
                    )
                    break@loop
                }

                when (headerValue[offset]) {
                    ';' -> {
                        if (semicolonIndex == null) {
                            semicolonIndex = offset
                        }

                        // The key runs to '=', ',', ';' or the end; without '=' it gets an empty
                        // value, as "secure" in "a; secure".
                        val keyIndex = ++offset
                        var keyEnd = keyIndex

                        while (true) {
                            if (keyEnd > headerValue.lastIndex) {
                                addParameter(parameters, headerValue, keyIndex, keyEnd, "")
                                break
                            }
                            val c = headerValue[keyEnd]
                            if (c == ',' || c == ';') {
                                addParameter(parameters, headerValue, keyIndex, keyEnd, "")
                                break
                            }
                            if (c != '=') {
                                keyEnd++
                                continue
                            }

                            val valueIndex = keyEnd + 1
                            // first: index to continue from, second: parameter value
                            val parsed: Pair<Int, String> = run parsed@{
                                if (headerValue.length == valueIndex) {
                                    return@parsed Pair(valueIndex, "")
                                }
                                // An unquoted value runs to the next ',' or ';' and is trimmed;
                                // parsing resumes at that separator so the outer loop handles it.
                                if (headerValue[valueIndex] != '"') {
                                    var nonQuotedStringIndex = valueIndex
                                    while (nonQuotedStringIndex <= headerValue.lastIndex) {
                                        val ch = headerValue[nonQuotedStringIndex]
                                        if (ch == ',' || ch == ';') {
                                            return@parsed Pair(
                                                nonQuotedStringIndex,
                                                substringTrimmed(valueIndex, nonQuotedStringIndex, headerValue)
                                            )
                                        }
                                        nonQuotedStringIndex++
                                    }
                                    return@parsed Pair(
                                        nonQuotedStringIndex,
                                        substringTrimmed(valueIndex, nonQuotedStringIndex, headerValue)
                                    )
                                }

                                // Quoted string
                                val parameterValueBuilder = StringBuilder()
                                // One past the opening quote. A '"' closes only when optional
                                // spaces then the end, ';' or ',' follow, so b="x"y" yields x"y.
                                var quoteIndex = keyEnd + 2
                                while (quoteIndex <= headerValue.lastIndex) {
                                    val ch = headerValue[quoteIndex]
                                    if (ch == '"') {
                                        val afterQuote = quoteIndex + 1
                                        var j = afterQuote
                                        while (j < headerValue.length && headerValue[j] == ' ') {
                                            j++
                                        }
                                        if (j == headerValue.length || headerValue[j] == ';' || headerValue[j] == ',') {
                                            return@parsed Pair(afterQuote, parameterValueBuilder.toString())
                                        }
                                    }
                                    // A backslash copies the next character, so b="x\"y" yields
                                    // x"y; a backslash in last position is kept.
                                    if (ch == '\\' && quoteIndex < headerValue.lastIndex) {
                                        parameterValueBuilder.append(headerValue[quoteIndex + 1])
                                        quoteIndex += 2
                                        continue
                                    }
                                    parameterValueBuilder.append(ch)
                                    quoteIndex++
                                }
                                // Without a closing quote the value keeps a leading '"', so b="xy
                                // gives "xy, and parsing resumes at the end.
                                Pair(quoteIndex, "\"" + parameterValueBuilder.toString())
                            }

                            addParameter(parameters, headerValue, keyIndex, keyEnd, parsed.second)
                            offset = parsed.first
                            continue@loop
                        }

                        // Offset stays on the ',', ';' or end the key scan stopped at, so the
                        // outer loop handles it next.
                        offset = keyEnd
                    }

                    ',' -> {
                        items.value.add(
                            MyOrdersNavigateAction(
                                substringTrimmed(start, semicolonIndex ?: offset, headerValue),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        offset++
                        break@loop
                    }

                    else -> {
                        offset++
                    }
                }
            }

            start = offset
        }

        return if (items.isInitialized()) items.value else emptyList()
    }

    // Squares the 128-bit value in x into the 256-bit result
    @JvmStatic
    fun squareShifted(x: IntArray, result: IntArray) {
        // x holds four 32-bit words, least significant first; all eight words of result are
        // overwritten, and result[2..7] serve as scratch before that.
        val x0 = x[0].toLong() and 0xFFFFFFFFL
        // For i = 3, 2, 1 the loop stores x[i]² shifted right one bit into result[2i+1] and
        // result[2i]; the bit shifted out goes into bit 31 of the next lower pair's top word.
        var k = 8
        var delayedCarry = 0
        var i = 3
        while (true) {
            val next = i - 1
            val xi = x[i].toLong() and 0xFFFFFFFFL
            val square = xi * xi
            result[k - 1] = (delayedCarry shl 31) or (square ushr 33).toInt()
            k -= 2
            result[k] = (square ushr 1).toInt()
            delayedCarry = square.toInt()
            if (next <= 0) {
                // x0² is not halved: result[0] takes its low word, so x[0] = 0xFFFFFFFF gives x0²
                // = 0xFFFFFFFE00000001 and result[0] = 1.
                val prod0 = x0 * x0
                result[0] = prod0.toInt()
                val x1 = x[1].toLong() and 0xFFFFFFFFL
                val zz2 = result[2].toLong() and 0xFFFFFFFFL
                val prod1 = x1 * x0 + ((prod0 ushr 33) or ((delayedCarry shl 31).toLong() and 0xFFFFFFFFL))
                val w1 = prod1.toInt()
                // Each word from here is (previous ushr 31) or (this shl 1), a one-bit left shift
                // that doubles the added cross products and restores the halved squares.
                result[1] = ((prod0 ushr 32).toInt() and 1) or (w1 shl 1)
                val x2 = x[2].toLong() and 0xFFFFFFFFL
                val zz3 = result[3].toLong() and 0xFFFFFFFFL
                val zz4 = result[4].toLong() and 0xFFFFFFFFL
                val prod2 = x2 * x0 + (zz2 + (prod1 ushr 32))
                val w2 = prod2.toInt()
                result[2] = (w1 ushr 31) or (w2 shl 1)
                val carry1 = b.c(x2, x1, prod2 ushr 32, zz3)
                val sum4 = zz4 + (carry1 ushr 32)
                val x3 = x[3].toLong() and 0xFFFFFFFFL
                val sum5 = (result[5].toLong() and 0xFFFFFFFFL) + (sum4 ushr 32)
                val sum6 = (result[6].toLong() and 0xFFFFFFFFL) + (sum5 ushr 32)
                val prod3 = x0 * x3 + (carry1 and 0xFFFFFFFFL)
                val w3 = prod3.toInt()
                result[3] = (w2 ushr 31) or (w3 shl 1)
                val carry2 = b.c(x3, x1, prod3 ushr 32, sum4 and 0xFFFFFFFFL)
                val carry3 = b.c(x3, x2, carry2 ushr 32, sum5 and 0xFFFFFFFFL)
                val sum7 = sum6 + (carry3 ushr 32)
                val w4 = carry2.toInt()
                result[4] = (w3 ushr 31) or (w4 shl 1)
                val w5 = (carry3 and 0xFFFFFFFFL).toInt()
                result[5] = (w4 ushr 31) or (w5 shl 1)
                val w6 = sum7.toInt()
                result[6] = (w5 ushr 31) or (w6 shl 1)
                result[7] = (w6 ushr 31) or ((result[7] + (sum7 ushr 32).toInt()) shl 1)
                return
            }
            i = next
        }
    }
}
