/*
 * Combines an abstract base that declares callbacks over TransformationMethod, InputFilter and
 * View values with a companion object of static helpers: byte and hex encoding, a Poly1305 tag,
 * gzip, HTTP cache helpers, multipart form parts, a compressed mesh-record parser, attribute
 * readers and brand-text resolution. Most helpers are stateless. Three fields are shared: a cached
 * icon, an application context and a missing-client-id flag. The brand-text helpers read that flag
 * and context, so updateClientIdFlag should run and appContext should be set before
 * replaceBrandName, getBrandSlug or getBrandIdName are used. The mesh parser walks length-prefixed
 * chunks and passes chosen chunks to a bit-level decoder that rebuilds float arrays from
 * zigzag-coded index deltas.
 */
package coil3.network

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import analytics.GaidProvider
import analytics.Logger
import bits.BitReader
import brand.BrandRegistry
import app.camera.MeshGroup
import device.AppInfo
import drawables.DrawableLoader
import mesh.SubMesh
import pooling.ListenerHolder
import primitives.ByteUtils
import primitives.ParsableBytes
import resources.ColorStateListLoader
import sysprop.SystemPropertyReader
import threading.BlockThread

import com.bumptech.glide.module.GlideModule
import com.google.android.gms.internal.auth.zzef
import com.google.common.reflect.x_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.transsion.security.api.hap.StoreManagerLite
import com.transsion.tecnospot.R

import hyperion.hap.IStoreManager

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormPart
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.PartData
import io.ktor.http.escapeIfNeeded

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.Inflater

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.min

import kotlinx.io.Buffer
import kotlinx.io.Source

import okhttp3.Headers
import okhttp3.HttpUrl
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses must implement the abstract members. The open callbacks do nothing and the two
 * getters return 0 unless overridden. Every static helper lives in the companion object, so
 * callers reach it through the class name without an instance.
 */
abstract class NetworkUtils {

    abstract fun setStyleId(styleId: Int)

    abstract fun wrapTransformationMethod(
        method: TransformationMethod?
    ): TransformationMethod

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setSingleLineMode(singleLine: Boolean)

    abstract fun setEnabledState(enabled: Boolean)

    /**
     * The default is a no-op, so a subclass overrides only the callbacks it needs; the three
     * callbacks below behave the same way.
     */
    open fun onStateChanged(state: Int) {}

    open fun onIndexChanged(index: Int, pageSize: Int) {}

    open fun onViewAttached(view: View, param: Int) {}

    open fun onViewScrolled(view: View, dx: Int, dy: Int) {}

    /**
     * Returns 0 when not overridden, as getDefaultCount does.
     */
    open fun getDefaultOffset(view: View): Int = 0

    open fun getDefaultCount(): Int = 0

    abstract fun isTransformationEnabled(): Boolean

    abstract fun getScrollRange(coordinate: Int, view: View): Int

    abstract fun getScrollOffset(coordinate: Int, view: View): Int

    abstract fun setViewTranslation(view: View, direction: Float, distance: Float)

    abstract fun isViewAtPosition(index: Int, view: View): Boolean

    companion object {

        /**
         * Holds exactly four entries. replaceBrandName walks indices 0 until 4, so that loop bound
         * is tied to this array's size.
         */
        val brandIdNames =
            arrayOf(
                "TECNO ID",
                "itel ID",
                "Infinix ID",
                "VIMOQ ID"
            )

        /**
         * Written only by updateClientIdFlag and read by replaceBrandName and getBrandSlug. It
         * stays false until that method has run.
         */
        var clientIdMissing = false

        /**
         * The caller must assign this. While it is null, replaceBrandName and getBrandIdName skip
         * their string-resource fallback.
         */
        var appContext: Context? = null

        /**
         * Set on the first getPersonIcon call and returned unchanged by later calls.
         */
        var cachedPersonIcon: ImageVector? = null

        /**
         * Draws a 24 by 24 person glyph in black. The head is a circle of radius 4 centred at (12,
         * 8), and the shoulders shape spans x 4 to 20 and y 14 to 20.
         */
        fun getPersonIcon(): ImageVector {
            cachedPersonIcon?.let { return it }
            val builder = ImageVector.Builder(
                name = "Filled.Person",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // The path starts at the bottom of the head. The first curve reaches (16, 8), and the
            // three reflective curves pass through (12, 4) and (8, 8) and return to (12, 12),
            // which closes the circle.
            path.moveTo(12.0f, 12.0f)
            path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
            path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
            path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
            path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
            path.close()
            // The body starts 2 units below the head and curves out to (4, 18). It then drops to y
            // 20, runs 16 units right to x 20, rises to y 18 and curves back to (12, 14).
            path.moveTo(12.0f, 14.0f)
            path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(-2.0f)
            path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            val icon = builder.build()
            cachedPersonIcon = icon
            return icon
        }

        /**
         * Attaches one ListenerHolder per view under a fixed tag id the first time it is asked
         * for. Later calls for the same view return that same holder until the tag is overwritten.
         */
        fun getPoolingContainerListenerHolder(view: View): ListenerHolder {
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
            if (holder == null) {
                holder = ListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        /**
         * Composes content inside a Box that takes the given modifier. The Box sits under a
         * CompositionLocalProvider whose provided value is compositionLocal.a applied to the
         * remembered context-menu state.
         */
        @Composable
        fun ContextMenuHost(
            modifier: Modifier,
            compositionLocal: n1_2,
            content: @Composable () -> Unit,
        ) {
            val menuState = remember { mutableStateOf<Any?>(null) }
            val contextMenuState =
                rememberContextMenuState(androidx.compose.foundation.text.contextmenu.internal.l_2.a)
            CompositionLocalProvider(compositionLocal.a(contextMenuState)) {
                Box(modifier) {
                    content()
                }
            }
        }

        @Composable
        fun rememberContextMenuState(
            primaryAction: androidx.compose.runtime.internal.a_2
        ): c_2 {
            // Keyed on primaryAction, so a new c_2 is built only when that argument changes;
            // otherwise the same instance survives recomposition.
            val cms = remember(primaryAction) { c_2(primaryAction) }
            DisposableEffect(cms) {
                onDispose { }
            }
            return cms
        }

        /**
         * Writes the low 32 bits of j into bArr at offsets i to i+3, lowest byte first, and drops
         * any higher bits. For j = 0x01020304 the bytes are 04 03 02 01. The array must have room
         * up to index i+3.
         */
        fun writeUnsignedInt32LE(i: Int, j: Long, bArr: ByteArray) {
            var j10 = j
            for (i2 in 0..3) {
                bArr[i + i2] = (j10 and 255).toByte()
                j10 = j10 shr 8
            }
        }

        /**
         * Reverses writeUnsignedInt32LE by combining four bytes, lowest first, into a Long in
         * 0..4294967295. Each byte is masked with 255, so a byte of -1 adds 0xFF rather than sign
         * bits.
         */
        fun readUnsignedInt32LE(i: Int, bArr: ByteArray): Long {
            return ((bArr[i + 3].toLong() and 255) shl 24) or
                    ((bArr[i + 2].toLong() and 255) shl 16) or
                    ((bArr[i + 1].toLong() and 255) shl 8) or
                    ((bArr[i].toLong() and 255))
        }

        /**
         * Extracts a 5-bit field. Value 864 (binary 1101100000) with shift 5 gives 27.
         */
        fun shiftAndMask5(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1f
        }

        /**
         * Compares the configuration's font scale with 1.3, so a scale of exactly 1.3 counts as
         * large.
         */
        fun isLargeFontScale(context : Context): Boolean {
            val fontScale = context.getResources().getConfiguration().fontScale
            return fontScale >= 1.3f
        }

        /**
         * From API 28 the handler comes from androidx.core.widget.i_2.a. Below that, the hidden
         * three-argument constructor is called by reflection with its boolean set to true, which
         * makes messages asynchronous.
         */
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return androidx.core.widget.i_2.a(looper)
            }
            try {
                // Asynchronous Handler(Looper, Callback, boolean) is hidden before API 28
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // InvocationTargetException is caught before ReflectiveOperationException because
                // it is a subclass of it. The constructor's own failure is rethrown as is when it
                // is unchecked, and wrapped in RuntimeException otherwise.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            } catch (e: ReflectiveOperationException) {
                // Any other reflection failure, such as the constructor being absent, falls back
                // to an ordinary synchronous Handler instead of throwing.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            }
        }

        /**
         * Creates the coroutine but does not start it. Resuming the returned continuation with
         * Unit runs block with receiver, and no dispatcher takes part unless interceptContinuation
         * is applied.
         */
        fun createUninterceptedCoroutine(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * Wraps the continuation with its context's ContinuationInterceptor, such as a dispatcher,
         * so that resumes go through it. With no interceptor in the context, the same continuation
         * comes back.
         */
        fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
            return continuation.intercepted()
        }

        /**
         * Collects the comma-separated names from every Vary header into a sorted,
         * case-insensitive set. Headers "Vary: Accept-Encoding, Cookie" and "Vary:
         * accept-encoding" give {Accept-Encoding, Cookie}. With no Vary header the result is an
         * empty set.
         */
        fun parseVaryHeaders(headers: Headers): Set<String> {
            var result: MutableSet<String>? = null
            for (i in 0 until headers.size) {
                if (!"Vary".equals(headers.name(i), ignoreCase = true)) continue
                val value = headers.value(i)
                if (result == null) {
                    // The set is created only when the first Vary header appears, so the common
                    // case with no Vary header allocates nothing.
                    result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                }

                for (varyField in value.split(',')) {
                    result.add(varyField.trim())
                }
            }
            return result ?: emptySet()
        }

        /**
         * Hashes the URL's string form with MD5 and returns it as 32 lowercase hex characters, so
         * equal URL strings map to the same key.
         */
        fun cacheKey(url: HttpUrl): String {
            return url.toString().encodeUtf8().md5().hex()
        }

        /**
         * Reads one non-negative decimal int that must fill its whole line; "42\n" yields 42.
         * Lines such as "42x" or "-1", or a value above 2147483647, raise IOException.
         * NumberFormatException from parsing is also turned into IOException.
         */
        fun readInt(source: BufferedSource): Int {
            try {
                val buffer = source.buffer
                // Requires at least one byte and throws EOFException on an empty source.
                source.require(1L)
                var pos = 0L
                // The scan only checks that the first byte is a digit or a leading '-'. It stops
                // at the first other byte or when no more bytes can be buffered, and leaves the
                // actual parsing to readDecimalLong.
                while (true) {
                    val next = pos + 1L
                    if (!source.request(next)) {
                        break
                    }
                    val b = buffer[pos].toInt()
                    // Digits, or a leading minus sign
                    if (b >= 48 && b <= 57 || pos == 0L && b == 45) {
                        pos = next
                        continue
                    }
                    if (pos == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x" + b.toString(16))
                    }
                    break
                }
                val result = buffer.readDecimalLong()
                // The text after the number, up to the newline, must be empty. readUtf8LineStrict
                // throws EOFException if no newline arrives.
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                // The message joins the parsed value and the leftover text, so input "42x" is
                // reported as "42x".
                if (result < 0L || result > 2147483647L || line.length > 0) {
                    throw IOException("expected an int but was \"" + result + line + "\"")
                }
                return result.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        /**
         * Uses the global device_name setting first. An empty value or the generic "Android" falls
         * back to Build.MODEL, and "unknown" is returned if that is also empty. Failures while
         * reading the setting are ignored.
         */
        fun Context.getDeviceName(): String {
            var deviceName: String? = null
            try {
                deviceName = Settings.Global.getString(this.contentResolver, "device_name")
            } catch (e: Exception) {
            }
            if (TextUtils.isEmpty(deviceName) || TextUtils.equals(deviceName, "Android")) {
                deviceName = Build.MODEL
            }
            return if (TextUtils.isEmpty(deviceName)) "unknown" else deviceName!!
        }

        /**
         * The first byte must be 0; the next 7 bytes are skipped, then a 4-byte tag is read. One
         * tag means the rest is raw-deflate data, another means it is stored as is, and any other
         * tag gives null. The payload is walked as length-prefixed chunks, and only one chunk id
         * goes to parseBaseRecord. Any malformed chunk or record makes the whole result null, not
         * a partial list.
         */
        fun parseCompressedRecords(input: ParsableBytes): ArrayList<MeshGroup>? {
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)
            val compressedFormat = input.readInt()
            var records: ParsableBytes? = null
            if (compressedFormat == 1684433976) {
                records = inflateRecords(input)
            }
            else if (compressedFormat == 1918990112) {
                records = input
            }
            if (records == null) {
                return null
            }

            val baseRecords = ArrayList<MeshGroup>()
            // chunkStart is taken before the length field is read, so each stored length covers
            // the length and id fields as well as the body.
            var chunkStart = records.position
            val end = records.limit
            while (chunkStart < end) {
                val chunkLength = records.readInt()
                val chunkEnd = chunkStart + chunkLength
                // A zero or negative length, or one that runs past the limit, rejects the whole
                // input. This check also makes the loop advance on every pass.
                if (chunkEnd <= chunkStart || chunkEnd > end) return null
                val chunkId = records.readInt()
                if (chunkId == 1835365224) {
                    val record = parseBaseRecord(records) ?: return null
                    baseRecords.add(record)
                }
                // Seeks to the recorded chunk end instead of relying on the read position, because
                // parseBaseRecord decodes through a separate bit reader.
                records.setPosition(chunkEnd)
                chunkStart = chunkEnd
            }
            return baseRecords
        }

        /**
         * Inflater(true) expects raw deflate data with no zlib header. The inflater is ended in
         * finally, so its native memory is released whether ByteUtils.inflate throws, fails or
         * succeeds.
         */
        private fun inflateRecords(input: ParsableBytes): ParsableBytes? {
            val output = ParsableBytes()
            val inflater = Inflater(true)
            try {
                if (!ByteUtils.inflate(input, output, inflater)) return null
            } finally {
                inflater.end()
            }
            return output
        }

        /**
         * Decodes one record in three parts: a table of float points, then meshCount entries that
         * each look up five points, then a list of SubMesh values that copy mesh entries. Limits
         * of 10000 points, 32000 meshes and 128000 fragments per SubMesh bound the allocations.
         * Any index out of range returns null.
         */
        private fun parseBaseRecord(records: ParsableBytes): MeshGroup? {
            val pointCount = records.readInt()
            if (pointCount > 10000) return null
            // Each float is read as its raw int bit pattern and converted with Float.fromBits.
            val points = FloatArray(pointCount) { Float.fromBits(records.readInt()) }
            val meshCount = records.readInt()
            if (meshCount > 32000) return null
            val log2 = ln(2.0)
            // Each index code is ceil(log2(2 * pointCount)) bits wide, enough for a zigzag delta
            // of either sign. For 100 points, ln(200)/ln(2) is about 7.64, so codes are 8 bits.
            val kdStack = ceil(ln(pointCount * 2.0) / log2).toInt()
            val data = records.data
            val pointBits = BitReader(data.size, data)
            // The bit reader is built over records.data and positioned at records.position times
            // 8, which is where the float table ended.
            pointBits.setPosition(records.position * 8)
            val meshes = FloatArray(meshCount * 5)
            // Holds the last index decoded in each of the five slots, so the deltas of each slot
            // build up independently, starting from 0.
            val currentIndices = IntArray(5)
            pointBits.run {
                var currentKdStack = 0
                // A return null inside these inline lambdas exits parseBaseRecord itself, not just
                // the lambda.
                repeat(meshCount) {
                    repeat(5) {
                        // Zigzag-decoded delta to the previous index
                        val v = readBits(kdStack)
                        // Zigzag decoding maps v = 4 to +2, v = 3 to -2 and v = 1 to -1. The delta
                        // is added to the slot's previous index, so a previous index of 10 with v
                        // = 3 gives 8.
                        val index = ((v shr 1) xor -(v and 1)) + currentIndices[it]
                        if (index >= pointCount || index < 0) {
                            return null
                        }
                        meshes[currentKdStack++] = points[index]
                        currentIndices[it] = index
                    }
                }
            }
            // Rounds up to the next byte boundary: bit 13 becomes 16, and bit 16 stays at 16.
            pointBits.setPosition((pointBits.getPosition() + 7) and 7.inv())
            // A 32-bit count gives the number of SubMesh entries that follow.
            val points2D = arrayOfNulls<SubMesh>(pointBits.readBits(32))
            pointBits.run {
                repeat(points2D.size) {
                    val pointCount2D = readBits(8)
                    val quantBits = readBits(8)
                    val fragCount = readBits(32)
                    if (fragCount > 128000) return null
                    // Fragment codes index the mesh table, so each is ceil(log2(2 * meshCount))
                    // bits wide; 1000 meshes give 11 bits.
                    val kdStack2 = ceil(ln(meshCount * 2.0) / log2).toInt()
                    // The running vertex index restarts at 0 for each SubMesh and adds up the
                    // zigzag deltas across that SubMesh's fragments.
                    var vertexIndex = 0
                    val indexes = FloatArray(fragCount * 3)
                    val vertexPoints = FloatArray(fragCount * 2)
                    for (i in 0 until fragCount) {
                        val v = readBits(kdStack2)
                        vertexIndex += (v shr 1) xor -(v and 1)
                        if (vertexIndex < 0 || vertexIndex >= meshCount) return null
                        // Each mesh entry is five floats: the first three go into indexes and the
                        // last two into vertexPoints.
                        indexes[i * 3] = meshes[5 * vertexIndex]
                        indexes[i * 3 + 1] = meshes[5 * vertexIndex + 1]
                        indexes[i * 3 + 2] = meshes[5 * vertexIndex + 2]
                        vertexPoints[i * 2] = meshes[5 * vertexIndex + 3]
                        vertexPoints[i * 2 + 1] = meshes[5 * vertexIndex + 4]
                    }
                    points2D[it] =
                            SubMesh(indexes, vertexPoints, pointCount2D, quantBits)
                }
            }
            // The loop above filled every slot, so requireNoNulls here only narrows the type.
            return MeshGroup(points2D.requireNoNulls())
        }

        /**
         * Compresses the bytes to gzip format. If anything throws, the stack trace is logged and
         * null is returned. The gzip stream is closed before the buffer is read, because closing
         * writes the remaining deflate output and the trailer.
         */
        fun gzip(from: ByteArray): ByteArray? {
            val outputStream: java.io.ByteArrayOutputStream = ByteArrayOutputStream()
            try {
                val gzipOutputStream = GZIPOutputStream(outputStream)
                gzipOutputStream.write(from)
                gzipOutputStream.close()
                val compressed = outputStream.toByteArray()
                outputStream.close()
                outputStream.reset()
                return compressed
            } catch (e: Exception) {
                Logger.log(Log.getStackTraceString(e))
            }
            return null
        }

        /**
         * Decompresses gzip data in 1 KB reads until the stream ends. Null or empty input returns
         * null without any attempt. Input that is not valid gzip, or a truncated stream, is logged
         * and also gives null.
         */
        fun gunzip(compressed: ByteArray?): ByteArray? {
            if (compressed == null || compressed.isEmpty()) return null
            val outputStream: java.io.ByteArrayOutputStream = ByteArrayOutputStream()
            var gzipIn: GZIPInputStream? = null
            try {
                gzipIn = GZIPInputStream(ByteArrayInputStream(compressed))
                val buf = ByteArray(1024)
                var read: Int
                while (gzipIn.read(buf).also { read = it } >= 0) {
                    outputStream.write(buf, 0, read)
                }
                return outputStream.toByteArray()
            } catch (e: Exception) {
                Logger.log(Log.getStackTraceString(e))
            } finally {
                // Both streams are closed here whether or not decompression worked; errors while
                // closing are only logged.
                try {
                    outputStream.close()
                    gzipIn?.close()
                } catch (e: Exception) {
                    Logger.log(Log.getStackTraceString(e))
                }
            }
            return null
        }

        /**
         * Builds one PartData per FormPart, in argument order. Each part gets a
         * Content-Disposition header with the key, escaped when needed, followed by the part's own
         * headers. Strings, numbers and booleans become text items; byte arrays, Sources and
         * ChannelProviders become binary items. Any other value throws IllegalStateException.
         */
        fun formData(vararg values: FormPart<*>): ArrayList<PartData> {
            val list = ArrayList<PartData>()
            for (part in values) {
                val key = part.key
                val value = part.value
                val headers = part.headers
                val partHeaders = HeadersBuilder()
                partHeaders.append("Content-Disposition", "form-data; name=" + key.escapeIfNeeded())
                partHeaders.appendAll(headers)
                val partData: PartData = when (value) {
                    is String ->
                        PartData.FormItem(value, {}, partHeaders.build())

                    is Number ->
                        PartData.FormItem(value.toString(), {}, partHeaders.build())

                    is Boolean ->
                        PartData.FormItem(value.toString(), {}, partHeaders.build())

                    is ByteArray -> {
                        // The array's size is known, so Content-Length is set. Each call of the
                        // provider wraps the bytes in a new Buffer, so the body can be read more
                        // than once.
                        partHeaders.append("Content-Length", value.size.toString())
                        PartData.BinaryItem({ Buffer().apply { write(value) } }, {}, partHeaders.build())
                    }

                    is Source -> {
                        // Only a Buffer has a known size, so other Sources are sent without
                        // Content-Length. The provider returns peek(), so each read sees the data
                        // without consuming the Source, and the dispose callback closes it.
                        if (value is Buffer) {
                            partHeaders.append("Content-Length", value.size.toString())
                        }
                        PartData.BinaryItem({ value.peek() }, { value.close() }, partHeaders.build())
                    }

                    is ChannelProvider -> {
                        // size!! throws NullPointerException when the provider declares no size.
                        partHeaders.append("Content-Length", value.size!!.toString())
                        PartData.BinaryChannelItem(value.block, partHeaders.build())
                    }

                    else -> throw IllegalStateException("Unknown form content type: $value")
                }
                list.add(partData)
            }
            return list
        }

        /**
         * Parses pairs of hex digits into bytes: "1F" gives 31, and "ff" gives -1 as a signed
         * byte. An empty string returns null, and a non-hex character throws
         * NumberFormatException. The result has hexString.length / 2 bytes.
         */
        fun hexToBytes(hexString: String): ByteArray? {
            if (hexString.length < 1) return null
            val baKeyword = ByteArray(hexString.length / 2)
            for (i in baKeyword.indices) {
                baKeyword[i] = ((hexString.substring(2 * i, 2 * i + 1).toInt(16)) * 16 +
                        hexString.substring(2 * i + 1, 2 * i + 2).toInt(16)).toByte()
            }
            return baKeyword
        }

        /**
         * Packs the raw bits of x into the high 32 bits and those of y into the low 32 bits. y is
         * masked because its sign extension would overwrite x. x needs no mask, since the shift
         * pushes its extension out. For x = 1f and y = -1f the result is 0x3F800000BF800000.
         */
        fun packFloatPair(x: Float, y: Float): Long {
            val xi = java.lang.Float.floatToRawIntBits(x).toLong()
            val yi = java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFF
            return yi or (xi shl 32)
        }

        /**
         * Computes a 16-byte Poly1305 tag. The first 16 key bytes give r, which is clamped, and
         * the last 16 give s. The accumulator h is kept as five 26-bit limbs, and for each 16-byte
         * block h becomes (h + block) * r modulo 2^130 - 5. At the end, h + s modulo 2^128 is
         * written little-endian. An empty message leaves h at 0, so the tag equals s.
         */
        fun computePoly1305(key: ByteArray, message: ByteArray): ByteArray {

            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }

            // Extract r and clamp it
            val r0 = readUnsignedInt32LE(0, key) and 0x3ffffff
            // Each limb is a 26-bit window of r. Byte offsets 3, 6, 9 and 12 with shifts 2, 4, 6
            // and 8 start at bits 26, 52, 78 and 104. The masks also clear the bits that Poly1305
            // clamping requires to be zero.
            val r1 = (readUnsignedInt32LE(3, key) shr 2) and 0x3ffff03
            val r2 = (readUnsignedInt32LE(6, key) shr 4) and 0x3ffc0ff
            val r3 = (readUnsignedInt32LE(9, key) shr 6) and 0x3f03fff
            val r4 = (readUnsignedInt32LE(12, key) shr 8) and 0xfffff

            // Calculate r1..r4 multiplied by 5
            val r1x5 = r1 * 5L
            // 2^130 equals 5 modulo 2^130 - 5, so any part of a product above limb 4 folds back
            // multiplied by 5. Multiplying r1 to r4 by 5 in advance serves that fold.
            val r2x5 = r2 * 5L
            val r3x5 = r3 * 5L
            val r4x5 = r4 * 5L

            // Result limbs
            var finalH0 = 0L
            var finalH1 = 0L
            var finalH2 = 0L
            var finalH3 = 0L
            var finalH4 = 0L

            // Block buffer
            val messageBytes = ByteArray(17)
            var i = 0
            while (i < message.size) {
                val next = min(16, message.size - i)
                System.arraycopy(message, i, messageBytes, 0, next)

                // The buffer has one extra byte for the 0x01 marker placed right after the data.
                // For a full block the marker is byte 16, which adds 2^128. For a 5-byte tail it
                // is byte 5, which adds 2^40, and the bytes after it are zeroed so no data from
                // the previous block remains.
                messageBytes[next] = 0x01
                if (next != 16) {
                    messageBytes.fill(0, next + 1, 17)
                }

                // h += m
                val h0 = finalH0 + (readUnsignedInt32LE(0, messageBytes) and 0x3ffffff)
                // The message limbs use the same 26-bit windows as r, but with the full 26-bit
                // mask.
                val h1 = finalH1 + ((readUnsignedInt32LE(3, messageBytes) shr 2) and 0x3ffffff)
                val h2 = finalH2 + ((readUnsignedInt32LE(6, messageBytes) shr 4) and 0x3ffffff)
                val h3 = finalH3 + ((readUnsignedInt32LE(9, messageBytes) shr 6) and 0x3ffffff)
                // Limb 4 takes bits 104 to 127, plus byte 16 shifted left by 24, which puts the
                // full-block marker at bit 128.
                val h4 = finalH4 + (((readUnsignedInt32LE(12, messageBytes) shr 8) and 0x3ffffff) or
                        (messageBytes[16].toInt() shl 24).toLong())

                // h *= r
                val d0 = h4 * r1x5 + h3 * r2x5 + h2 * r3x5 + h1 * r4x5 + h0 * r0
                // The limbs are multiplied in columns, and each column passes its excess above 26
                // bits on to the next one.
                val d1 = h4 * r2x5 + h3 * r3x5 + h2 * r4x5 + h1 * r0 + h0 * r1 + (d0 shr 26)
                val d2 = h4 * r3x5 + h3 * r4x5 + h2 * r0 + h1 * r1 + h0 * r2 + (d1 shr 26)
                val d3 = h4 * r4x5 + h3 * r0 + h2 * r1 + h1 * r2 + h0 * r3 + (d2 shr 26)
                val d4 = h4 * r0 + h3 * r1 + h2 * r2 + h1 * r3 + h0 * r4 + (d3 shr 26)

                finalH4 = d4 and 0x3ffffff
                // The carry out of limb 4 wraps around into limb 0 multiplied by 5, and the carry
                // from that sum moves on to limb 1.
                val c = (d4 shr 26) * 5 + (d0 and 0x3ffffff)
                i += 16
                finalH2 = d2 and 0x3ffffff
                finalH3 = d3 and 0x3ffffff
                finalH0 = c and 0x3ffffff
                finalH1 = (d1 and 0x3ffffff) + (c shr 26)
            }

            // Carry propagation
            val c2 = finalH2 + (finalH1 shr 26)
            // One more carry pass after the last block brings h near fully reduced form before it
            // is compared with p.
            val h2 = c2 and 0x3ffffff
            val c3 = finalH3 + (c2 shr 26)
            val h3 = c3 and 0x3ffffff
            val c4 = finalH4 + (c3 shr 26)
            val h4 = c4 and 0x3ffffff
            val c0 = (c4 shr 26) * 5 + finalH0
            val h0 = c0 and 0x3ffffff
            val h1 = (finalH1 and 0x3ffffff) + (c0 shr 26)

            // Compute h + -p
            val g0 = h0 + 5
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            // g = h + 5 - 2^130, which is h - p; subtracting 67108864 (2^26) from the top limb
            // removes the 2^130.
            val g4 = h4 + (g3 shr 26) - 67108864L

            // Negative if h < p: keep h, else take h - p
            val c = g4 shr 63
            // c is all ones when g4 is negative, meaning h < p, and zero otherwise. The masks then
            // pick h or h - p without a branch.
            val mask = c.inv()
            val f0 = (h0 and c) or (g0 and 0x3ffffff and mask)
            val f1 = (h1 and c) or (g1 and 0x3ffffff and mask)
            val f2 = (h2 and c) or (g2 and 0x3ffffff and mask)
            val f3 = (h3 and c) or (g3 and 0x3ffffff and mask)
            val f4 = (h4 and c) or (g4 and mask)

            // Finally add s
            val d0 = readUnsignedInt32LE(16, key) + ((f0 or (f1 shl 26)) and 0xffffffffL)
            // The five 26-bit limbs are repacked into four 32-bit words, and s is added with
            // carries passed from word to word.
            val d1 = readUnsignedInt32LE(20, key) + (((f1 shr 6) or (f2 shl 20)) and 0xffffffffL) + (d0 shr 32)
            val d2 = readUnsignedInt32LE(24, key) + (((f2 shr 12) or (f3 shl 14)) and 0xffffffffL) + (d1 shr 32)
            // The carry out of the last word is dropped, which performs the reduction modulo
            // 2^128.
            val d3 = (readUnsignedInt32LE(28, key) + (((f3 shr 18) or (f4 shl 8)) and 0xffffffffL) + (d2 shr 32)) and 0xffffffffL

            // Produce result
            val secondPart = ByteArray(16)
            writeUnsignedInt32LE(0, d0 and 0xffffffffL, secondPart)
            writeUnsignedInt32LE(4, d1 and 0xffffffffL, secondPart)
            writeUnsignedInt32LE(8, d2 and 0xffffffffL, secondPart)
            writeUnsignedInt32LE(12, d3, secondPart)

            return secondPart
        }

        /**
         * Compute the SHA-256 Hash
         */
        fun sha256(plainText: ByteArray?): ByteArray? {
            // Null input returns null. Any failure while getting or running the digest is printed
            // and also returns null, so callers must handle null even for non-null input.
            return if (plainText == null) null else try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.reset()
                digest.update(plainText)
                digest.digest()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Escapes bell, backspace, tab, newline, vertical tab, form feed, carriage return, both
         * quote marks and backslash with C-style sequences. Printable ASCII passes through
         * unchanged, and every other byte goes to appendOctet.
         */
        fun ByteString.escapeProtoBytes(): String {
            val sb = StringBuilder(this.size())
            for (i in 0 until this.size()) {
                // toInt sign-extends, so bytes 0x80 to 0xFF arrive as negative values and take
                // appendOctet's branch for values below 0x20.
                val b = this.byteAt(i).toInt()
                when (b) {
                    0x07 -> sb.append("\\a")
                    0x08 -> sb.append("\\b")
                    0x09 -> sb.append("\\t")
                    0x0A -> sb.append("\\n")
                    0x0B -> sb.append("\\v")
                    0x0C -> sb.append("\\f")
                    0x0D -> sb.append("\\r")
                    0x22 -> sb.append("\\\"")
                    0x27 -> sb.append("\\'")
                    0x5C -> sb.append("\\\\")
                    else -> sb.appendOctet((b))
                }
            }

            return sb.toString()
        }

        /**
         * Applies the same escaping as escapeProtoBytes, walking offsets 0 until zzd() and reading
         * each byte with zza(offset).
         */
        fun zzef.escapeRawBytes(): String {
            val sb = StringBuilder(this.zzd())
            for (offset in 0 until this.zzd()) {
                val b = this.zza(offset).toInt()
                when (b) {
                    0x07 -> sb.append("\\a")
                    0x08 -> sb.append("\\b")
                    0x09 -> sb.append("\\t")
                    0x0A -> sb.append("\\n")
                    0x0B -> sb.append("\\v")
                    0x0C -> sb.append("\\f")
                    0x0D -> sb.append("\\r")
                    0x22 -> sb.append("\\\"")
                    0x27 -> sb.append("\\'")
                    0x5C -> sb.append("\\\\")
                    else -> sb.appendOctet((b))
                }
            }

            return sb.toString()
        }

        /**
         * Values outside 0x20..0x7E become a backslash and three octal digits from bits 6-7, 3-5
         * and 0-2. 0x01 gives \001, and -1 (0xFF) gives \377. Other values are appended as the
         * character itself.
         */
        private fun StringBuilder.appendOctet(b: Int) {
            if (b < 0x20 || b > 0x7E) {
                this.append('\\')
                this.append('0' + (b ushr 6 and 0x3))
                this.append('0' + (b ushr 3 and 0x7))
                this.append('0' + (b and 0x7))

            } else {

                this.append(b.toChar())
            }
        }

        /**
         * Copies the receiver's entries into j and changes j; nothing happens when either side is
         * null. Plain keys overwrite j's value. A key containing "&" is copied if j lacks it. If j
         * has it, a key ending in "&add" is summed as longs (3 plus "4" gives 7), one ending in
         * "&append" gathers both values into a JSONArray, and any other "&" key keeps j's value.
         */
        @Throws(JSONException::class)
        fun JSONObject?.mergeJson(j: JSONObject?) {
            this?.let { obj1 ->
                j?.let { obj2 ->
                    obj1.keys().forEach { key ->
                        val cv = obj1.get(key)
                        if (key.contains("&")) {
                            if (!obj2.has(key)) {
                                obj2.put(key, cv)
                            } else {
                                if (key.endsWith("&add")) {
                                    // getLong throws JSONException when j's current value is not
                                    // numeric, and toLong throws NumberFormatException when the
                                    // incoming value is not.
                                    val oldValue = obj2.getLong(key)
                                    obj2.put(key, oldValue + cv.toString().toLong())
                                } else if (key.endsWith("&append")) {
                                    var oldValue = obj2.get(key)
                                    // An existing array is appended to in place; a single value
                                    // becomes the two-element array [old, new].
                                    if (oldValue is JSONArray) {
                                        oldValue.put(cv)
                                    } else {
                                        oldValue = JSONArray().put(oldValue).put(cv)
                                    }
                                    obj2.put(key, oldValue)
                                }
                            }
                        } else {
                            obj2.put(key, cv)
                        }
                    }
                }
            }
        }

        /**
         * Converts dp to pixels using the system display metrics and truncates toward zero: 10 dp
         * at density 2.75 is 27.5, returned as 27.
         */
        fun Int.dpToPx(): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        fun getDefaultBrandId() : String {
            var defaultBrandId = "Palm ID"
            if (TextUtils.isEmpty(defaultBrandId)) {
                val brandName = getBrandName()
                if (!TextUtils.isEmpty(brandName)) {
                    defaultBrandId = "$brandName ID"
                }
            }
            if (TextUtils.isEmpty(defaultBrandId)) {
                defaultBrandId = "Palm ID"
            }
            return defaultBrandId
        }

        /** 根据 ro.tranos.type 和 Build.BRAND 匹配 TECNO、itel、Infinix、VIMOQ，匹配不到返回空串 */
        fun getBrandName(): String {
            val tranos = SystemPropertyReader.get("ro.tranos.type")
            val oemBrand = Build.BRAND
            var brandName = ""
            // With no ro.tranos.type value, only Build.BRAND decides. With a value, the brand must
            // also match that OS type, so tranos "xos" with any brand but its one match gives an
            // empty string.
            if (TextUtils.isEmpty(tranos)) {
                when {
                    "Infinix".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "Infinix"
                    }

                    "itel".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "itel"
                    }

                    "TECNO".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "TECNO"
                    }

                    "VIMOQ".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "VIMOQ"
                    }
                }
            } else {
                when {
                    "xos".equals(tranos, ignoreCase = true) && "Infinix".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "Infinix"
                    }

                    "itel".equals(tranos, ignoreCase = true) -> {
                        when {
                            "VIMOQ".equals(oemBrand, ignoreCase = true) -> {
                                brandName = "VIMOQ"
                            }

                            "itel".equals(oemBrand, ignoreCase = true) -> {
                                brandName = "itel"
                            }
                        }
                    }

                    "hios".equals(tranos, ignoreCase = true) && "TECNO".equals(oemBrand, ignoreCase = true) -> {
                        brandName = "TECNO"
                    }
                }
            }
            return brandName
        }

        // 判断对应的包是否可用
        fun isPackageEnabled(context: Context, pkgName: String): Boolean {
            // An empty name or a package that is not installed gives false; otherwise the enabled
            // flag of the ApplicationInfo decides.
            if ("" != pkgName) {
                try {
                    val info = context.applicationContext.packageManager.getApplicationInfo(pkgName, 0)
                    return info?.enabled ?: false
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
            return false
        }

        /**
         * Loads the class by name and calls its no-argument constructor. A missing class becomes
         * IllegalArgumentException, and constructor failures go through
         * throwModuleInstantiationError. An instance that is not a GlideModule raises
         * RuntimeException.
         */
        fun instantiateModule(moduleClassName : String): GlideModule {
            val clazz: Class<*>
            val module: Any
            try {
                clazz = Class.forName(moduleClassName)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                // throwModuleInstantiationError returns Nothing, so the compiler knows module is
                // assigned once this try block ends.
                throwModuleInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwModuleInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwModuleInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwModuleInstantiationError(clazz, e)
            }
            if (module is GlideModule) {
                return module
            }
            throw RuntimeException(
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                    module,
                    "Expected instanceof GlideModule, but found: "
                )
            )
        }

        /**
         * Always throws a RuntimeException that carries the class and the reflective failure.
         */
        fun throwModuleInstantiationError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", e
            )
        }

        /**
         * Creates a BlockThread that runs block but does not start it. The priority is set only
         * when it is positive, and the name only when it is non-null.
         */
        fun createBackgroundThread(name: String?, priority: Int, block: () -> Unit): BlockThread {
            val thread = BlockThread(block)
            if (priority > 0) {
                thread.priority = priority
            }
            name?.let {
                thread.name = it
            }
            return thread
        }

        /**
         * Joins the string forms of the collection's items.
         *
         * @param collection The collection of objects to convert to a string.
         * @param separator The separator between objects when appending to the string.
         * @return The joined string.
         */
        fun joinWithSeparator(collection: Collection<*>, separator: String): String {
            // The separator goes before every item except the first: [1, 2, 3] with ", " gives "1,
            // 2, 3". An empty collection gives "", and a null item appears as "null".
            val sb = StringBuilder()
            var first = true
            for (o in collection) {
                if (first) {
                    first = false
                } else {
                    sb.append(separator)
                }
                sb.append(o.toString())
            }
            return sb.toString()
        }

        /**
         * Writes each byte as two uppercase hex digits, with a leading 0 for single digits: bytes
         * 0x0A and -1 give "0AFF". Null input gives an empty string.
         */
        fun bytesToHex(`in`: ByteArray?): String {
            if (`in` == null) return ""
            val hexString = StringBuffer()
            for (i in `in`.indices) {
                var hex = Integer.toHexString(`in`[i].toInt() and 0xFF)
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                hexString.append(hex.uppercase(Locale.getDefault()))
            }
            return hexString.toString()
        }

        /**
         * Runs block at once on the current thread. It returns the block's result, or
         * COROUTINE_SUSPENDED if the block suspends, in which case completion gets the result
         * later.
         */
        fun startSuspendBlock(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>
        ): Any? {
            return block.startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        /**
         * Computes the MD5 digest as a lowercase hex string.
         */
        fun ByteArray.md5(): String {
            // Each digest byte is masked to 0..255 and padded to two digits, so the string is 32
            // characters long. If no MD5 provider is available, an empty string is returned
            // instead.
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(this)
                val md5 = md.digest()
                val sb = StringBuilder()
                for (b in md5) {
                    val i = b.toInt() and 0xFF
                    if (Integer.toHexString(i).length == 1) {
                        sb.append("0").append(Integer.toHexString(i))
                    } else {
                        sb.append(Integer.toHexString(i))
                    }
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        /**
         * Fills a JSONObject with device, app, advertising-id and locale fields. An exception in
         * any put or lookup is logged and stops the remaining fields, so the caller may get a
         * partly filled object.
         */
        fun buildDeviceInfo(context: Context): JSONObject {
            val info = JSONObject()
            try {
                info.put("model", Build.MODEL)
                info.put("brand", Build.BRAND)
                info.put("appver", AppInfo.getVersionCode(context).toString())
                info.put("anver", Build.VERSION.RELEASE)
                info.put("apppkg", AppInfo.getPackageName(context))
                info.put("gaid", GaidProvider.getGaid())
                info.put("mcc", AppInfo.getMcc(context))
                info.put("lang", Locale.getDefault().language)
                info.put("installer", AppInfo.getInstaller(context))
            } catch (e: Exception) {
                Logger.log(Log.getStackTraceString(e))
            }
            return info
        }

        /**
         * Reads every line and joins them with no separator, because readLine drops line endings:
         * "a\nb" becomes "ab". On IOException the error is logged and null is returned. The
         * finally block closes the stream again whether or not reading worked.
         */
        fun readStreamAsString(stream: java.io.InputStream): String? {
            var result: String? = null
            try {
                val sb = StringBuilder()
                val reader = java.io.BufferedReader(java.io.InputStreamReader(stream))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader.close()
                stream.close()
                result = sb.toString()
            } catch (e: IOException) {
                Logger.log(Log.getStackTraceString(e))
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    Logger.log(Log.getStackTraceString(e))
                }
            }
            return result
        }

        /**
         * Adds a comma before value unless the builder is empty: starting empty, adding 1 and then
         * 2 gives "1,2". A null value is appended as the text "null".
         */
        fun appendCommaSeparated(sb: StringBuilder, value: Int?) {
            if (sb.length == 0) {
                sb.append(value)
                return
            }
            sb.append(",")
            sb.append(value)
        }

        /**
         * Null and empty collections both count as empty.
         */
        fun isEmptyCollection(collection: Collection<*>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        /**
         * True only for a non-null list that has at least one element.
         */
        fun isNonEmptyList(list: List<*>?): Boolean {
            return list != null && !list.isEmpty()
        }

        /**
         * A non-zero resource id is tried first through ColorStateListLoader. Inline values, a
         * zero id or a null load fall back to TypedArray.getColorStateList.
         */
        fun readColorStateListFromCompat(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): ColorStateList? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = ColorStateListLoader.load(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return typedArray.getColorStateList(index)
        }

        /**
         * Uses the same resource-first order as readColorStateListFromCompat. The id is read from
         * typedArray.c cast to TypedArray, which throws ClassCastException for any other type, and
         * the fallback is typedArray.x(index).
         */
        fun readColorStateList(
            context: Context,
            typedArray: x_2,
            index: Int
        ): ColorStateList? {
            val array = typedArray.c as TypedArray
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = ColorStateListLoader.load(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return typedArray.x(index)
        }

        /**
         * Uses the same resource-first order for drawables: DrawableLoader is tried for a non-zero
         * resource id, then TypedArray.getDrawable.
         */
        fun readDrawable(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): Drawable? {
            if (typedArray.hasValue(index)) {
                val resourceId = typedArray.getResourceId(index, 0)
                if (resourceId != 0) {
                    val value = DrawableLoader.load(context, resourceId)
                    if (value != null) {
                        return value
                    }
                }
            }
            return typedArray.getDrawable(index)
        }

        /**
         * When the attribute holds a theme attribute reference, value.data is that attribute's id,
         * and it is resolved against the context theme. Otherwise the TypedArray converts the
         * dimension directly. Both paths return defaultValue when nothing resolves.
         */
        fun readDimensionPixelSize(
            context: Context,
            typedArray: TypedArray,
            index: Int,
            defaultValue: Int
        ): Int {
            val value = TypedValue()
            val hasAttr = typedArray.getValue(index, value)
            if (hasAttr && value.type == TypedValue.TYPE_ATTRIBUTE) {
                val attrArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
                val dimension = attrArray.getDimensionPixelSize(0, defaultValue)
                // The temporary array from obtainStyledAttributes is recycled once its value has
                // been read.
                attrArray.recycle()
                return dimension
            }
            return typedArray.getDimensionPixelSize(index, defaultValue)
        }

        /**
         * Rewrites brand text in source by trying, in order: a stored custom brand, the
         * missing-client-id rule, a non-empty BrandRegistry.config.m(), getBrandName, and then the
         * string resource. The first one that applies decides the result. Null input comes back
         * unchanged.
         */
        fun replaceBrandName(source: String?): String? {
            if (source == null) return source

            val config = BrandRegistry.config
            // The stored custom brand is looked up only when config.b_3 is non-null, and an empty
            // stored string counts as absent.
            val holder = config.b_3 as org.jetbrains.compose.resources.vector.a_2?
            val customBrand: String? = if (holder != null) {
                (StoreManagerLite.delegate((holder.a as Context).applicationContext) as IStoreManager)
                    .loadString("custom_brand_display")?.ifEmpty { null }
            } else null

            if (!TextUtils.isEmpty(customBrand)) {
                var replacedString: String = source
                // Each of the four names in brandIdNames is replaced, so with custom brand "X"
                // every listed ID name in source becomes "X".
                for (index in 0..<4) {
                    val brandIdName = brandIdNames[index]
                    replacedString =
                        replacedString.replace(brandIdName, customBrand!!)
                }
                return replacedString
            }

            // With no client id, the first brand literal is swapped for the fixed replacement; the
            // match is case-sensitive.
            if (clientIdMissing) return source.replace("TECNO", "Palm")

            val lbd = config.m()
            Log.d("com.palm.id.log", "lbd = $lbd")

            if (!TextUtils.isEmpty(lbd)) {
                // The " ID" suffix is removed before substitution, so text that already ends in "
                // ID" after the replaced word does not end up with it twice.
                return source.replace("TECNO", lbd.replace(" ID", ""))
            }

            var brandName = getBrandName()

            if (TextUtils.isEmpty(brandName)) {
                val context = appContext
                if (context != null) {
                    brandName = context.getString(R.string.sdk_config_brand_id)
                }
            }

            // If no source gives a brand, the text is returned unchanged.
            if (TextUtils.isEmpty(brandName)) return source
            return source.replace("TECNO", brandName)
        }

        /**
         * Returns an empty slug when the client id is missing. Otherwise the slug comes from
         * config.m() when it is non-empty, and from getBrandName when it is not. Values that match
         * none of the three alternatives keep the default slug.
         */
        fun getBrandSlug(): String {
            var slug = "tecno-id"
            if (clientIdMissing) return ""

            val lbd = BrandRegistry.config.m()
            Log.d("com.palm.id.log", "lbd = $lbd")

            if (!TextUtils.isEmpty(lbd)) {
                if ("itel ID".equals(lbd, ignoreCase = true)) {
                    slug = "itel-id"
                } else if ("Infinix ID".equals(lbd, ignoreCase = true)) {
                    slug = "infinix-id"
                } else if ("VIMOQ ID".equals(lbd, ignoreCase = true)) {
                    slug = "vimoq-id"
                }
            } else {
                val brand = getBrandName()
                if (!TextUtils.isEmpty(brand)) {
                    if ("itel".equals(brand, ignoreCase = true)) {
                        slug = "itel-id"
                    } else if ("Infinix".equals(brand, ignoreCase = true)) {
                        slug = "infinix-id"
                    } else if ("VIMOQ".equals(brand, ignoreCase = true)) {
                        slug = "vimoq-id"
                    }
                }
            }
            return slug
        }

        /**
         * Puts the slug before every "legal-agreement" occurrence: with slug "s",
         * "/legal-agreement/terms" becomes "/s/legal-agreement/terms". An empty slug leaves source
         * unchanged.
         */
        fun replaceLegalAgreementUrl(source: String): String {
            val slug = getBrandSlug()
            return if (!TextUtils.isEmpty(slug)) source.replace("legal-agreement", "$slug/legal-agreement")
                   else source
        }

        /**
         * Reads a client-id meta-data entry from a fixed package, records whether it is missing or
         * empty, and returns the new flag. Any failure, such as the package not being installed or
         * having no meta-data, resets the flag to false.
         */
        fun Context.updateClientIdFlag(): Boolean {
            return try {
                val metaData = packageManager
                    .getApplicationInfo("tech.belraria.id", PackageManager.GET_META_DATA)
                    .metaData
                val clientId = metaData.getString("com.palm.id.clientId")
                clientIdMissing = !(clientId?.isNotEmpty() ?: false)
                clientIdMissing
            } catch (_: Exception) {
                clientIdMissing = false
                false
            }
        }

        /**
         * Maps ro.tranos.type and Build.BRAND to a brand ID name using the same pairing rules as
         * getBrandName. When nothing matches, it uses the sdk_config_brand_id string plus " ID" if
         * appContext is set, and the first brandIdNames value otherwise.
         */
        fun getBrandIdName(): String {
            val lbd: String?
            val tranos = SystemPropertyReader.get("ro.tranos.type")
            val oemBrand = Build.BRAND
            if (TextUtils.isEmpty(tranos)) {
                when {
                    "Infinix".equals(oemBrand, ignoreCase = true) -> {
                        return "Infinix ID"
                    }

                    "itel".equals(oemBrand, ignoreCase = true) -> {
                        return "itel ID"
                    }

                    "VIMOQ".equals(oemBrand, ignoreCase = true) -> {
                        return "VIMOQ ID"
                    }

                    "TECNO".equals(oemBrand, ignoreCase = true) -> {
                        return "TECNO ID"
                    }
                }
            } else {
                when {
                    "xos".equals(tranos, ignoreCase = true) && "Infinix".equals(oemBrand, ignoreCase = true) -> {
                        return "Infinix ID"
                    }

                    "itel".equals(tranos, ignoreCase = true) -> {
                        when {
                            "VIMOQ".equals(oemBrand, ignoreCase = true) -> {
                                return "VIMOQ ID"
                            }

                            "itel".equals(oemBrand, ignoreCase = true) -> {
                                return "itel ID"
                            }
                        }
                    }

                    "hios".equals(tranos, ignoreCase = true) && "TECNO".equals(oemBrand, ignoreCase = true) -> {
                        return "TECNO ID"
                    }
                }
            }
            val context = appContext
            lbd = if (context != null) {
                context.getString(R.string.sdk_config_brand_id) + " ID"
            } else {
                null
            }
            if (TextUtils.isEmpty(lbd)) {
                return "TECNO ID"
            }
            return lbd!!
        }
    }
}
