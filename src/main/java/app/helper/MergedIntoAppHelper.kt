/*
 * Roles an optimiser merged into AppHelper from unrelated classes (font, subtitle, barcode and
 * measurement parts, a TLS socket factory, log helpers). AppHelper keeps the account SDK's cloud
 * config request. These stand on obfuscated and missing names and stay on the staging list.
 */
package app.helper

import android.graphics.Typeface
import androidx.compose.runtime.c1_2
import androidx.compose.ui.text.font.e0
import androidx.compose.ui.text.font.x_2
import androidx.compose.ui.text.font.z_2
import androidx.media3.common.n_2
import auth.TokenMasker
import barcode.BarSpaceWriter
import barcode.EanUpcWriter
import barcode.LinearCodeWriter
import codec.TypedParser
import com.facebook.LoggingBehavior
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.m6_2
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.p6_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.u6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.w6_2
import com.google.android.gms.internal.measurement.x6_2
import com.google.android.gms.internal.measurement.z6_2
import com.google.firebase.messaging.t_2
import com.google.zxing.BarcodeFormat
import com.google.zxing.c_2
import crypto.EngineProvider
import dvb.DvbSubtitleParser
import logging.LogRegistry
import matrix.BitGrid
import media.TimeConverter
import media.TypedBoxParser
import net.HostResolver
import org.jetbrains.compose.resources.vector.a_2
import app.ui2.Logger2
import ssa.SsaSubtitleParser
import subrip.SubripSubtitleParser
import subtitle.CueParser
import subtitle.CueParserFactory
import support.GridBarcodeWriter
import support.StackedBarcodeWriter
import support.TwoDimensionalWriter
import support.ValueSupplier
import text.TypedTextParser
import ttml.TtmlSubtitleParser
import tx3g.Tx3gSubtitleParser
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Objects
import javax.net.ssl.SSLSocketFactory

/**
 * kind is fixed at construction and selects only what get returns; no other method here reads it.
 */
open class MergedIntoAppHelper(@JvmField val kind: Int) : e0, HostResolver, TokenMasker, c_2, CueParserFactory,
    TimeConverter, EngineProvider, ValueSupplier {

    companion object {
        /**
         * Shared by all instances; it starts null.
         */
        @JvmField
        var ssf: SSLSocketFactory? = null

        @JvmStatic
        fun createTypeface(fontFamilyName: String?, fontWeight: x_2, fontStyle: Int): Typeface {
            // Shortcut: style 0, weight x_2.h_2 and a null or empty family name return
            // Typeface.DEFAULT without building anything.
            if (fontStyle == 0 && fontWeight == x_2.h_2 && (fontFamilyName == null || fontFamilyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            // An empty but non-null family name still goes through Typeface.create by name; only
            // null falls back to DEFAULT.
            val initialTypeface = if(fontFamilyName == null) Typeface.DEFAULT else Typeface.create(fontFamilyName, Typeface.NORMAL)
            // The weight comes from fontWeight.a, and italic is on only when fontStyle is exactly
            // 1. This three-argument Typeface.create needs API level 28 or higher.
            return Typeface.create(initialTypeface, fontWeight.a, fontStyle == 1)
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            // Forwards its arguments unchanged to logInternal.
            logInternal(behavior, tag, string)
        }

        @JvmStatic
        fun logFormatted(behavior: LoggingBehavior, tag: String, format: String?, vararg args: Any?) {
            Logger2.isLoggingEnabled(behavior)
        }

        @JvmStatic
        fun logInternal(behavior: LoggingBehavior, tag: String, string: String) {
            Logger2.isLoggingEnabled(behavior)
        }
    }

    /**
     * Returns 2 for dvbsubs, pgs, x-mp4-vtt, tx3g and vobsub, and 1 for vtt, ssa, subrip and ttml;
     * a null or unlisted MIME type throws. Example: text/vtt gives 1, while application/pgs gives
     * 2.
     */
    override fun getCueBehavior(format: n_2): Int {
        val mimeType = format.n
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs",
                "application/pgs",
                "application/x-mp4-vtt" -> return 2

                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2

                "application/x-subrip",
                "application/ttml+xml" -> return 1
            }
        }
        // Reached both for a null MIME type and for an unlisted one, so the message may read
        // "null".
        throw IllegalArgumentException(c1_2.k("Unsupported MIME type: ", mimeType))
    }

    override fun convert(value: Long): Long {
        // Identity conversion: the value is returned as it is.
        return value
    }

    override fun d(fontFamily: z_2, fontWeight: x_2, fontStyle: Int): Typeface {
        // Passes the family's name field f, together with the given weight and style, to the
        // shared typeface builder.
        return createTypeface(fontFamily.f, fontWeight, fontStyle)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    override fun g(fontWeight: x_2, fontStyle: Int): Typeface {
        // With no family name, the shared builder returns either DEFAULT or a weighted or italic
        // form of it.
        return createTypeface(null, fontWeight, fontStyle)
    }

    /**
     * Picks a parser for each MIME type that getCueBehavior accepts, and passes the format's
     * initialization data only to the parsers that take it. Each call builds a new parser.
     */
    override fun create(format: n_2): CueParser {
        val mimeType = format.n
        val initializationData = format.q
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs" -> return DvbSubtitleParser(initializationData)
                "application/pgs" -> return TypedParser(8)
                "application/x-mp4-vtt" -> return TypedBoxParser(1)
                "text/vtt" -> return TypedTextParser(10)
                "application/x-quicktime-tx3g" -> return Tx3gSubtitleParser(initializationData)
                "text/x-ssa" -> return SsaSubtitleParser(initializationData)
                "application/vobsub" -> return t_2(initializationData)
                "application/x-subrip" -> return SubripSubtitleParser()
                "application/ttml+xml" -> return TtmlSubtitleParser()
            }
        }
        throw IllegalArgumentException(c1_2.k("Unsupported MIME type: ", mimeType))
    }

    override fun supportsFormat(format: n_2): Boolean {
        val mimeType = format.n
        // Accepts the same nine MIME types as create and getCueBehavior, and the three lists must
        // stay in step: a type accepted here but missing from create would throw later.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml")
    }

    // Every writer is called with the requested size.
    override fun j(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<*, *>?): BitGrid {
        // An unlisted format throws before any writer is built, and each call builds a new writer
        // instance.
        val writer: c_2 = when (format) {
            BarcodeFormat.EAN_8 -> EanUpcWriter(1)
            BarcodeFormat.UPC_E -> EanUpcWriter(2)
            BarcodeFormat.EAN_13 -> EanUpcWriter(0)
            BarcodeFormat.UPC_A -> a_2(4)
            BarcodeFormat.QR_CODE -> TwoDimensionalWriter(12)
            BarcodeFormat.CODE_39 -> LinearCodeWriter(1)
            BarcodeFormat.CODE_93 -> LinearCodeWriter(2)
            BarcodeFormat.CODE_128 -> com.google.zxing.oned.c_2()
            BarcodeFormat.ITF -> LinearCodeWriter(0)
            BarcodeFormat.PDF_417 -> StackedBarcodeWriter(11)
            BarcodeFormat.CODABAR -> BarSpaceWriter()
            BarcodeFormat.DATA_MATRIX -> GridBarcodeWriter(9)
            BarcodeFormat.AZTEC -> TwoDimensionalWriter(4)
            else -> throw IllegalArgumentException("No encoder available for format " + format)
        }
        return writer.j(contents, format, width, height, hints)
    }

    open fun isVariant(): Boolean {
        // True only for instances of AppHelperVariant, so the answer depends on the runtime type,
        // not on kind.
        return this is AppHelperVariant
    }

    /**
     * Draws a straight line to (length, 0) and ignores center and fraction; the method is open so
     * that subclasses can draw other edges.
     */
    open fun appendEdge(length: Float, center: Float, fraction: Float, path: PathBuilder) {
        path.lineTo(length, 0.0f)
    }

    override fun lookup(hostname: String): List<*> {
        try {
            // getAllByName reports a failed lookup with UnknownHostException, which passes through
            // unchanged.
            val allByName = InetAddress.getAllByName(hostname)
            return kotlin.collections.n_2.Z0(allByName)
        } catch (e: NullPointerException) {
            val unknownHost = UnknownHostException("Broken system behaviour for dns lookup of ".plus(hostname))
            unknownHost.initCause(e)
            throw unknownHost
        }
    }

    // Maps the token to a placeholder in the shared registry.
    @Synchronized
    override fun maskAccessToken(accessToken: String) {
        Logger2.isLoggingEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        synchronized(this) {
            LogRegistry.replacements.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    // Reads the measurement flag selected by kind.
    override fun get(): Any? {
        // Each branch first fetches a flag holder and then reads one value. Kinds 18, 27 and 28
        // narrow a Long to Int; 23, 26 and the default branch return a Boolean; 25 returns a
        // nullable String; the rest return a Long. Any kind outside 18 to 28 takes the default
        // branch.
        when (kind) {
            18 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                // toInt keeps only the low 32 bits, so a stored value above Int.MAX_VALUE wraps
                // around.
                return (o6_2.T.a() as Long).toInt()
            }
            19 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.I.a() as Long
            }
            20 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.g.a() as Long
            }
            21 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.u.a() as Long
            }
            22 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.y.a() as Long
            }
            23 -> {
                (x6_2.b.get() as w6_2 as z6_2).javaClass
                return z6_2.d.a() as Boolean
            }
            24 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.H.a() as Long
            }
            25 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return o6_2.v.a() as String?
            }
            26 -> {
                (o8_2.b.get() as r8_2 as q8_2).javaClass
                return q8_2.a.a() as Boolean
            }
            27 -> {
                (s6_2.b.get() as v6_2 as u6_2).javaClass
                return (u6_2.a.a() as Long).toInt()
            }
            28 -> {
                (m6_2.b.get() as p6_2 as o6_2).javaClass
                return (o6_2.O.a() as Long).toInt()
            }
            else -> {
                (h8_2.b.get() as g8_2 as j8_2).javaClass
                return j8_2.b.a() as Boolean
            }
        }
    }
}
