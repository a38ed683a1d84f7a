/*
 * Gathers unrelated static helpers behind one abstract class. They cover Activity and context
 * liveness checks, text measuring and span building from packed text units, hashing and
 * power-of-two table sizing, a UTF-8 writer over a segment buffer, an advertising-ID lookup over a
 * bound service, Firebase notification setup, walks over Compose slot tables, and packing of
 * several key-parameter types, including XMSS ones backed by Bouncy Castle BDS state, into
 * private-key structures. The only shared state is appContext, which must be assigned before
 * getAppContext is called. Some helpers call others: canShowDialog and isContextAlive use
 * isActivityDestroyed, fitsWithEllipsis ends in fitsInLines, the capacity helpers use
 * nextPowerOfTwoLong, formatLenient uses lenientToString, resumeWithCoroutine falls back to
 * resumeWithException, both GOST printers use computeKeyFingerprint, and buildCharTree recurses
 * through buildCharTreeLevel.
 */
package app.decode

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import android.os.Parcel
import android.text.Layout
import android.text.Spannable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.LongSparseArray
import android.view.Display
import android.view.RoundedCorner
import android.view.translation.ViewTranslationResponse

import androidx.collection.k0_2
import androidx.collection.t0
import androidx.compose.runtime.d0
import androidx.compose.runtime.i_2
import androidx.compose.runtime.v1_2
import androidx.compose.ui.graphics.e0

import androidx.fragment.app.FragmentActivity

import com.facebook.AccessToken
import com.google.firebase.messaging.q_2
import com.transsion.palmsdk.data.PalmAuthRequest

import app.adid.AdvertisingIdInfo
import app.asn1.Asn1Set
import app.asn1.OctetString
import ads.identity.BlockingServiceConnection
import app.buffer.BufferChecks
import app.buffer.Segment
import app.buffer.SegmentBuffer
import app.config.TextConfig
import app.continuation.CancellableResume
import app.coroutines.Continuation
import app.digest.DigestHash
import app.dispatch2.CharTreeHolder
import app.dispatch2.TypefaceBuilder
import app.display.RoundedCornerInfo
import app.encoding.EncodingUtils
import app.functions.BinaryFunction
import app.functions.UnaryFunction
import app.io.BufferedImageStream
import app.lang.UnitValue
import app.locale.AppLocaleList
import app.mathutil.MathExt
import app.messaging.NotificationDelegateCallback
import app.network.NetworkHelper
import app.paint.PaintHolder
import app.params.Gost3410Params
import app.params.KeyParameter
import app.pkcs.PkcsIdentifiers
import app.pkcs.PrivateKeyData
import app.pqc.asn1.DigestKeyParams
import app.pqc.asn1.PqcIdentifiers
import app.pqc.asn1.XmssKeyParams
import app.pqc.asn1.XmssMtKeyParams
import app.pqc.asn1.XmssMtPrivateKeyStructure
import app.pqc.asn1.XmssPrivateKeyStructure
import app.pqc.categorykey.CategoryPrivateKey
import app.pqc.digestkey.DigestPrivateKey
import app.pqc.shortkey.ShortArrayPrivateKey
import app.pqc.treekey.HierarchicalPrivateKey
import app.pqc.treekey.TreePrivateKey
import app.pqc.treekey.TreePublicKey
import app.pqc.util.AlgorithmLookup
import app.richtext.RichText
import app.serialization.GslbHelper
import app.session.DeviceSession
import app.slots.SlotReader
import app.slots.SlotWriter
import app.text.StringFormatter
import app.tooling.SourceTraceCollector
import app.tree.CharTreeNode
import app.ui2.GraphApiRequest
import app.ui2.Logger2
import app.unit.Density
import app.unit.TextUnitKind
import app.unit.TextUnitValue
import app.webfeature.Feature
import app.webfeature.FeatureInfo
import app.webfeature.FeatureRegistry
import app.x509.AlgorithmId

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.util.Collections
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.collections.f_2

import kotlinx.coroutines.DispatchException

import org.bouncycastle.pqc.crypto.xmss.BDS
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap

/**
 * Members an optimiser merged into AppUtils beside the picture editor's bitmap loader (which
 * AppUtils keeps): they stand on obfuscated and missing names, and stay listed.
 */
abstract class MergedIntoAppUtils {

    companion object {
        /**
         * Process-wide context that starts as null; getAppContext throws until some caller assigns
         * it.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * A null activity counts as destroyed, and so does one that is only finishing, so callers
         * stop touching its UI as soon as finish() has been called rather than waiting for
         * onDestroy.
         */
        @JvmStatic
        fun isActivityDestroyed(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * Unwraps one level only: a ContextWrapper whose base context is an Activity is judged by
         * that activity, while a deeper wrapper chain, the application context and a null context
         * all count as alive.
         */
        @JvmStatic
        fun isContextAlive(context: Context?): Boolean {
            val alive = when (context) {
                is Activity -> {
                    !isActivityDestroyed(context)
                }
                is ContextWrapper -> {
                    if (context.baseContext is Activity) {
                        !isActivityDestroyed(context.baseContext as Activity)
                    } else {
                        true
                    }
                }
                else -> {
                    true
                }
            }
            return alive
        }

        /**
         * Matches by name over every known feature, so an unknown name is treated as a programming
         * error and throws RuntimeException instead of returning false; several features may share
         * one name, and a single one of them supported by either the framework or the WebView is
         * enough for true.
         */
        @JvmStatic
        fun isFeatureSupported(feature: String): Boolean {
            // Touching the registry makes sure its class is initialized
            FeatureRegistry.registered
            val features: Collection<Feature> = Collections.unmodifiableSet(FeatureInfo.allFeatures)
            val matching = HashSet<Feature>()
            for (candidate in features) {
                if ((candidate as FeatureInfo).name == feature) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }
            for (candidate in matching) {
                val info = candidate as FeatureInfo
                if (info.isSupportedByFramework() || info.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }


        /**
         * The liveness check runs first, so the s().C(tag) lookup is never reached for a finishing
         * or destroyed activity; true needs both a live activity and a null result from that
         * lookup.
         */
        @JvmStatic
        fun canShowDialog(activity: FragmentActivity, tag: String): Boolean {
            return !isActivityDestroyed(activity) && activity.s().C(tag) == null
        }

        /**
         * Lays the text out with a fresh TextPaint at the given size and letter spacing,
         * line-spacing multiplier 1, no extra spacing and no font padding, then compares the
         * wrapped line count with maxLines; a non-positive width or a null context returns false
         * before any layout, and the context plays no other part.
         */
        @JvmStatic
        fun fitsInLines(
            context: Context?, str: CharSequence?, textSize: Float,
            letterSpacing: Float, maxLines: Int, width: Int
        ): Boolean {
            if (width <= 0 || context == null) {
                return false
            }

            val paint = TextPaint()
            paint.textSize = textSize
            paint.letterSpacing = letterSpacing

            val text = str?.toString()

            if (StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).lineCount <= maxLines) {
                return true
            }

            return false
        }

        /**
         * Appends two 'a' characters to the text and asks fitsInLines whether the result stays on
         * one line, so "Hello" is measured as "Helloaa"; a null text goes through the string
         * template and is measured as "nullaa".
         */
        @JvmStatic
        fun fitsWithEllipsis(
            context: Context?, str: CharSequence?, textSize: Float,
            letterSpacing: Float, width: Int
        ): Boolean {
            var text = str
            var numEllipsis = 2
            val ellipsisBuilder = StringBuilder()

            while (numEllipsis > 0) {
                ellipsisBuilder.append('a')
                numEllipsis--
            }
            if (numEllipsis < 0) {
                val cut = -numEllipsis
                text = text!!.toString().substring(0, if (text.length > cut) text.length - cut else 1)
            }
            if (ellipsisBuilder.isNotEmpty()) {
                text = "$text${ellipsisBuilder}"
            }
            return fitsInLines(context, text, textSize, letterSpacing, 1, width)
        }

        /**
         * t is not clamped: t = 0 gives a, t = 1 gives b, and t = 2 with a = 0 and b = 10
         * extrapolates to 20.
         */
        @JvmStatic
        fun lerpFloat(a: Float, b: Float, t: Float): Float {
            return (1.0f - t) * a + t * b
        }

        /**
         * Rounds the scaled difference half up with Math.round, so lerpInt(10, 20, 0.25f) is 10 +
         * round(2.5) = 13; stop − start is an Int subtraction, so it wraps when the ends lie more
         * than Int.MAX_VALUE apart.
         */
        @JvmStatic
        fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        /**
         * Builds a first guess straight from the float's bit pattern, a third of the raw bits plus
         * a fixed offset, and refines it with two Newton steps r − (r − x / r²) / 3, so the result
         * is an approximation rather than a correctly rounded cube root.
         */
        @JvmStatic
        fun cubeRoot(x: Float): Float {
            val i = java.lang.Float.floatToRawIntBits(x)
            val biasedExponent = (i.toLong() and 0x1ffffffffL) / 3
            // initial estimate built from the bit pattern
            val rootX = Float.fromBits(
                biasedExponent.toInt() + 709952852
            )
            // two Newton-Raphson iterations
            var r: Float = rootX - (rootX - x / (rootX * rootX)) * (0.33333334f)
            r = r - (r - x / (r * r)) * (0.33333334f)

            return r
        }

        /**
         * Folds the high 32 bits into the low 32 and keeps the low half, the same mixing
         * Long.hashCode uses; for example 0x1_0000_0001 gives 0x1_0000_0000 after the xor and
         * hashes to 0.
         */
        @JvmStatic
        fun hashLong(l: Long): Int {
            return (l xor (l ushr 32)).toInt()
        }

        /**
         * Maps a fraction to an index by rounding fraction × size up and capping at size − 1: with
         * size 10, 0.42 gives ceil(4.2) = 5 and 1.0 gives 9; a negative fraction is not raised to
         * 0, and size 0 caps the result at −1.
         */
        @JvmStatic
        fun scaledIntIndex(fraction: Float, size: Int): Int {
            return Math.min(Math.ceil((fraction * size).toDouble()).toInt(), size - 1)
        }

        /**
         * Same round-up and cap as scaledIntIndex for long sizes, with the arguments in the
         * opposite order; the product is a Float, so very large sizes lose precision before ceil
         * is applied.
         */
        @JvmStatic
        fun scaledLongIndex(size: Long, fraction: Float): Long {
            return Math.min(Math.ceil((size * fraction).toDouble()).toLong(), size - 1)
        }

        /**
         * Multiplies by a fixed odd constant and xors the high 16 bits into the low 16, so keys
         * that differ only in their high bits still change the low bits a power-of-two mask keeps.
         */
        @JvmStatic
        fun mixHashInt(x: Int): Int {
            var h = x * 0x9e3779b9.toInt()
            return h xor (h.ushr(16))
        }

        /**
         * 64-bit counterpart: multiplies by a fixed constant, then xors in the value shifted right
         * by 32 and the result shifted right by 16, pulling high bits down into the low ones.
         */
        @JvmStatic
        fun mixHashLong(x: Long): Long {
            val a = x * -7046029254386353131L
            val b = a xor (a ushr 32)
            return b xor (b ushr 16)
        }

        /**
         * Smallest power of two not below x, found from the bit length of x − 1: x = 5 gives 31 −
         * nlz(4) = 2 and 1 shl 3 = 8, x = 8 also gives 8, and x = 1 gives 1 shl 0 = 1; any x above
         * 2^30 yields 1 shl 31, which is negative.
         */
        @JvmStatic
        fun nextPowerOfTwoInt(x: Int): Int {
            val realLog = 31 - java.lang.Integer.numberOfLeadingZeros(x - 1) // log(x - 1) / log(2)
            return 1 shl (realLog + 1)
        }

        /**
         * Long version of the same computation; for x = 0, x − 1 = −1 has no leading zeros,
         * realLog is 63, and 1L shl 64 comes back as 1 because Long shifts use only the low six
         * bits of the count.
         */
        @JvmStatic
        fun nextPowerOfTwoLong(x: Long): Long {
            val realLog =
                63 - java.lang.Long.numberOfLeadingZeros(x - 1) // log(x - 1) / log(2)
            return 1L shl (realLog + 1)
        }

        /**
         * Smallest power-of-two table that keeps x entries at or under the load factor: x = 12
         * with 0.75 gives ceil(16.0) = 16 and stays 16, while x = 13 gives ceil(17.33) = 18 and
         * rounds up to 32.
         */
        @JvmStatic
        fun roundUpCapacity(x: Long, maxLoadFactor: Float): Long {
            return nextPowerOfTwoLong(Math.ceil((x / maxLoadFactor).toDouble()).toLong())
        }

        /**
         * Same sizing for an Int count, but floored at 2 and capped at 2^30: size 10 with load
         * 0.75 gives ceil(13.33) = 14 and so 16, size 0 would give 1 and is raised to 2, and any
         * result above 2^30 throws rather than overflowing the Int return.
         */
        @JvmStatic
        fun computeHashCapacity(maxLoadFactor: Float, size: Int): Int {
            val capacity =
                Math.max(2L, nextPowerOfTwoLong(Math.ceil((size / maxLoadFactor).toDouble()).toLong()))
            if (capacity > 1073741824L) {
                throw IllegalArgumentException("Too large ($size expected elements with load factor $maxLoadFactor)")
            }
            return capacity.toInt()
        }

        /**
         * Hashes the raw IEEE bits, so 0.0 and −0.0 hash differently and so do NaNs with different
         * bit patterns, unlike Double.hashCode, which collapses every NaN to one value first.
         */
        @JvmStatic
        fun hashDouble(value: Double): Int {
            val l = java.lang.Double.doubleToRawLongBits(value)
            return (l xor (l ushr 32)).toInt()
        }

        /**
         * Works from API 31 only; below that, or when the display reports no corner for the
         * direction, it returns null. The platform position is renumbered 0 to 3 clockwise from
         * top-left, any other position throws IllegalArgumentException, and the radius and center
         * come from the platform corner.
         */
        @JvmStatic
        fun getRoundedCornerInfo(
            display: Display,
            direction: Int
        ): RoundedCornerInfo? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val cornerRadius: Int
                val cornerCenter: Point
                val roundCorner = display.getRoundedCorner(direction)

                if (roundCorner != null) {
                    var dir = 0
                    when (roundCorner.position) {
                        RoundedCorner.POSITION_TOP_LEFT -> {
                            dir = 0
                        }
                        RoundedCorner.POSITION_TOP_RIGHT -> {
                            dir = 1
                        }
                        RoundedCorner.POSITION_BOTTOM_RIGHT -> {
                            dir = 2
                        }
                        RoundedCorner.POSITION_BOTTOM_LEFT -> {
                            dir = 3
                        }
                        else -> {
                            throw IllegalArgumentException(
                                StringFormatter.prefixed(roundCorner.position, "Invalid position: ")
                            )
                        }
                    }
                    cornerRadius = roundCorner.radius

                    cornerCenter = roundCorner.center
                    return RoundedCornerInfo(dir, cornerRadius, cornerCenter)
                }
            }

            return null
        }

        /**
         * Fails fast with NullPointerException while appContext is still null, rather than handing
         * callers a null context.
         */
        @JvmStatic
        fun getAppContext(): Context {
            if (appContext != null) {
                return appContext!!
            }
            throw NullPointerException("u should init first")
        }

        /**
         * Blocks until the Google Play services advertising-ID service answers, so calling it on
         * the main thread throws IllegalStateException. It binds the service, sends transaction 1
         * over the binder for the ID string and transaction 2 for the tracking flag, and unbinds
         * in finally whether the calls succeed or throw.
         */
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo {
            if (Looper.myLooper() == Looper.getMainLooper()) throw IllegalStateException("Cannot be called from the main thread")

            // The result is discarded; the call only checks that the Play Store package exists,
            // and a missing package makes getPackageInfo throw NameNotFoundException before any
            // binding is tried.
            context.packageManager.getPackageInfo("com.android.vending", 0)

            val connection = BlockingServiceConnection(4)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            try {
                // When bindService returns false nothing was bound, so control skips the unbind
                // and goes straight to the IOException below.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        val binder = connection.awaitBinder()
                        // A null binder also ends in the IOException, after the finally block has
                        // unbound the connection.
                        if (binder != null) {
                            // Each transaction uses its own pair of parcels, recycled in finally
                            // even when readException rethrows a failure reported by the remote
                            // side.
                            val idData = Parcel.obtain()
                            val idReply = Parcel.obtain()
                            val advertisingId = try {
                                idData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                                binder.transact(1, idData, idReply, 0)
                                idReply.readException()
                                idReply.readString()
                            } finally {
                                idReply.recycle()
                                idData.recycle()
                            }
                            // The second request also carries the int 1 after the interface token;
                            // its reply int becomes the flag, non-zero meaning true.
                            val limitData = Parcel.obtain()
                            val limitReply = Parcel.obtain()
                            val limitAdTracking = try {
                                limitData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                                limitData.writeInt(1)
                                binder.transact(2, limitData, limitReply, 0)
                                limitReply.readException()
                                limitReply.readInt() != 0
                            } finally {
                                limitReply.recycle()
                                limitData.recycle()
                            }
                            return AdvertisingIdInfo(advertisingId, limitAdTracking)
                        }
                    } catch (e: Exception) {
                        throw e
                    } finally {
                        context.unbindService(connection)
                    }
                }
                throw IOException("Google Play connection failed")
            } catch (e: Throwable) {
                throw e
            }
        }

        /**
         * Replaces each "%s" in order with the next argument's text; other % sequences stay
         * literal, unmatched placeholders stay as "%s", and leftover arguments are appended in
         * brackets: ("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]" and ("x %s %s", 1) gives "x 1 %s".
         */
        @JvmStatic
        fun formatLenient(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Every argument is turned into a string up front through lenientToString, overwriting
            // the vararg array's slots, so a throwing toString can no longer abort the formatting
            // below.
            for (i in values.indices) {
                values[i] = lenientToString(values[i])
            }

            // Start building the output StringBuilder. The approximate size is used as an
            // initial value. This may be exceeded, but this avoids significant reallocations
            val builder = StringBuilder(template.length + 16 * values.size)

            // Built the formatted output, inserting the string values of each argument as it
            // is encountered
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i++])
                // The search resumes two characters past the placeholder, so the "%s" itself never
                // reaches the output.
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // Add any arguments that were not inserted into the output because there
            // was not an argument placeholder
            if (i < values.size) {
                builder.append(" [").append(values[i++])
                while (i < values.size) {
                    builder.append(", ").append(values[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * null becomes "null"; a toString that throws any Exception is logged at WARNING and
         * replaced by "<ClassName@hexIdentityHash threw ExceptionClass>", while Errors are not
         * caught and still propagate.
         */
        private fun lenientToString(o: Any?): String {
            return if (o == null) {
                "null"
            } else try {
                o.toString()
            } catch (e: Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString: String = (o.javaClass.name + '@'
                        + Integer.toHexString(System.identityHashCode(o)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings",
                        "lenientToString", "Exception during lenientFormat for $objectToString", e
                    )
                (("<" + objectToString + " threw "
                        + e.javaClass.name) + ">")
            }
        }

        /**
         * For each entry the value is cast to ViewTranslationResponse, text is read through p_2.q,
         * and the node is looked up via captureManager.e().b; when the node's semantics hold an
         * action under l_2.l, that action is invoked with the text wrapped in RichText. A null at
         * any step skips only that entry.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyTranslationResponses(
            captureManager: androidx.compose.ui.contentcapture.c_2,
            response: LongSparseArray<Any?>
        ) {
            for (i in 0 until response.size()) {
                val id = response.keyAt(i)
                val vtr = response.get(id) as ViewTranslationResponse?
                if (vtr != null) {
                    val translatedText =
                        androidx.compose.foundation.text.selection.p_2.q(vtr)?.text ?: continue
                    // toInt keeps only the low 32 bits of the long key, so a key outside the Int
                    // range would look up a different node id.
                    val idInt = id.toInt()
                    val node = captureManager.e().b(idInt) as androidx.compose.ui.semantics.s_2? ?: continue
                    val semanticsNode = node.a ?: continue
                    val setText = androidx.compose.ui.semantics.n_2.f(
                        semanticsNode.d,
                        androidx.compose.ui.semantics.l_2.l
                    )
                    if (setText != null) {
                        val action = setText.b as UnaryFunction<Any?, Any?>?
                        action?.invoke(
                            RichText(translatedText.toString())
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun initFirebaseNotificationDelegation(context: Context) {
            // Returns at once when the Firebase messaging preferences already record
            // proxy_notification_initialized as true, so the setup below runs only while that flag
            // is absent or false.
            if (context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                    .getBoolean("proxy_notification_initialized", false)
            ) {
                return
            }
            var isFirebaseNotificationDelegationEnabledInModule: Boolean
            try {
                val appContext = context.applicationContext
                val packageManager = appContext.packageManager
                if (packageManager != null) {
                    val appInfo = packageManager.getApplicationInfo(
                        appContext.packageName, PackageManager.GET_META_DATA
                    )
                    // A missing flag, missing meta-data, a null PackageManager or a failed package
                    // lookup all count as enabled; only an explicit false in the manifest
                    // meta-data turns delegation off.
                    isFirebaseNotificationDelegationEnabledInModule =
                        if (appInfo != null && appInfo.metaData != null
                            && appInfo.metaData
                                .containsKey(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                        ) {
                            appInfo.metaData
                                .getBoolean(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                        } else {
                            true
                        }
                } else {
                    isFirebaseNotificationDelegationEnabledInModule = true
                }
            } catch (unused: PackageManager.NameNotFoundException) {
                isFirebaseNotificationDelegationEnabledInModule = true
            }

            // From API 29 the resolved choice goes to q_2 together with a fresh
            // NotificationDelegateCallback; older versions skip that and only call
            // NetworkHelper.completed(null).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val cb = NotificationDelegateCallback()
                q_2(context, isFirebaseNotificationDelegationEnabledInModule, cb)
                    .run()
            } else {
                NetworkHelper.completed(null)
            }
        }

        /**
         * Walks from group start up through its ancestors in the writer's slot table, reporting
         * each one to a SourceTraceCollector and returning what it gathered; a closed or empty
         * writer yields an empty list. Each report carries the group key, the object key when the
         * group's flag bit is set or i_2.a otherwise, the group's source information, and a
         * context value.
         */
        @JvmStatic
        fun collectNodeData(
            writer: SlotWriter,
            initialContext: Int?,
            start: Int,
            maxDepth: Int?
        ): List<*> {
            var sourceInformationContext: Any? = initialContext

            if (!writer.closed && writer.getSize() != 0) {
                val collector: androidx.compose.runtime.tooling.a_2 = SourceTraceCollector(writer, 1)

                var end: Int
                // maxDepth, when given, is used as the first ancestor index; otherwise the
                // writer's current group parent is used, and when that is negative, start's own
                // parent.
                if (maxDepth != null) {
                    end = maxDepth
                } else {
                    end = writer.currentGroupParent
                    if (end < 0) {
                        end = writer.parentOf(start, writer.groups)
                    }
                }

                // With no initialContext the first report's context is a number: the writer's slot
                // count minus start's data address, plus the count held by a deferred-slots entry
                // for start, or plus 0 when there is none.
                if (initialContext == null) {
                    val remainingCapacity =
                        writer.slotsSize - writer.dataIndexToAddress(writer.groupIndexToAddress(start), writer.groups)
                    val slots = writer.deferredSlots
                    val deferred: t0? = if (slots != null) slots.b(start) as k0_2? else null
                    sourceInformationContext = remainingCapacity + (deferred?.b ?: 0)
                }

                var current = start
                var childIndex: Int
                // each group occupies five ints in the groups array
                if (writer.groupIndexToAddress(start) * 5 < writer.groups.size) {
                    childIndex = writer.groupKey(start)
                } else {
                    val next = if (end >= 0) writer.parentOf(end, writer.groups) else end
                    childIndex = writer.groupKey(end)
                    current = end
                    end = next
                }

                // Each pass reports current, then moves current to end and end to end's parent;
                // once end is negative, current takes that negative value and the loop stops after
                // the topmost group.
                while (current >= 0) {
                    collector.d(
                        childIndex,
                        if ((writer.groups[writer.groupIndexToAddress(current) * 5 + 1] and 0x20000000) != 0) writer.groupObjectKey(current) else i_2.a,
                        writer.sourceInformationOf(current),
                        sourceInformationContext
                    )

                    // From the second report on, the context is the anchor of the group reported
                    // just before, so each ancestor is paired with its child's anchor.
                    sourceInformationContext = writer.anchor(current)

                    if (end >= 0) {
                        val next = writer.parentOf(end, writer.groups)
                        childIndex = writer.groupKey(end)
                        current = end
                        end = next
                        continue
                    }
                    current = end
                }

                return collector.a
            }
            return emptyList<Any?>()
        }

        /**
         * Creates a continuation from block, receiver and completion through g_2.B, passes it
         * through g_2.R, and resumes the result with Unit via resumeCancellable; anything thrown
         * along the way goes to resumeWithException, so this method either returns normally or
         * throws.
         */
        @JvmStatic
        fun resumeWithCoroutine(
            block: BinaryFunction<*, *, *>,
            receiver: Any?,
            completion: Continuation<Any?>
        ) {
            try {
                val intercepted = coil3.network.g_2.R(coil3.network.g_2.B(block, receiver, completion))
                CancellableResume.resumeCancellable(Result.success(UnitValue.INSTANCE), intercepted)
            } catch (exception: Throwable) {
                resumeWithException(exception, completion)
            }
        }

        /**
         * A DispatchException is unwrapped to its cause, and the !! throws NullPointerException
         * when there is none; completion is resumed with that failure and the same throwable is
         * then rethrown, which the Nothing return type marks as never returning.
         */
        @JvmStatic
        fun resumeWithException(first: Throwable, second: Continuation<Any?>): Nothing {
            var exception: Throwable = first
            if (exception is DispatchException) {
                exception = exception.cause!!
            }
            second.resumeWith(Result.failure(exception))
            throw exception
        }

        /**
         * For the charset held in c_2.a, encodes through a fresh encoder set to REPORT, so
         * malformed or unmappable input throws CharacterCodingException instead of being replaced;
         * every other charset goes to EncodingUtils.encodeRange over the whole string.
         */
        @JvmStatic
        fun encodeToBytes(string: String, charset: Charset): ByteArray {
            val utf8 = kotlin.text.c_2.a
            if (charset.equals(utf8)) {
                val length = string.length
                f_2.Companion.a(0, length, string.length)
                val encoder = utf8.newEncoder()
                val action = CodingErrorAction.REPORT
                val buffer = encoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .encode(CharBuffer.wrap(string, 0, length))
                // The backing array is returned as is only when it starts at offset 0 and its
                // length equals the encoded byte count; otherwise the remaining bytes are copied
                // into a new array of exactly that size.
                if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                    val remaining = buffer.remaining()
                    val array = buffer.array()
                    if (remaining == array.size) {
                        return buffer.array()
                    }
                }
                val bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
                return bytes
            }
            val charsetEncoder = charset.newEncoder()

            return EncodingUtils.encodeRange(charsetEncoder, string, 0, string.length)
        }

        /**
         * Computes Y = base^p mod modulus twice, once for the fingerprint and once for printing,
         * and prints only Y in hex under the fingerprint header; the private value p itself never
         * appears in the output.
         */
        @JvmStatic
        fun toGost3410PrivateString(p: BigInteger, spec: Gost3410Params): String {
            val out = StringBuffer("GOST3410 Private Key [")
            val newLine = org.bouncycastle.util.g_2.a
            val fingerprint = computeKeyFingerprint(
                spec.base.modPow(p, spec.modulus),
                spec
            )
            out.append(fingerprint).append("]")
                .append(newLine).append("                  Y: ")
                .append(spec.base.modPow(p, spec.modulus).toString(16))
                .append(newLine)
            return out.toString()
        }

        /**
         * Same layout as the private form with the given Y printed in hex, its label indented one
         * space less than the private one.
         */
        @JvmStatic
        fun toGost3410PublicString(y: BigInteger, spec: Gost3410Params): String {
            val out = StringBuffer("GOST3410 Public Key [")
            val newLine = org.bouncycastle.util.g_2.a
            val fingerprint = computeKeyFingerprint(y, spec)
            out.append(fingerprint).append("]")
                .append(newLine).append("                 Y: ")
                .append(y.toString(16)).append(newLine)
            return out.toString()
        }

        /**
         * Passes the byte forms of y, modulus and base to c_2.e, digests the result with
         * DigestHash(256), finishes into a 20-byte array, and writes each byte as two characters
         * looked up in c_2.a by high nibble then low nibble, joined by colons: 40 characters plus
         * 19 colons make 59.
         */
        @JvmStatic
        fun computeKeyFingerprint(y: BigInteger, spec: Gost3410Params): String {
            val yEnc = y.toByteArray()
            val digBuf = org.bouncycastle.util.c_2.e(
                yEnc, spec.modulus.toByteArray(),
                spec.base.toByteArray()
            )
            val digest = DigestHash(256)
            digest.update(0, digBuf.size, digBuf)
            val out = ByteArray(20)
            digest.finish(0, out.size, out)
            val fingerprint = StringBuffer()
            for (i in out.indices) {
                if (i > 0) {
                    fingerprint.append(":")
                }
                val ch: Char = org.bouncycastle.util.c_2.a.get(out[i].toInt().ushr(4).and(0x0f))
                fingerprint.append(ch)
                val ch2: Char = org.bouncycastle.util.c_2.a.get(out[i].toInt().and(0x0f))
                fingerprint.append(ch2)
            }
            return fingerprint.toString()
        }

        /**
         * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
         * range does not pick up the span; the other span helpers below use the same flag.
         */
        @JvmStatic
        fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
            // 16L is the unspecified color
            if (color != 16L) {
                spannable.setSpan(ForegroundColorSpan(e0.O(color)), start, end, 33)
            }
        }

        /**
         * The raw unit kind chooses the span: the kind compared with 4294967296L is converted to
         * pixels through density and rounded into an AbsoluteSizeSpan with dip false, the kind
         * compared with 8589934592L becomes a RelativeSizeSpan multiplier, and any other kind adds
         * no span.
         */
        @JvmStatic
        fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: Density, start: Int, end: Int) {
            val type = TextUnitValue.getRawType(fontSize)
            if (TextUnitKind.equalsKind(type, 4294967296L)) {
                spannable.setSpan(AbsoluteSizeSpan(MathExt.roundToInt(density.toPx(fontSize)), false), start, end, 33)
                return
            }
            if (TextUnitKind.equalsKind(type, 8589934592L)) {
                spannable.setSpan(RelativeSizeSpan(TextUnitValue.getValue(fontSize)), start, end, 33)
            }
        }

        /**
         * A null list adds no span; otherwise each entry's platformLocale is added in order to one
         * platform LocaleList, which is attached through a LocaleSpan.
         */
        @JvmStatic
        fun setLocaleListSpan(spannable: Spannable, localeList: AppLocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                val locales = ArrayList<Locale>(kotlin.collections.q_2.n0(localeList, 10))
                for (locale in localeList.locales) {
                    locales.add(locale.platformLocale)
                }
                spannable.setSpan(LocaleSpan(LocaleList(*locales.toTypedArray())), start, end, 33)
            }
        }

        /**
         * The unspecified value returns fontSize unchanged; the first kind is converted to pixels
         * through density, the second multiplies fontSize, so a value of 1.5 with fontSize 16
         * gives 24, and any other kind returns NaN.
         */
        @JvmStatic
        fun resolveTextUnitPx(textUnit: Long, fontSize: Float, density: Density): Float {
            if (TextUnitValue.equalsUnit(textUnit, TextUnitValue.UNSPECIFIED)) {
                return fontSize
            }
            val type = TextUnitValue.getRawType(textUnit)
            if (TextUnitKind.equalsKind(type, 4294967296L)) {
                return density.toPx(textUnit)
            }
            if (TextUnitKind.equalsKind(type, 8589934592L)) {
                return TextUnitValue.getValue(textUnit) * fontSize
            }
            return Float.NaN
        }

        /**
         * For the density-converted kind, a font scale at or below 1.05 returns the plain
         * conversion; above it, the result is fontSize times the ratio of the unit's value to
         * fontSize converted by toSp, so a value of 12 against a converted fontSize of 16 gives
         * 0.75 × fontSize. The multiplier kind scales fontSize directly, and any other kind gives
         * NaN.
         */
        @JvmStatic
        fun resolveScaledTextUnitPx(textUnit: Long, fontSize: Float, density: Density): Float {
            val type = TextUnitValue.getRawType(textUnit)
            val scale: Float
            if (TextUnitKind.equalsKind(type, 4294967296L)) {
                if (!(density.getFontScale() > 1.05)) {
                    return density.toPx(textUnit)
                }
                val fontSizeUnit = density.toSp(fontSize)
                scale = TextUnitValue.getValue(textUnit) / TextUnitValue.getValue(fontSizeUnit)
            } else {
                if (!TextUnitKind.equalsKind(type, 8589934592L)) {
                    return Float.NaN
                }
                scale = TextUnitValue.getValue(textUnit)
            }
            return scale * fontSize
        }

        /**
         * Reader-side counterpart of collectNodeData: reports start and then each ancestor to a
         * SourceTraceCollector, giving end as the first group's context and, for every ancestor,
         * the anchor of the child reported just before it.
         */
        @JvmStatic
        fun collectSlotTree(reader: SlotReader, start: Int, end: Int?): ArrayList<*> {
            var tempEnd: Any? = end
            val data: androidx.compose.runtime.tooling.a_2 = SourceTraceCollector(reader, 0)
            var parent = reader.parent(start)
            var parentEnd: Any? = reader.anchor(start)
            var current = start
            while (current >= 0) {
                val sourceInformationContext: Any? =
                    if (reader.hasObjectKey(current)) reader.objectKey(current, reader.groups) else i_2.a
                data.d(reader.groupKey(current), sourceInformationContext, reader.table.sourceInformationOf(current), tempEnd)
                // The anchor of the group being left is kept in tmp before parentEnd moves up,
                // which is how each ancestor receives its child's anchor; with no parent left,
                // current becomes negative and the loop ends.
                if (parent >= 0) {
                    val parentAnchor = reader.anchor(parent)
                    val grandParent = reader.parent(parent)
                    val tmp = parentEnd
                    parentEnd = parentAnchor
                    current = parent
                    parent = grandParent
                    tempEnd = tmp
                    continue
                }
                current = parent
                tempEnd = parentEnd
            }
            return data.a
        }

        /**
         * Appends the UTF-8 encoded form of `sequence` to `sb`.
         */
        @JvmStatic
        fun writeUtf8(
            sb: SegmentBuffer,
            sequence: CharSequence
        ) {
            // Every branch below reserves room through writableSegment, writes at tail.limit, then
            // advances tail.limit and sb.size by the same byte count, so the segment and the
            // buffer's total never disagree.
            val endIndex = sequence.length
            var index = 0
            val string: String = sequence.toString()
            // Transcode a UTF-16 Java String to UTF-8 Bytes.
            BufferChecks.checkBounds(string.length, 0, endIndex)
            var c: Char
            while (index < endIndex) {
                c = string[index]
                // ASCII takes a fast path that copies a run of one-byte characters straight into
                // the tail segment until a non-ASCII character, the end of the text or the
                // segment's free space stops it.
                if (c.code < 0x80) {
                    val tail: Segment = sb.writableSegment(1)
                    val data = tail.data
                    // segmentOffset is minus the run's starting index, so index + segmentOffset is
                    // the byte offset inside the run and, after the loop, the run length: a run
                    // starting at index 5 and stopping at 9 is 4 bytes.
                    val segmentOffset = -index
                    // Capping at the remaining capacity keeps the run inside this one segment; the
                    // rest of the text continues in a freshly reserved segment on the next outer
                    // pass.
                    val runLimit: Int = Math.min(endIndex, tail.remainingCapacity() + index)
                    data[tail.limit + (index + segmentOffset)] = c.code.toByte()
                    index++

                    while (index < runLimit) {
                        c = string[index]
                        if (c.code >= 0x80) break
                        data[tail.limit + (index + segmentOffset)] = c.code.toByte()
                        index++
                    }

                    val runSize = segmentOffset + index
                    if (runSize == 1) {
                        tail.limit += runSize
                        sb.size += runSize.toLong()
                        continue
                    }
                    // The byte count is checked against the segment's free space before limit and
                    // size are moved, so an impossible count throws IllegalStateException instead
                    // of corrupting the buffer's totals.
                    if (runSize < 0 || runSize > tail.remainingCapacity()) {
                        throw IllegalStateException(
                            androidx.privacysandbox.ads.adservices.java.internal.a_2.q(
                                runSize,
                                "Invalid number of bytes written: ", ". Should be in 0.."
                            ).append(tail.remainingCapacity()).toString()
                        )
                    }
                    if (runSize != 0) {
                        tail.limit += runSize
                        sb.size += runSize.toLong()
                        continue
                    }
                    if (BufferChecks.isEmpty(tail)) {
                        sb.recycleTail()
                    }
                } else if (c.code < 0x800) {
                    // Emit a 11-bit character with 2 bytes.
                    var tail: Segment = sb.writableSegment(2)
                    // For example 'é', U+00E9, gives (0xE9 shr 6) or 0xC0 = 0xC3 and (0xE9 and
                    // 0x3F) or 0x80 = 0xA9.
                    tail.data[tail.limit] = (c.code shr 6 or 0xc0).toByte()
                    tail.data[tail.limit + 1] = (c.code and 0x3f or 0x80).toByte()
                    // 0xc0 means 110xxxxx
                    // 0x80 means 10yyyyyy
                    tail.limit += 2
                    sb.size += 2.toLong()
                    index++
                } else if (c.code < 0xd800 || c.code > 0xdfff) {
                    // Emit a 16-bit character with 3 bytes.
                    var tail: Segment = sb.writableSegment(3)
                    // Every character from U+0800 upward that is not a surrogate lands here; '€',
                    // U+20AC, comes out as 0xE2 0x82 0xAC.
                    tail.data[tail.limit] = (c.code shr 12 or 0xe0).toByte()
                    tail.data[tail.limit + 1] = (c.code shr 6 and 0x3f or 0x80).toByte()
                    tail.data[tail.limit + 2] = (c.code and 0x3f or 0x80).toByte()
                    // 0xe0 means 1110xxxx
                    // 0x80 means 10yyyyyy
                    // 0x80 means 10zzzzzz
                    tail.limit += 3
                    sb.size += 3.toLong()
                    index++
                } else {
                    // c is a surrogate. Make sure it is a high surrogate & that its successor is a low
                    // surrogate. If not, the UTF-16 is invalid, in which case we emit a replacement byte.
                    val low: Char = if (index + 1 < endIndex) string[index + 1] else 0.toChar()
                    // A low surrogate first, a high surrogate at the very end, or a high surrogate
                    // not followed by a low one each becomes a single '?', and only that one char
                    // is consumed, so the character after it is still encoded on its own.
                    if (c.code > 0xdbff || low.code < 0xdc00 || low.code > 0xdfff) {
                        sb.writeByte('?'.code.toByte())
                        index++
                        continue
                    }

                    // For U+1F600, stored as 0xD83D 0xDE00: (0x3D shl 10) or 0x200 = 0xF600, plus
                    // 0x10000 gives 0x1F600, which is written below as F0 9F 98 80.
                    val codePoint: Int =
                        0x010000 + (c.code and 0x03ff shl 10 or (low.code and 0x03ff))

                    // UTF-8 4-byte sequence:  11110uuu 10uuzzzz 10zzyyyy 10yyyyyy
                    //    0xf0 means 11110uuu
                    //    0x80 means 10uuzzzz
                    //    0x80 means 10zzyyyy
                    //    0x80 means 10yyyyyy
                    var tail = sb.writableSegment(4)
                    tail.data[tail.limit] = (codePoint shr 18 or 0xf0).toByte()
                    tail.data[tail.limit + 1] = (codePoint shr 12 and 0x3f or 0x80).toByte()
                    tail.data[tail.limit + 2] = (codePoint shr 6 and 0x3f or 0x80).toByte()
                    tail.data[tail.limit + 3] = (codePoint and 0x3f or 0x80).toByte()
                    tail.limit += 4
                    sb.size += 4.toLong()
                    // Both chars of the surrogate pair are consumed, which keeps the low half from
                    // being seen again as a stray surrogate.
                    index += 2
                }
            }
        }

        @JvmStatic
        fun sendAppIndexingRequest(
            appIndexingTree: String?,
            accessToken: AccessToken?,
            graphPath: String?
        ): GraphApiRequest {
            // Builds a Graph API request for graphPath/app_indexing and adds the tree, the app's
            // version name, the fixed platform and request_type values and the device session id;
            // parameters already on the request are kept and extended rather than replaced.
            val request = TypefaceBuilder.newRequest(
                accessToken, String.format(
                    Locale.US, "%s/app_indexing", graphPath
                ), null, null
            )
            var parameters = request.parameters
            if (parameters == null) {
                parameters = Bundle()
            }
            parameters.putString("tree", appIndexingTree)

            val context: Context = Logger2.getApplicationContext()
            val packageName = context.packageName
            // A failed package lookup leaves app_version as the empty string instead of failing
            // the request.
            var versionName = ""
            try {
                val pi = context.packageManager.getPackageInfo(packageName, 0)
                versionName = pi.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // keep the empty version name
            }
            parameters.putString("app_version", versionName)
            parameters.putString("platform", "android")
            parameters.putString("request_type", "app_indexing")

            parameters.putString("device_session_id", DeviceSession.getSessionId())

            request.parameters = parameters

            val callback = com.facebook.appevents.cloudbridge.c_2(2)
            request.setCallback(callback)
            return request
        }

        /**
         * Dispatches on the runtime type of keyParameter and packs each supported kind into
         * PrivateKeyData with its algorithm identifier, its private encoding and, for some kinds,
         * the attribute set and a public-key encoding; any other type throws IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun convertKeyParameters(
            keyParameter: KeyParameter,
            random: Asn1Set?
        ): PrivateKeyData {
            // This branch and the tree, hierarchical and XMSS branches pass random on as
            // attributes, while the digest and short-array branches drop it.
            if (keyParameter is CategoryPrivateKey) {
                val param = AlgorithmLookup.categoryAlgorithm(keyParameter.category)
                return PrivateKeyData(
                    param,
                    OctetString(
                        org.bouncycastle.util.c_2.b(
                            keyParameter.secret
                        )
                    ),
                    random, null
                )
            } else if (keyParameter is DigestPrivateKey) {
                val param = AlgorithmId(
                    PqcIdentifiers.digestKeyAlgorithm,
                    DigestKeyParams(AlgorithmLookup.digestAlgorithm(keyParameter.treeDigest))
                )
                return PrivateKeyData(
                    param,
                    OctetString(
                        org.bouncycastle.util.c_2.b(
                            keyParameter.keyData
                        )
                    ),
                    null, null
                )
            } else if (keyParameter is ShortArrayPrivateKey) {
                val param = AlgorithmId(PqcIdentifiers.shortKeyAlgorithm)
                val secretData = org.bouncycastle.util.c_2.c(keyParameter.secretData)
                // little-endian encoding of each short
                val bytes = ByteArray(secretData.size * 2)
                // Each short becomes two bytes, low byte first: 0x1234 is written as 0x34 then
                // 0x12.
                for (i in secretData.indices) {
                    val value = secretData[i]
                    bytes[i * 2] = value.toByte()
                    bytes[i * 2 + 1] = (value.toInt() ushr 8).toByte()
                }
                return PrivateKeyData(param, OctetString(bytes), null, null)
            } else if (keyParameter is TreePrivateKey) {
                val privateKeyParam: TreePrivateKey = keyParameter
                val privBytes = ByteArrayOutputStream()

                // The private encoding starts with the 32-bit big-endian value 1, bytes 0, 0, 0,
                // 1, before the key's own encoding; the public encoding below gets the same
                // prefix.
                privBytes.write(0)
                privBytes.write(0)
                privBytes.write(0)
                privBytes.write(1)

                try {
                    privBytes.write(privateKeyParam.getEncoded())
                } catch (e: Exception) {
                    // Encoding failures are rethrown unchecked here and in the branches below, so
                    // callers see RuntimeException rather than the declared IOException.
                    throw RuntimeException(e.message, e)
                }
                val privEncoding = privBytes.toByteArray()

                val pubBytes = ByteArrayOutputStream()
                pubBytes.write(0)
                pubBytes.write(0)
                pubBytes.write(0)
                pubBytes.write(1)
                val publicKey = privateKeyParam.getPublicKey()
                try {
                    pubBytes.write(publicKey.toBytes())
                } catch (e: Exception) {
                    throw RuntimeException(e.message, e)
                }

                val algorithm = AlgorithmId(PkcsIdentifiers.treeSignatureAlgorithm)
                return PrivateKeyData(
                    algorithm,
                    OctetString(privEncoding),
                    random, pubBytes.toByteArray()
                )
            } else if (keyParameter is HierarchicalPrivateKey) {
                val params: HierarchicalPrivateKey = keyParameter
                var levels = params.levels
                val privBytes = ByteArrayOutputStream()

                // ByteArrayOutputStream.write(int) keeps only the low eight bits, so these four
                // calls store levels big-endian: levels = 3 becomes 00 00 00 03.
                privBytes.write(levels.ushr(24))
                privBytes.write(levels.ushr(16))
                privBytes.write(levels.ushr(8))
                privBytes.write(levels)

                try {
                    privBytes.write(params.getEncoded())
                } catch (e: java.lang.Exception) {
                    throw RuntimeException(e.message, e)
                }
                val privEncoding = privBytes.toByteArray()

                val pubBytes = java.io.ByteArrayOutputStream()
                levels = params.levels
                pubBytes.write(levels.ushr(24))
                pubBytes.write(levels.ushr(16))
                pubBytes.write(levels.ushr(8))
                pubBytes.write(levels)
                val keyParams: TreePublicKey
                // The public key is taken from the first entry of keys while holding params'
                // monitor, and levels is read again under the same lock for the prefix written
                // alongside it.
                synchronized(params) {
                    levels = params.levels
                    keyParams = (params.keys
                        .get(0) as TreePrivateKey)
                        .getPublicKey()
                }
                try {
                    val treeDigestStream = ByteArrayOutputStream()

                    treeDigestStream.write(levels.ushr(24))
                    treeDigestStream.write(levels.ushr(16))
                    treeDigestStream.write(levels.ushr(8))
                    treeDigestStream.write(levels)
                    val treeDigest: ByteArray = keyParams.toBytes()
                    try {
                        treeDigestStream.write(treeDigest)
                    } catch (e: java.lang.Exception) {
                        throw java.lang.RuntimeException(e.message, e)
                    }
                    pubBytes.write(treeDigestStream.toByteArray())
                } catch (e: java.lang.Exception) {
                    throw java.lang.RuntimeException(e.message, e)
                }

                val algorithm = AlgorithmId(PkcsIdentifiers.treeSignatureAlgorithm)
                return PrivateKeyData(
                    algorithm,
                    OctetString(privEncoding),
                    random, pubBytes.toByteArray()
                )
            } else if (keyParameter is XmssPrivateKey) {
                val xmssPrivateKey: XmssPrivateKey = keyParameter
                val param = AlgorithmId(
                    PqcIdentifiers.xmssAlgorithm,
                    XmssKeyParams(
                        xmssPrivateKey.params.height,
                        AlgorithmLookup.treeAlgorithm(
                            keyParameter.treeDigest
                        )
                    )
                )
                val enc
                        : ByteArray = xmssPrivateKey.getEncoded()
                val keyParams = xmssPrivateKey.params
                val n: Int = keyParams.digestSize
                val h = keyParams.height
                val index: Int = GslbHelper.readIndex(4, enc).toInt()
                // An index the height does not allow fails with IllegalArgumentException "index
                // out of bounds" before any field is extracted.
                require(
                    GslbHelper.isIndexValid(h, index.toLong())
                )
                { "index out of bounds" }
                // The encoding is read as a 4-byte index, then root, secret seed, PRF key and
                // public seed of n bytes each, then serialized BDS state up to the end: with n =
                // 32 these start at 4, 36, 68, 100 and 132.
                val root: ByteArray = GslbHelper.extractBytes(4, n, enc)
                val secretKeySeed
                        : ByteArray = GslbHelper.extractBytes(
                    4 + n, n, enc
                )
                val secretKeyPRF
                        : ByteArray = GslbHelper.extractBytes(
                    4 + n + n, n, enc
                )
                val publicSeed
                        : ByteArray = GslbHelper.extractBytes(
                    4 + n + n + n, n, enc
                )
                val bdsState
                        : ByteArray = GslbHelper.extractBytes(
                    4 + n + n + n + n, enc.size - (4 + n + n + n + n), enc
                )
                var state
                        : BDS? = null
                // A BDS class that cannot be loaded while deserializing surfaces as IOException
                // with the original message; other deserialization failures pass through as
                // thrown.
                state = try {
                    GslbHelper.deserialize(
                        bdsState,
                        BDS::class.java
                    ) as BDS
                } catch (ioe: java.lang.ClassNotFoundException) {
                    throw java.io.IOException("cannot parse BDS: " + ioe.message)
                }
                // The structure records the BDS maximum index only when it differs from the
                // full-tree value 2^h − 1, for example 1023 when h = 10; a full-range state uses
                // the shorter constructor.
                val privateKey: XmssPrivateKeyStructure?
                if (state.getMaxIndex() != (1 shl h) - 1) {
                    privateKey = XmssPrivateKeyStructure(
                        index,
                        root,
                        secretKeySeed,
                        secretKeyPRF,
                        publicSeed,
                        bdsState,
                        state.getMaxIndex()
                    )
                } else {
                    privateKey = XmssPrivateKeyStructure(
                        index,
                        root,
                        secretKeySeed,
                        secretKeyPRF,
                        publicSeed,
                        bdsState
                    )
                }
                return PrivateKeyData(param, privateKey, random, null)
            } else if (keyParameter is XmssParameters) {
                val xmssPrivateKey: XmssParameters = keyParameter
                val param =
                    AlgorithmId(
                        PqcIdentifiers.xmssMtAlgorithm,
                        XmssMtKeyParams(
                            xmssPrivateKey.params.height,
                            xmssPrivateKey.params.layers,
                            AlgorithmLookup.treeAlgorithm(
                                keyParameter.treeDigest
                            )
                        )
                    )
                val enc
                        : ByteArray = xmssPrivateKey.getEncoded()
                val keyParams = xmssPrivateKey.params
                val n: Int = keyParams.xmssParams.digestSize
                val h: Int = keyParams.height
                // The multi-tree index takes (h + 7) / 8 bytes instead of a fixed 4: h = 20 needs
                // 3 bytes and h = 60 needs 8, and every later offset shifts by that width.
                val encSize = (h + 7) / 8
                val index: Long = GslbHelper.readIndex(encSize, enc).toLong()
                require(
                    GslbHelper.isIndexValid(h, index)
                )
                { "index out of bounds" }
                val root
                        : ByteArray = GslbHelper.extractBytes(encSize, n, enc)
                val secretKeySeed
                        : ByteArray = GslbHelper.extractBytes(
                    encSize + n, n, enc
                )
                val secretKeyPRF
                        : ByteArray = GslbHelper.extractBytes(
                    encSize + n + n, n, enc
                )
                val publicSeed
                        : ByteArray = GslbHelper.extractBytes(
                    encSize + n + n + n, n, enc
                )
                val bdsState
                        : ByteArray = GslbHelper.extractBytes(
                    encSize + n + n + n + n, enc.size - (encSize + n + n + n + n), enc
                )
                var state2
                        : BDSStateMap? = null
                state2 = try {
                    GslbHelper.deserialize(
                        bdsState,
                        BDSStateMap::class.java
                    ) as BDSStateMap
                } catch (ioe: java.lang.ClassNotFoundException) {
                    throw java.io.IOException("cannot parse BDSStateMap: " + ioe.message)
                }
                // As in the single-tree branch, but 1L shl h keeps the full-range comparison
                // correct for heights of 32 and above, where an Int shift would wrap.
                val privateKey: XmssMtPrivateKeyStructure?
                if (state2.getMaxIndex() != (1L shl h) - 1) {
                    privateKey = XmssMtPrivateKeyStructure(
                        index,
                        root,
                        secretKeySeed,
                        secretKeyPRF,
                        publicSeed,
                        bdsState,
                        state2.getMaxIndex()
                    )
                } else {
                    privateKey = XmssMtPrivateKeyStructure(
                        index,
                        root,
                        secretKeySeed,
                        secretKeyPRF,
                        publicSeed,
                        bdsState
                    )
                }
                return PrivateKeyData(param, privateKey, random, null)
            } else {
                throw IOException("key parameters not recognized")
            }
        }

        /**
         * Searches groups in [start, end) depth first for the first one that is keyed, has key 206
         * and object key k.e, and whose first slot, read as v1_2, gives through b() a d0 whose a
         * equals composer; returns that group's index, or null when none matches.
         */
        @JvmStatic
        fun findComposableIndex(
            reader: SlotReader,
            composer: androidx.compose.runtime.m_2,
            start: Int,
            end: Int
        ): Int? {
            val slots = reader.groups
            var index = start
            while (index < end) {
                // the fourth int of a group holds its size
                val groupEnd = slots[index * 5 + 3] + index
                if (reader.isKeyedGroup(index) && reader.groupKey(index) == 206 &&
                    reader.objectKey(index, slots) == androidx.compose.runtime.k.e
                ) {
                    val update = (reader.groupGet(index, 0) as? v1_2)?.b()
                    if (update is d0 && update.a.equals(composer)) {
                        return index
                    }
                }
                // Only groups for which containsMark is true are descended into, so unmarked
                // subtrees are skipped whole, and a match found inside one returns at once.
                if (reader.containsMark(index)) {
                    val result = findComposableIndex(reader, composer, index + 1, groupEnd)
                    if (result != null) {
                        return result
                    }
                }
                index = groupEnd
            }
            return null
        }

        /**
         * Check that the `minZoom` < `mediumZoom` < `maxZoom`
         * @param minZoom Minimum zoom
         * @param mediumZoom Medium zoom
         * @param maxZoom Maximum zoom
         */
        @JvmStatic
        fun validateZoomLevels(minZoom: Float, mediumZoom: Float, maxZoom: Float) {
            // Equal values fail too: 1, 1, 3 is rejected by the first check, and the minimum is
            // tested before the maximum, so only the first broken pair is reported.
            if (minZoom >= mediumZoom) {
                throw java.lang.IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            } else if (mediumZoom >= maxZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        @JvmStatic
        fun buildCharTree(
            from: List<Any?>,
            nameLength: UnaryFunction<Any?, Int>,
            charAt: BinaryFunction<Any?, Int, Char>
        ): CharTreeHolder {
            // Finds the entry with the greatest nameLength, keeping the earliest one on ties; an
            // empty list leaves longest null and throws NoSuchElementException below.
            val iterator = from.iterator()
            var longest: Any?
            if (!iterator.hasNext()) {
                longest = null
            } else {
                longest = iterator.next()
                if (iterator.hasNext()) {
                    var maxLength: Int = nameLength.invoke(longest)
                    do {
                        val next = iterator.next()
                        val nextLength: Int = nameLength.invoke(next)
                        if (maxLength.compareTo(nextLength) < 0) {
                            longest = next
                            maxLength = nextLength
                        }
                    } while (iterator.hasNext())
                }
            }
            if (longest == null) {
                throw NoSuchElementException("Unable to build char tree from an empty list")
            }
            nameLength.invoke(longest)
            // Rejecting zero-length entries keeps buildCharTreeLevel from calling charAt at depth
            // 0 on an entry that has no characters.
            for (entry in from) {
                if (nameLength.invoke(entry) == 0) {
                    throw IllegalArgumentException("There should be no empty entries")
                }
            }
            val children = ArrayList<Any?>()
            // Top-level nodes, one per distinct first character, are built recursively into
            // children, which are then trimmed to size.
            buildCharTreeLevel(children, from, 0, nameLength, charAt)
            children.trimToSize()
            CharTreeNode('\u0000', emptyList<Any?>(), children)
            return CharTreeHolder(16)
        }

        /**
         * Adds one node per distinct character at this depth; a node's terminal list holds the
         * entries that end right after that character, and its children are built from the entries
         * that continue. For "ab", "ac" and "a" at depth 0 this gives node 'a' with terminal ["a"]
         * and children 'b' and 'c', ending "ab" and "ac".
         */
        @JvmStatic
        fun buildCharTreeLevel(
            nodes: ArrayList<Any?>,
            entries: List<Any?>,
            depth: Int,
            nameLength: UnaryFunction<Any?, Int>,
            charAt: BinaryFunction<Any?, Int, Char>
        ) {
            // group the entries by their character at this depth, keeping first-seen order
            val groups = LinkedHashMap<Char, MutableList<Any?>>()
            for (entry in entries) {
                val key: Char = charAt.invoke(entry, depth)
                groups.getOrPut(key) { ArrayList() }.add(entry)
            }
            for ((key, group) in groups) {
                val nextDepth = depth + 1
                val children = ArrayList<Any?>()
                val deeper = ArrayList<Any?>()
                for (entry in group) {
                    // Only entries longer than the next depth recurse, so charAt is never asked
                    // for a position past an entry's end.
                    if (nameLength.invoke(entry) > nextDepth) {
                        deeper.add(entry)
                    }
                }
                buildCharTreeLevel(children, deeper, nextDepth, nameLength, charAt)
                children.trimToSize()
                val terminal = ArrayList<Any?>()
                for (entry in group) {
                    if (nameLength.invoke(entry) == nextDepth) {
                        terminal.add(entry)
                    }
                }
                nodes.add(CharTreeNode(key, terminal, children))
            }
        }
    }

    abstract fun applyItemAlpha(item: Any?, value: Float)

    abstract fun getSelectedIndex(): Int?

    abstract fun getTextConfig(): TextConfig?

    abstract fun getItemWidth(item: Any?): Float
}
