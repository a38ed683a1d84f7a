/*
 * Members an optimiser merged into Analytics from unrelated classes (ZXing's minimal QR encoder,
 * two matrix filters, a measurement flag store's queries, a stored preference, Facebook's profile
 * picture tracker, an image result, media3's noisy-audio receiver, a lazy layout item, a
 * spatializer listener). Moved out of Analytics so the analytics SDK's own members stand alone;
 * nothing calls them, they stand on obfuscated and missing names and stay on the staging list.
 */
package analytics

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.a0_2
import androidx.compose.foundation.lazy.layout.j0
import androidx.compose.foundation.lazy.layout.p1_2
import androidx.compose.ui.layout.q1_2

import spatial.MyOrdersNavigateAction
import spatial.SslHelper

import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.internal.u_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.encoder.MinimalEncoder

import app.util2.AndroidUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import charset.EncoderSet
import executor.HandlerExecutor
import image.ImageRequest
import matrix.MatrixFilter
import media.Checks
import media.HandlerWrapper
import media.MediaUtil
import media.ScrollbarDamper
import app.dispatch2.PrefsProvider
import sdk.SdkContext
import segments.EncodingEdge
import app.listeners.TaskRunnable
import validation.SdkChecks
import versions.QrVersion

import java.nio.charset.Charset

open class MergedIntoAnalytics {
    /**
     * Each constructor gives delegate, value, extra and flag a meaning of its own, and each method
     * casts them back to the types its constructor stored, so calling a method on an instance
     * built by another constructor fails with a ClassCastException.
     */
    @JvmField
    val delegate: Any?

    @JvmField
    var value: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var flag: Boolean = false

    /**
     * Any kind other than 6 or 7 leaves value and extra null and delegate null, so the instance
     * carries no matrices.
     */
    constructor(kind: Int) {
        // Kinds 6 and 7 hold two 4x4 matrices as 16-float arrays.
        when (kind) {
            6 -> {
                value = FloatArray(16)
                extra = FloatArray(16)
                delegate = MatrixFilter(0)
            }

            7 -> {
                value = FloatArray(16)
                extra = FloatArray(16)
                delegate = MatrixFilter(1)
            }

            else -> delegate = null
        }
    }

    /**
     * value keeps the preference key Q that getStoredValue and setStoredValue read and write
     * under, and delegate supplies the SharedPreferences.
     */
    constructor(d: PrefsProvider, Q: String) {
        this.delegate = d
        u_2.f(Q)
        this.value = Q
    }

    companion object {

        // Keeps only the cheapest edge for each position, encoder and mode
        @JvmStatic
        fun addCandidate(edges: Array<Array<Array<EncodingEdge?>>>, from: Int, edge: EncodingEdge) {
            // edges is indexed by the position just past the edge's last character, then the
            // encoder index, then one of four mode slots; an edge of length 2 starting at 3 lands
            // in edges[5].
            val slots = edges[from + edge.length][edge.encoderIndex]
            val mode = edge.mode
            var slot = 0
            // A null mode leaves slot at 0, the same slot as KANJI.
            if (mode != null) {
                slot = when (mode) {
                    Mode.KANJI -> 0
                    Mode.ALPHANUMERIC -> 1
                    Mode.NUMERIC -> 2
                    Mode.BYTE -> 3
                    else -> throw IllegalStateException("Illegal mode $mode")
                }
            }
            val existing = slots[slot]
            // On a tie the edge already stored is kept: an existing cost 20 against a new cost 20
            // returns without replacing it.
            if (existing != null && existing.cost <= edge.cost) {
                return
            }
            slots[slot] = edge
        }

        @JvmStatic
        fun isEncodable(mode: Mode, ch: Char): Boolean {
            when (mode) {
                // For KANJI the character is checked as a one-character string.
                Mode.KANJI -> return com.google.zxing.qrcode.encoder.a_2.c(ch.toString())
                Mode.ALPHANUMERIC -> {
                    val table = com.google.zxing.qrcode.encoder.a_2.a
                    // Characters from '`' upward are never alphanumeric; lower ones are looked up
                    // in the table, where -1 marks a character the mode cannot take.
                    return (if (ch < '`') table[ch.code] else -1) != -1
                }

                Mode.NUMERIC -> return ch >= '0' && ch <= '9'
                Mode.BYTE -> return true
                else -> return false
            }
        }

        @JvmStatic
        fun buildRotationMatrix(currentMatrix: FloatArray, newRotation: FloatArray) {
            // Starting from identity leaves every entry outside 0, 2, 8 and 10 as identity, so
            // only those four hold the rotation.
            Matrix.setIdentityM(currentMatrix, 0)

            // scale is the length of the pair (newRotation[10], newRotation[8]); with 3 and 4 it
            // is 5, giving entries 0.6, 0.8, -0.8 and 0.6. When both are 0 the divisions yield
            // NaN.
            val scale = Math.sqrt(
                (newRotation[10] * newRotation[10] + newRotation[8] * newRotation[8]).toDouble()
            ).toFloat()

            currentMatrix[0] = newRotation[10] / scale
            currentMatrix[2] = newRotation[8] / scale
            currentMatrix[8] = -newRotation[8] / scale
            currentMatrix[10] = newRotation[10] / scale
        }

        @JvmStatic
        fun buildRotationMatrixAlt(currentMatrix: FloatArray, newRotation: FloatArray) {
            Matrix.setIdentityM(currentMatrix, 0)

            val scale = Math.sqrt(
                (newRotation[10] * newRotation[10] + newRotation[8] * newRotation[8]).toDouble()
            ).toFloat()

            currentMatrix[0] = newRotation[10] / scale
            currentMatrix[2] = newRotation[8] / scale
            currentMatrix[8] = -newRotation[8] / scale
            currentMatrix[10] = newRotation[10] / scale
        }

        @JvmStatic
        fun getVersionForSize(size: MinimalEncoder.VersionSize): QrVersion? {
            // Each size class maps to the largest version it covers, so the edge costs are worked
            // out for that version.
            return when (size) {
                MinimalEncoder.VersionSize.SMALL -> QrVersion.forNumber(9)
                MinimalEncoder.VersionSize.MEDIUM -> QrVersion.forNumber(26)
                else -> QrVersion.forNumber(40)
            }
        }

    }

    /**
     * Adds to edges one candidate edge per mode that can begin at from, each chained to prev so
     * its cost builds on the path so far.
     */
    fun encodeSegments(version: QrVersion?, edges: Array<Array<Array<EncodingEdge?>>>, from: Int, prev: EncodingEdge?) {
        val input = value as String
        val n = input.length

        val encoder = extra as EncoderSet
        val nmb = encoder.encoders.size
        val last = encoder.priorityIndex

        var start = last
        var end = nmb
        // With priorityIndex 2 and a character that encoder can take, only encoder 2 is tried
        // (range 2 until 3); otherwise every encoder from 0 is tried. The QR text constructor sets
        // priorityIndex to -1, which always takes the second branch.
        if (last >= 0 && encoder.canEncode(input[from], last)) {
            end = last + 1
        } else {
            start = 0
        }
        for (mbi in start until end) {
            if (encoder.canEncode(input[from], mbi)) {
                addCandidate(
                    edges, from,
                    EncodingEdge(
                        this, Mode.BYTE, from,
                        mbi, 1, prev, version
                    )
                )
            }
        }

        if (Analytics.isEncodable(Mode.KANJI, input[from])) {
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.KANJI, from,
                    0, 1, prev, version
                ))
        }

        val alphaNumeric = Analytics.isEncodable(Mode.ALPHANUMERIC, input[from])
        if (alphaNumeric) {
            // Alphanumeric characters are taken in pairs when the next character also fits, so
            // "AB" yields one edge of length 2 and a lone "A" at the end one of length 1.
            val l = from + 1 < n && Analytics.isEncodable(
                Mode.ALPHANUMERIC,
                input[from + 1]
            )
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.ALPHANUMERIC, from,
                    0, if (l) 2 else 1, prev, version
                ))
        }

        if (Analytics.isEncodable(Mode.NUMERIC, input[from])) {
            // Number chunks can be processed up to length of 3
            var l = 1
            // For "123a" at position 0 the length grows to 3; "12a" gives 2.
            if (from + 1 < n && Analytics.isEncodable(Mode.NUMERIC, input[from + 1])) {
                l = 2
                if (from + 2 < n && Analytics.isEncodable(Mode.NUMERIC, input[from + 2])) {
                    l = 3
                }
            }
            addCandidate(
                edges, from,
                EncodingEdge(
                    this, Mode.NUMERIC, from,
                    0, l, prev, version
                ))
        }
    }

    @Throws(WriterException::class)
    fun encode(version: QrVersion?): com.google.zxing.qrcode.encoder.c_2 {
        val input = value as String
        val length = input.length
        val encoderSet = extra as EncoderSet
        val encoders = encoderSet.encoders
        // The array has length + 1 positions, so index length holds the edges that end after the
        // last character.
        val dimensions = intArrayOf(length + 1, encoders.size, 4)
        @Suppress("UNCHECKED_CAST")
        val edges = java.lang.reflect.Array.newInstance(
            EncodingEdge::class.java,
            *dimensions
        ) as Array<Array<Array<EncodingEdge?>>>
        // Position 0 is seeded from no previous edge; every later position is extended only from
        // edges already stored there, so it must be processed in increasing order.
        encodeSegments(version, edges, 0, null)
        for (position in 1..length) {
            for (encoderIndex in encoders.indices) {
                for (slot in 0 until 4) {
                    val edge = edges[position][encoderIndex][slot]
                    // Edges at position length end the text and are not extended further.
                    if (edge != null && position < length) {
                        encodeSegments(version, edges, position, edge)
                    }
                }
            }
        }
        // Picks the cheapest edge that ends at the last character
        var bestEncoder = -1
        var minimalCost = Int.MAX_VALUE
        var bestSlot = -1
        for (encoderIndex in encoders.indices) {
            for (slot in 0 until 4) {
                val edge = edges[length][encoderIndex][slot]
                if (edge != null) {
                    val cost = edge.cost
                    // A strict comparison keeps the first edge found at the lowest cost, scanning
                    // encoders and then slots in order.
                    if (cost < minimalCost) {
                        bestEncoder = encoderIndex
                        bestSlot = slot
                        minimalCost = cost
                    }
                }
            }
        }
        // No edge reaching the end means no mode and encoder could take some character, and a
        // WriterException is thrown.
        if (bestEncoder < 0) {
            throw WriterException("Internal error: failed to encode \"$input\"")
        }
        // The result is built from this instance, the version and the chosen final edge.
        return com.google.zxing.qrcode.encoder.c_2(this, version, edges[length][bestEncoder][bestSlot])
    }

    fun flush() {
        val wrapper = delegate as HandlerWrapper
        // flag marks pending work; when it is clear nothing is posted, and it is cleared after
        // posting, so repeated calls post at most once until flag is set again.
        if (!flag) return
        wrapper.post(TaskRunnable(this, 8))
        flag = false
    }

    /**
     * The last constructor argument sets the query's kind: 1 for long here, 2 for string and 0 for
     * boolean below.
     */
    fun createLongQuery(name: String?, defaultValue: Long): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            1
        )
    }

    fun createStringQuery(name: String?, defaultValue: String?): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            2
        )
    }

    fun createBoolQuery(name: String?, defaultValue: Boolean): k4_2? {
        val c = k4_2.g
        return k4_2(
            this,
            name,
            defaultValue,
            0
        )
    }

    fun getStoredValue(): String? {
        // flag records that the preference was read once; later calls return the cached extra,
        // including a cached null, without reading again.
        if (!flag) {
            flag = true
            extra = (delegate as PrefsProvider).getPreferences().getString(value as String, null)
        }
        return extra as String?
    }

    fun setStoredValue(value: String?) {
        // extra is updated without setting flag, so a later first getStoredValue still reads the
        // preferences, which hold the new value in memory once apply has run.
        val editor = (delegate as PrefsProvider).getPreferences().edit()
        editor.putString(this.value as String, value)
        editor.apply()
        extra = value
    }

    constructor(uri: Uri?, text: String?, tag: String?, flag: Boolean, extraFlag: Boolean) {
        this.value = uri
        extra = text
        this.delegate = tag
        this.flag = flag
    }

    constructor(request: ImageRequest, error: Exception?, flag: Boolean, bitmap: Bitmap?) {
        value = request
        extra = error
        this.flag = flag
        this.delegate = bitmap
    }

    constructor(view: ProfilePictureView) {
        this.delegate = view
        SdkChecks.ensureInitialized()
        // The receiver is kept in value and the local broadcast manager in extra.
        val receiver = a0_2(this, 4)
        value = receiver
        val broadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(SdkContext.getApplicationContext())
        extra = broadcaster
        if (flag) {
            return
        }
        // The receiver listens only for the current-profile-changed action, and flag records that
        // it has been registered.
        val filter = IntentFilter()
        filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
        broadcaster.registerReceiver(receiver, filter)
        flag = true
    }

    constructor(context: Context, mainLooper: Looper?, backgroundLooper: Looper?,
                listener: androidx.media3.exoplayer.b0_2, factory: ScrollbarDamper) {
        this.value = context.getApplicationContext()
        // Both handlers come from the same factory: delegate runs on mainLooper, and the one
        // passed on to extra runs on backgroundLooper.
        this.delegate = factory.createHandler(mainLooper, null)
        this.extra = androidx.media3.exoplayer.a_2(this, factory.createHandler(backgroundLooper, null), listener)
    }

    constructor(text: String, charset: Charset?, flag: Boolean, errorCorrectionLevel: ErrorCorrectionLevel?) {
        this.value = text
        this.flag = flag
        // The encoder set starts with priority index -1, so no encoder is preferred in
        // encodeSegments.
        extra = EncoderSet(text, charset, -1)
        this.delegate = errorCorrectionLevel
    }

    constructor(layoutState: j0, layoutNode: q1_2, layoutItem: p1_2) {
        this.value = layoutState
        extra = layoutNode
        this.delegate = layoutItem
        // flag is always true for instances built from a layout item.
        flag = true
    }

    constructor(context: Context?, callback: SslHelper) {
        // A null context, a missing AudioManager or a restricted device all fall through to the
        // end, leaving every field null or false.
        val manager: AudioManager? = if (context == null) {
            null
        } else {
            AndroidUtils.getAudioManager(context)
        }
        if (manager != null) {
            if (!MediaUtil.isRestrictedDevice(context!!)) {
                val spatializer = manager.spatializer
                value = spatializer
                // flag is true when the spatializer reports any immersive audio level other than
                // 0.
                flag = spatializer.immersiveAudioLevel != 0
                val listener = MyOrdersNavigateAction(callback)
                delegate = listener
                val looper = Looper.myLooper()
                // The calling thread must have a Looper; state changes are delivered through a
                // handler on that looper.
                Checks.checkNotNull(looper)
                val handler = Handler(looper!!)
                extra = handler
                spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler), listener)
                return
            }
        }
        value = null
        flag = false
        extra = null
        delegate = null
    }
}
