/*
 * Holds unrelated static helpers, each reached from Java as a static through the companion object.
 * The UTF-8 decoders take a lead byte and its continuation bytes, reject malformed or out-of-range
 * forms with InvalidProtocolBufferException, and write one or two UTF-16 chars into the caller's
 * array at a given index. Other groups check arguments, measure ellipsis offsets on a text Layout,
 * pack values into longs, test MIME types, parse an event binding from JSON, save Cloud Bridge
 * credentials to shared preferences, and attach or detach layout observers per activity. State
 * kept across calls includes the cached play-arrow icon and the map of observers keyed by activity
 * hash code.
 */
package com.facebook.appevents.cloudbridge

// Members merged into CloudBridgeUtils that no account-SDK caller uses (UTF-8 decoding, text
// layout, media types, Compose icons, event bindings ...), moved unchanged.

import app.pager.w_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.compose.foundation.gestures.t0
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.compose.foundation.text.input.internal.WedgeAffinity
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.u_2
import androidx.compose.runtime.y_2
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.graphics.y0_2
import androidx.compose.ui.platform.a0_2
import com.facebook.LoggingBehavior
import com.facebook.appevents.codeless.internal.EventBinding.ActionType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import k4.h0_2
import kotlin.math.abs
import app.ui2.z_2
import org.json.JSONException
import org.json.JSONObject

abstract class MergedIntoCloudBridgeUtils {

    companion object {
        @JvmField
        var enabled: Boolean = false

        // Cached icon built on first use by getPlayArrowIcon
        @JvmField
        var playArrowIcon: androidx.compose.ui.graphics.vector.f_2? = null

        @Throws(InvalidProtocolBufferException::class)
        @JvmStatic
        fun decodeThreeByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, i: Int) {
            // Besides the continuation checks, a lead 0xE0 (signed -0x20) with a second byte below
            // 0xA0 is rejected, since it would encode a value under 0x800 that fits in two bytes,
            // and so is a lead 0xED (-0x13) with a second byte of 0xA0 or more, since it would
            // encode a surrogate.
            if (isNonContinuationByte(byte2)
                || byte1.toInt() == -0x20 && byte2 < -0x60 || byte1.toInt() == -0x13 && byte2 >= -0x60 || isNonContinuationByte(
                    byte3
                )
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            // Four low bits of the lead and six from each continuation byte are joined: E2 82 AC
            // gives (2 shl 12) or (2 shl 6) or 0x2C = 0x20AC. Only the lead's low nibble is read,
            // so the caller must already know byte1 is a three-byte lead.
            resultArr[i] =
                (byte1.toInt() and 0x0F shl 12 or (byte2.toInt() and 0x3F shl 6) or (byte3.toInt() and 0x3F)).toChar()
        }

        @JvmStatic
        fun isNonContinuationByte(b: Byte): Boolean {
            return b > -0x41 // UTF-8 continuation bytes (10xxxxxx) are -128..-65
        }

        @JvmStatic
        fun isWhitespaceChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        // Public key pin in the "sha256/<base64>" form
        @JvmStatic
        fun certificatePin(certificate: X509Certificate): String {
            val encoded = certificate.publicKey.encoded
            return "sha256/" + ds.n_2.d(encoded, 0, -1234567890).sha256().base64()
        }

        @Throws(InvalidProtocolBufferException::class)
        @JvmStatic
        fun decodeFourByteUtf8(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, resultArr: CharArray, i: Int) {
            // The middle test keeps the code point within 0x10000..0x10FFFF: byte1 shl 28 puts the
            // lead's low bits at bit 28 and up, and adding byte2 + 0x70 leaves bits 30 and 31
            // clear only for allowed pairs. Lead F0 with 0x8F sums to -1 (an overlong form,
            // rejected); lead F4 with 0x90 sums to 0x40000000 (above the range, rejected).
            if (isNonContinuationByte(byte2) || (byte2 + 0x70 + (byte1.toInt() shl 28)) shr 30 != 0 || isNonContinuationByte(byte3)
                || isNonContinuationByte(byte4)
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            // Three bits from the lead and six from each of the others: F0 9F 98 80 gives 0x1F000
            // or 0x600 = 0x1F600.
            val codepoint =
                (byte1.toInt() and 0x07) shl 18 or (byte2.toInt() and 0x3F shl 12) or (byte3.toInt() and 0x3F shl 6) or (byte4.toInt() and 0x3F)
            // 0xD7C0 is 0xD800 minus (0x10000 shr 10), so adding it to the code point shr 10 gives
            // the high surrogate without first subtracting 0x10000; 0x1F600 gives 0x7D + 0xD7C0 =
            // 0xD83D.
            resultArr[i] = ((codepoint ushr 10) + 0xD7C0).toChar()
            // The low ten bits go into the low surrogate, 0x1F600 giving 0x200 + 0xDC00 = 0xDE00;
            // the array must have room at i + 1.
            resultArr[i + 1] = ((codepoint and 0x03FF) + 0xDC00).toChar()
        }

        @Throws(InvalidProtocolBufferException::class)
        @JvmStatic
        fun decodeTwoByteUtf8(byte1: Byte, byte2: Byte, resultArr: CharArray, i: Int) {
            // As a signed byte -0x3E is 0xC2, so 0x80..0xC1 are rejected: continuation bytes
            // cannot lead, and leads C0 and C1 would only encode values under 0x80 that one byte
            // already holds.
            if (byte1 < -0x3E // INVALID
                || isNonContinuationByte(byte2)
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            // Five bits from the lead and six from the next: C3 A9 gives (3 shl 6) or 0x29 = 0xE9.
            resultArr[i] = (byte1.toInt() and 0x1F shl 6 or (byte2.toInt() and 0x3F)).toChar()
        }

        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun requireNonNull(x: Any?) {
            requireNonNullMessage(x, "Argument must not be null")
        }

        @JvmStatic
        fun requireNonNullMessage(x: Any?, message: String) {
            if (x == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun requireNoNullElements(n: Int, array: Array<Any?>) {
            // Only indices 0 until n are checked, in order, so the message names the lowest null
            // index; an n larger than the array throws ArrayIndexOutOfBoundsException once i
            // passes its end.
            var i = 0
            while (i < n) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
                i++
            }
        }

        @JvmStatic
        fun getLeftEllipsisOffset(
            layout: Layout,
            lastLineIndex: Int,
            textPaint: Paint
        ): Float {
            val lineLeft = layout.getLineLeft(lastLineIndex)

            val isLtr = layout.getParagraphDirection(lastLineIndex) == Layout.DIR_LEFT_TO_RIGHT

            // Only an ellipsized left-to-right line whose left edge lies below zero gets an
            // offset; every other line gives 0.
            return if (layout.getEllipsisCount(lastLineIndex) > 0 && isLtr && lineLeft < 0f) { // ellipsis at the start
                val ellipsisStart = layout.getEllipsisStart(lastLineIndex) + layout.getLineStart(lastLineIndex)
                val position = layout.getPrimaryHorizontal(ellipsisStart)
                // The ellipsis size runs from the line's left edge to the ellipsis position, plus
                // the width of one ellipsis character in the given paint.
                val ellipsisSize = (position - lineLeft) + textPaint.measureText("\u2026")

                // With lineLeft -30, layout width 200 and ellipsis size 50, a centred line gives
                // 30 + 75 = 105 and any other alignment 30 + 150 = 180.
                when (layout.getParagraphAlignment(lastLineIndex)) {
                    Layout.Alignment.ALIGN_CENTER -> abs(lineLeft) + (layout.width - ellipsisSize) / 2
                    else -> abs(lineLeft) + layout.width - ellipsisSize
                }
            } else
                0f
        }

        @JvmStatic
        fun getRightEllipsisOffset(layout: Layout, i: Int, textPaint: Paint): Float {
            val lineRight = layout.getLineRight(i)

            val isRtl = layout.getParagraphDirection(i) == Layout.DIR_RIGHT_TO_LEFT
            // The mirror case: an ellipsized right-to-left line whose right edge passes the layout
            // width.
            return if (layout.getEllipsisCount(i) > 0 && isRtl && layout.width < lineRight) {
                val ellipsisStart = layout.getLineStart(i) + layout.getEllipsisStart(i)
                val position = layout.getPrimaryHorizontal(ellipsisStart)

                val ellipsisSize = (lineRight - position) + textPaint.measureText("\u2026")
                // The result is negative: width 200, lineRight 230 and ellipsis size 50 give -30 -
                // 75 = -105 when centred and -30 - 150 = -180 otherwise.
                when (layout.getParagraphAlignment(i)) {
                    Layout.Alignment.ALIGN_CENTER -> (layout.width - layout.getLineRight(i)) - (layout.width - ellipsisSize) / 2
                    else -> (layout.width - layout.getLineRight(i)) - (layout.width - ellipsisSize)
                }
            } else
                0f
        }

        @JvmStatic
        fun charsEqual(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) {
                return true
            }
            if (!ignoreCase) {
                return false
            }

            // Uppercasing and then lowercasing each char folds letters with more than one case
            // form, such as U+017F, whose uppercase is 'S', so it matches both 's' and 'S'.
            val aUpper = a.uppercaseChar()
            val bUpper = b.uppercaseChar()

            // Now check lower case
            return aUpper.lowercaseChar() == bUpper.lowercaseChar()
        }

        /**
         * The index fills the high 32 bits and the affinity code the low 32: Start 0, End 1, and
         * null -1 masked to 0xFFFFFFFF; index 5 with End packs to 0x0000000500000001.
         */
        @JvmStatic
        fun packWedgeAffinity(i: Int, wedgeAffinity: WedgeAffinity?): Long =
            ((i.toLong() shl 32) or
                    ((when (wedgeAffinity) {
                        WedgeAffinity.Start -> 0
                        WedgeAffinity.End -> 1
                        else -> -1
                    }.toLong() and 0xffffffffL)))

        @JvmStatic
        fun unpackWedgeAffinity(packedValue: Long): WedgeAffinity? {
            // Only the low half is read, so the index is dropped here; the masked -1 comes back as
            // a negative Int and gives null, and any positive code gives End.
            val low = (packedValue and 0xffffffffL).toInt()
            return when {
                low < 0 -> null
                low == 0 -> WedgeAffinity.Start
                else -> WedgeAffinity.End
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Character.MAX_RADIX is 36, so radixes 2 through 36 pass and any other makes require
            // throw IllegalArgumentException.
            require(radix in 2..Character.MAX_RADIX) { "radix $radix was not in valid range ${2..Character.MAX_RADIX}" }
        }

        // Builds a rect from a packed top-left offset and a packed size
        @JvmStatic
        fun unpackRect(topLeft: Long, size: Long): j2.b {
            // Each long carries two Float bit patterns, the high 32 bits for the horizontal part
            // and the low 32 for the vertical, so right is left plus width and bottom is top plus
            // height.
            val left = Float.fromBits((topLeft shr 32).toInt())
            val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
            return j2.b(
                left,
                top,
                left + Float.fromBits((size shr 32).toInt()),
                top + Float.fromBits((size and 0xffffffffL).toInt())
            )
        }

        /**
         * An exception is never added to itself, since Throwable.addSuppressed throws
         * IllegalArgumentException in that case.
         */
        @JvmStatic
        fun addSuppressedException(cause: Throwable, suppressed: Throwable) {
            // Use Throwable.addSuppressed where available, else the reflected method if any
            if (cause !== suppressed) {
                val sdkVersion = rq.a_2.a
                // A null version value takes the direct call, as does 19 or more; below that the
                // reflected method is invoked only when it is non-null, and otherwise nothing
                // happens.
                if (sdkVersion == null || sdkVersion >= 19) {
                    (cause as java.lang.Throwable).addSuppressed(suppressed)
                    return
                }
                val addSuppressedMethod = qq.a_2.a
                addSuppressedMethod?.invoke(cause, suppressed)
            }
        }

        /** Listens to view insets to apply padding and requests insets once attached. */
        @JvmStatic
        fun setupInsetsListener(view: View, applyLeft: Boolean, applyRight: Boolean) {
            val sides = uj.a_2(applyLeft, applyRight)
            val initialPadding = uj.b(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
            h0_2.c(view, m1_2(21, sides, initialPadding))

            // An attached view has its insets requested again at once; a detached one gets an
            // attach-state listener instead.
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
                return
            }
            view.addOnAttachStateChangeListener(androidx.databinding.p_2(2))
        }

        /**
         * These prefix tests are case-sensitive and give false on null: "audio/mpeg" passes while
         * "Audio/mpeg" does not.
         */
        @JvmStatic
        fun isAudioMimeType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("audio")
        }

        @JvmStatic
        fun isVideoMimeType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("video")
        }

        @JvmStatic
        fun isGifMimeType(mimeType: String?): Boolean {
            // Only these two exact spellings count as GIF; other casings or a value with
            // parameters after it do not match.
            return mimeType != null && (mimeType == "image/gif" || mimeType == "image/GIF")
        }

        @JvmStatic
        fun isImageMimeType(mimeType: String?): Boolean {
            return mimeType != null && mimeType.startsWith("image")
        }

        @JvmStatic
        fun isContentUri(path: String?): Boolean = !TextUtils.isEmpty(path) && path!!.startsWith("content://")

        @JvmStatic
        fun getPlayArrowIcon(): androidx.compose.ui.graphics.vector.f_2 {
            // The icon is built on the first call and kept in playArrowIcon before it is returned,
            // so each later call takes this branch and returns that object.
            val cached = playArrowIcon
            if (cached != null) {
                return cached
            }
            val builder = androidx.compose.ui.graphics.vector.e_2(
                "Filled.PlayArrow",
                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
            )
            val fill = y0_2(v_2.b)
            val pathNodes = ArrayList<Any>(32)
            pathNodes.add(androidx.compose.ui.graphics.vector.n_2(8.0f, 5.0f))
            pathNodes.add(androidx.compose.ui.graphics.vector.z_2(14.0f))
            pathNodes.add(androidx.compose.ui.graphics.vector.u_2(11.0f, -7.0f))
            pathNodes.add(androidx.compose.ui.graphics.vector.j_2.c)
            androidx.compose.ui.graphics.vector.e_2.d(builder, pathNodes, fill)
            val icon = builder.e()
            playArrowIcon = icon
            return icon
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun parseEventBinding(obj: JSONObject): rb.a_2 {
            // getString and getJSONArray throw JSONException when event_name, method, event_type,
            // app_version or path is missing, so those keys are required; path_type, parameters,
            // component_id and activity_name may be left out.
            val eventName = obj.getString("event_name")
            // Uppercasing under Locale.ENGLISH keeps an 'i' from turning into a dotted capital
            // under a Turkish default locale, which valueOf would not find; a name with no
            // matching constant still throws IllegalArgumentException.
            val method = obj.getString("method").uppercase(Locale.ENGLISH)
            val methodEnum: MappingMethod = MappingMethod.valueOf(method)
            val type = obj.getString("event_type").uppercase(Locale.ENGLISH)
            val typeEnum: ActionType = ActionType.valueOf(type)
            val appVersion = obj.getString("app_version")
            val pathArray = obj.getJSONArray("path")
            val length = pathArray.length()
            val path: MutableList<rb.c_2> = ArrayList()
            if (length > 0) {
                for (index in 0 until length) {
                    val pathObj = pathArray.getJSONObject(index)
                    val comp = rb.c_2(pathObj)
                    path.add(comp)
                }
            }
            val pathType = obj.optString("path_type", "absolute")
            // optJSONArray gives null when parameters is absent or not an array, and the list then
            // stays empty.
            val parameterArray = obj.optJSONArray("parameters")
            val parameters: MutableList<rb.b> = ArrayList()
            if (parameterArray != null) {
                val pLength = parameterArray.length()
                if (pLength > 0) {
                    for (index in 0 until pLength) {
                        val pObj = parameterArray.getJSONObject(index)
                        val parameter = rb.b(pObj)
                        parameters.add(parameter)
                    }
                }
            }
            val componentId = obj.optString("component_id")
            val activityName = obj.optString("activity_name")
            return rb.a_2(
                eventName,
                methodEnum,
                typeEnum,
                appVersion,
                path,
                parameters,
                componentId,
                pathType,
                activityName
            )
        }

        @JvmStatic
        fun getLogger(tag: String): uv.b = uv.d_2.b(tag)

        @JvmStatic
        fun stackTraceToString(crashShieldException: Throwable): String {
            val errors = StringWriter()
            val pw = PrintWriter(errors)
            crashShieldException.printStackTrace(pw)
            pw.flush()
            return errors.toString()
        }

        @JvmStatic
        fun saveCredentials(params: HashMap<String, Any?>) {
            val applicationContext = z_2.a()
            val sharedPreferences =
                applicationContext.getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
            if (sharedPreferences != null) {
                var shouldSave = false
                val datasetID = params.get(SettingsAPIFields.DATASETID.rawValue)
                val url = params.get(SettingsAPIFields.URL.rawValue)
                val accessKey = params.get(SettingsAPIFields.ACCESSKEY.rawValue)
                // Saving needs all three values; with any of them null, or with no preferences
                // object, nothing is written.
                if (datasetID != null && url != null && accessKey != null) {
                    shouldSave = true
                }
                if (shouldSave) {
                    val editor = sharedPreferences.edit()
                    // Each value is stored through toString, so a value that is not a String is
                    // kept as its text form.
                    editor.putString(SettingsAPIFields.DATASETID.rawValue, datasetID.toString())
                    editor.putString(SettingsAPIFields.URL.rawValue, url.toString())
                    editor.putString(SettingsAPIFields.ACCESSKEY.rawValue, accessKey.toString())
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, reporting no result.
                    editor.apply()
                    // A fixed row of asterisks is passed where the access key would appear, so its
                    // value is not among the message arguments.
                    kg.f_2.n(
                        LoggingBehavior.APP_EVENTS,
                        "com.facebook.appevents.cloudbridge.d",
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetID,
                        url,
                        "********"
                    )
                }
            }
        }

        @JvmStatic
        fun stringResource(composer: androidx.compose.runtime.j_2, id: Int): String {
            val localResources: u_2 = a0_2.c
            return ((composer as g0_2).j(localResources) as Resources).getString(id)
        }

        // Starts observing the activity's root view layout, once per activity
        @JvmStatic
        fun startObserving(activity: Activity) {
            // Observers are keyed by the activity's hashCode; the first call for an activity
            // creates and stores its observer, and later calls reuse it.
            val key = activity.hashCode()
            var observers: HashMap<Int, zb.e_2>? = null
            if (!kc.a_2.b(zb.e_2::class.java)) {
                try {
                    observers = zb.e_2.d
                } catch (e: Throwable) {
                    kc.a_2.a(e, zb.e_2::class.java)
                }
            }
            // When the map could not be read, nothing is observed.
            if (observers == null) return
            var observer = observers[key]
            if (observer == null) {
                observer = zb.e_2(activity)
                observers[key] = observer
            }
            if (!kc.a_2.b(zb.e_2::class.java)) {
                try {
                    if (!kc.a_2.b(observer)) {
                        try {
                            // getAndSet(true) returns the earlier value, so only the call that
                            // turns the flag on adds the global layout listener; repeat calls
                            // leave it as it is.
                            if (!observer.c.getAndSet(true)) {
                                val rootView = vb.d_2.b(observer.a.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    // A ViewTreeObserver that is no longer alive throws on use, so
                                    // the listener is added only while isAlive is true.
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(observer)
                                        observer.a()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            kc.a_2.a(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    kc.a_2.a(e, zb.e_2::class.java)
                }
            }
        }

        // Stops observing the activity's root view layout
        @JvmStatic
        fun stopObserving(activity: Activity) {
            val key = activity.hashCode()
            var observers: HashMap<Int, zb.e_2>? = null
            if (!kc.a_2.b(zb.e_2::class.java)) {
                try {
                    observers = zb.e_2.d
                } catch (e: Throwable) {
                    kc.a_2.a(e, zb.e_2::class.java)
                }
            }
            // The entry leaves the map first, so a later startObserving for that activity creates
            // a new observer.
            val observer = observers?.remove(key)
            if (observer != null && !kc.a_2.b(zb.e_2::class.java)) {
                try {
                    if (!kc.a_2.b(observer)) {
                        try {
                            // getAndSet(false) removes the listener only when the flag was on,
                            // that is when startObserving had added it.
                            if (observer.c.getAndSet(false)) {
                                val rootView = vb.d_2.b(observer.a.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(observer)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            kc.a_2.a(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    kc.a_2.a(e, zb.e_2::class.java)
                }
            }
        }

        /**
         * Remembers a launcher registered with the registry of the nearest
         * ActivityResultRegistryOwner.
         */
        @JvmStatic
        fun rememberActivityLauncher(
            contract: w_2,
            onResult: xq.k,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ): n0.h {
            val currentContract = p_2.F(contract, composer)
            val currentOnResult = p_2.F(onResult, composer)
            val inputs = arrayOfNulls<Any>(0)
            val composerImpl = composer as g0_2
            val empty = androidx.compose.runtime.i_2.a

            var keyFactory = composerImpl.R()
            // When the value read back is the empty marker, a generator of random UUID strings is
            // made; its output becomes the String key used for the registration below.
            if (keyFactory === empty) {
                keyFactory = { UUID.randomUUID().toString() }
                composerImpl.o0(keyFactory)
            }
            val key = h2.l_2.d(Arrays.copyOf(inputs, 0), h2.l_2.a, keyFactory as xq.a_2, composer, 3456, 0) as String

            // Without an owner from the composition, the context chain is walked, each
            // ContextWrapper that is not itself of the owner type being replaced by its base
            // context.
            var registryOwner = composerImpl.j(n0.f_2.a) as q0.h?
            if (registryOwner == null) {
                composerImpl.d0(1213380307)
                // Walk up the context wrappers to find an owner
                var context = composerImpl.j(a0_2.b) as Context?
                while (context is ContextWrapper && context !is q0.h) {
                    context = context.baseContext
                }
                // A chain that ends on a Context that is not a wrapper yields null, and the check
                // below then throws IllegalStateException.
                if (context !is ContextWrapper) {
                    context = null
                }
                registryOwner = context as q0.h?
            } else {
                composerImpl.d0(1213379439)
            }
            composerImpl.p(false)
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val activityResultRegistry = registryOwner.g()

            var holder = composerImpl.R()
            if (holder === empty) {
                holder = n0.a_2()
                composerImpl.o0(holder)
            }
            val launcherHolder = holder as n0.a_2

            var launcher = composerImpl.R()
            if (launcher === empty) {
                launcher = n0.h(launcherHolder, currentContract)
                composerImpl.o0(launcher)
            }
            val activityLauncher = launcher as n0.h

            // Using or instead of || runs every comparison on each pass instead of stopping at the
            // first that reports a change.
            val effectChanged = composerImpl.h(launcherHolder) or composerImpl.h(activityResultRegistry) or
                    composerImpl.f(key) or composerImpl.h(contract) or composerImpl.f(currentOnResult)
            var effect = composerImpl.R()
            // A new registration object is built when any of those inputs changed or when none has
            // been made yet.
            if (effectChanged || effect === empty) {
                val registration = t0(launcherHolder, activityResultRegistry, key, contract, currentOnResult, 6)
                composerImpl.o0(registration)
                effect = registration
            }
            val effectBlock = effect as xq.k

            val keysChanged = composerImpl.f(activityResultRegistry) or composerImpl.f(key) or composerImpl.f(contract)
            val disposable = composerImpl.R()
            if (keysChanged || disposable === empty) {
                composerImpl.o0(y_2(effectBlock))
            }

            return activityLauncher
        }
    }
}
