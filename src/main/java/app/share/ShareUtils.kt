package app.share

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.graphics.ImageDecoder
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.Process
import android.provider.Settings
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.ExtractedText

import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.text.input.y_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeCompat

import algebra.BinaryExtensionField
import algebra.BinaryMatrix
import algebra.FieldPolynomial

import arith.FieldMath

import asn1.EncodableValue
import asn1.PrimitiveValue
import asn1.StringValue
import asn1.UniversalStringValue

import blend.BlendModeHelper

import app.account.ui2.ChoreographerRef

import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.HttpMethod
import com.facebook.share.model.SharePhotoContent
import com.google.common.base.p_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.social_share.FaceBookShareCallback
import com.transsion.tecnospot.ui.indep.SwitchingInvokable
import com.transsion.widgetslib.widget.SwitchRunnable
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity

import common.PorterDuffModes
import app.util4.TicketCallback

import compat.PackageFlags

import core.SdkCore

import crypto.PayloadCipher

import decoding.FixedCallable

import fileops.FileTools

import hashing.IdHashUtils

import hex.HexCodec

import imaging.DecodeOptions

import io.ktor.http.URLProtocol

import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale
import java.util.Spliterators
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import java.util.stream.Collectors
import java.util.stream.StreamSupport

import javax.crypto.KeyGenerator
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

import logging.DebugLog

import lookup.SerializerLookup

import module.SerializerModule

import net.RequestResult

import org.json.JSONObject
import org.jsoup.helper.ValidationException
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

import platform.AttachmentStore
import platform.GraphCallback
import platform.PendingCall
import platform.ProtocolBridge

import response.AppEntry
import response.ResponseInfo

import reveal.DeltaInfo
import reveal.RevealInfoEvaluator
import reveal.RevealInfoProperty
import reveal.RevealableView

import savedstate.RegistryOwner

import sdk.GraphApiRequest
import sdk.HttpClientImpl
import sdk.Logger2

import selection.IndexedItem

import serializers.PolymorphicTypeSerializer
import serializers.SerializerCaches
import serializers.TypeSerializer

import ads.identity.BlockingServiceConnection
import service.RemoteIdReader

import shield.CrashShield

import storage.StorageSystem

import support.Logger2Type
import support.RequestCallback

import textrange.TextRanges

import tls.TlsSupport

import traversal.SslHelper

import typeinfo.TimeProvider

import typeutil.ClassRefs

import wrap.NullableWrappers

import x500.NameComponent
import x500.TypeAndValue

abstract class ShareUtils {

    companion object {

        /**
         * requestByPost builds this factory from TlsSupport.createContext on the first HTTPS
         * request and reuses it for every later one. It stays null if no context could be built,
         * and those connections keep their default factory. Because it is written without locking,
         * two first calls running at the same time may each build a context, and the later write
         * is the one kept.
         */
        @JvmField
        var sslSocketFactory: SSLSocketFactory? = null

        /**
         * Only a non-empty hash makes later getHashedAndroidId calls return early. An empty value
         * here sends the next call back to Settings.
         */
        @JvmField
        var cachedHashedAndroidId: String? = null

        @JvmField
        var contextRef: WeakReference<*>? = null

        @JvmField
        var vectorCache: f_2? = null

        /**
         * True for any string with at least one char, blanks such as " " included. False for null
         * and "".
         */
        @JvmStatic
        fun isNotEmpty(value: String?): Boolean = !TextUtils.isEmpty(value)

        /**
         * 从 root 开始遍历，收集满足条件的元素
         */
        @JvmStatic
        fun selectElements(evaluator: IndexedItem, root: Element): Elements {
            // The evaluator is reset before each run. matches() is then called once per element,
            // in the order the SslHelper iterator yields them, with root passed alongside each
            // candidate.
            evaluator.reset()
            // The stream is sequential (the second argument, false, turns off parallel). It keeps
            // the elements the evaluator accepts and collects them into a fresh Elements, so a run
            // with no matches returns an empty list, not null.
            return StreamSupport.stream(
                Spliterators.spliteratorUnknownSize(SslHelper(root, Element::class.java), 273),
                false,
            ).filter { evaluator.matches(root, it) }
                .collect(Collectors.toCollection<Element, Elements> { Elements() })
        }

        @JvmStatic
        fun escapeDnString(string: String): String {
            // Only strings containing a backslash or a double quote (char codes 92 and 34) are
            // scanned char by char. Every other string, including "", is simply trimmed. In the
            // scan, backslash escapes are removed, two-hex-digit escapes become one char,
            // unescaped quotes are dropped, and leading spaces and trailing unescaped spaces are
            // removed. For example, a\,b gives a,b and "x y" gives x y.
            return if (string.isNotEmpty() && (string.indexOf(92.toChar()) >= 0 || string
                    .indexOf(34.toChar()) >= 0)
            ) {
                val chars = string.toCharArray()
                val buf = StringBuffer(string.length)
                var start = 0
                // A leading backslash-hash pair is copied as it is, and the scan starts after it,
                // so that prefix keeps its backslash.
                if (chars[0] == '\\' && chars[1] == '#') {
                    buf.append('\\')
                    buf.append('#')
                    start += 2
                }
                var isEscaped = false
                var quoted = false
                var hasNonWhiteSpaceCharacter = false
                var unicodeBytePart: Char = 0.toChar()
                var nextEscapedStartPos = 0
                for (i in start until chars.size) {
                    val value = chars[i]
                    if (value != ' ') {
                        // This flag is set before the space-skip test below, so only spaces that
                        // come before the first non-space char are dropped. Any space after that
                        // is copied.
                        hasNonWhiteSpaceCharacter = true
                    }
                    // An unescaped quote is not copied; it only toggles quoted. An escaped quote
                    // (\") is copied as a literal quote.
                    if (value == '"') {
                        if (!isEscaped) {
                            quoted = !quoted
                        } else {
                            buf.append(value)
                        }
                        isEscaped = false
                    } else if (value == '\\' && !isEscaped && !quoted) {
                        // Inside quotes a backslash fails the test above and is copied like any
                        // other char, so escapes work only outside quotes. The current buffer
                        // length is saved because the escaped char will be appended at that index,
                        // and the trailing-space trim below checks that position.
                        nextEscapedStartPos = buf.length
                        isEscaped = true
                    } else if (value == ' ' && !isEscaped && !hasNonWhiteSpaceCharacter) {
                        // skip
                    } else if (isEscaped && (value in '0'..'9' || value in 'a'..'f' || value in 'A'..'F')) {
                        // Two hex digits after a backslash form one char. The first digit is
                        // parked in unicodeBytePart and the second combines as first*16+second.
                        // For example, \4 followed by 1 gives char code 4*16+1 = 65. isEscaped
                        // stays set between the two digits.
                        if (unicodeBytePart != '\u0000') {
                            buf.append((hexDigitValue(unicodeBytePart) * 16 + hexDigitValue(value)).toChar())
                            unicodeBytePart = '\u0000'
                            isEscaped = false
                        } else {
                            unicodeBytePart = value
                        }
                    } else {
                        // Any other char is copied. This includes a char after a backslash that is
                        // not a hex digit, so \, becomes a plain comma.
                        buf.append(value)
                        isEscaped = false
                    }
                }
                // Trailing spaces are trimmed, stopping at a space that was produced by the most
                // recent escape. For example, ab\ followed by one more plain space gives buf "ab
                // ": index 3 is removed, and index 2 matches nextEscapedStartPos, so "ab " is
                // returned.
                if (buf.length > 0) {
                    while (buf[buf.length - 1] == ' ' && nextEscapedStartPos != buf.length - 1) {
                        buf.setLength(buf.length - 1)
                    }
                }
                return buf.toString()
            } else {
                return string.trim()
            }
        }

        /**
         * Maps one hex digit to 0..15; for example, 'b' and 'B' both give 11. Any char outside 0-9
         * and a-f is handled as if it were uppercase, so only checked digits should be passed: 'G'
         * would give 16 and ' ' would give -23.
         */
        @JvmStatic
        fun hexDigitValue(digit: Char): Int {
            return when (digit) {
                in '0'..'9' -> digit.code - '0'.code
                in 'a'..'f' -> digit.code - 'a'.code + 10
                else -> digit.code - 'A'.code + 10
            }
        }

        /**
         * Splits the long into its high and low 32-bit ints. Each int's numeric value is converted
         * to a Float, and the two raw float bit patterns are packed back into the same halves. For
         * example, high 3 and low -2 give the bits of 3.0f on top and of -2.0f below. Masking with
         * 0xffffffffL stops the low float's sign from filling the upper half. Ints larger than
         * 2^24 in magnitude are rounded to the nearest float.
         */
        @JvmStatic
        fun canonicalizeFloatPair(packedFloats: Long): Long {
            val p0 = (packedFloats shr 32).toInt()
            val p1 = (packedFloats and 0xffffffff).toInt()
            return (p0.toFloat().toRawBits().toLong() and 0xffffffffL) shl 32 or
                    (p1.toFloat().toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Copies it[0..4] to target[dstOffset..dstOffset+4]; any further source elements are
         * ignored. it must hold at least 5 values and target at least dstOffset+5, otherwise
         * ArrayIndexOutOfBoundsException is thrown.
         */
        @JvmStatic
        fun copyFiveLongs(
            it: LongArray,
            target: LongArray,
            dstOffset: Int,
        ) {
            target[dstOffset] = it[0]
            target[dstOffset + 1] = it[1]
            target[dstOffset + 2] = it[2]
            target[dstOffset + 3] = it[3]
            target[dstOffset + 4] = it[4]
        }

        /**
         * 由域和多项式生成校验矩阵
         */
        @JvmStatic
        fun createCheckMatrix(field: BinaryExtensionField, polynomial: FieldPolynomial): BinaryMatrix {
            // There is one column for each field element j from 0 to 2^degree - 1, and
            // computeDegree() gives t, the number of field-valued rows. For example, degree 4
            // gives 16 columns, and with t = 2 the result has 2*4 = 8 bit rows.
            val degree = field.degree
            val fieldPolynomial = field.polynomial
            val columns = 1 shl degree
            val rowsPerDegree = polynomial.computeDegree()
            val checkRows = Array(rowsPerDegree) { IntArray(columns) }
            val powers = Array(rowsPerDegree) { IntArray(columns) }
            // Row 0 evaluates the polynomial at each j by Horner's rule: start from the top
            // coefficient, multiply by j, and add the next lower coefficient using xor as field
            // addition. The inverse of that value is stored.
            for (j in 0 until columns) {
                val firstRow = powers[0]
                // 在 j 处求多项式的值
                val top = polynomial.degree
                var value = polynomial.coefficients[top]
                for (k in top - 1 downTo 0) {
                    val product = FieldMath.multiply(value, j, polynomial.field.polynomial)
                    value = polynomial.coefficients[k] xor product
                }
                firstRow[j] = field.inverse(value)
            }
            // Each later row is the row above multiplied by j, so powers[i][j] equals powers[0][j]
            // times j^i in the field.
            for (i in 1 until rowsPerDegree) {
                for (j in 0 until columns) {
                    powers[i][j] = FieldMath.multiply(powers[i - 1][j], j, fieldPolynomial)
                }
            }
            // checkRows[i][j] is the xor sum of powers[k][j] times coefficient(t + k - i) for k =
            // 0..i. For example, row 1 is powers[0]*c(t-1) + powers[1]*c(t).
            for (i in 0 until rowsPerDegree) {
                for (j in 0 until columns) {
                    for (k in 0..i) {
                        val row = checkRows[i]
                        val current = row[j]
                        row[j] = FieldMath.multiply(
                            powers[k][j],
                            polynomial.coefficient(rowsPerDegree + k - i),
                            fieldPolynomial,
                        ) xor current
                    }
                }
            }
            // Each field element is expanded into degree bit rows, packed 32 columns per Int.
            // Column j sits in word j/32 at bit j%32. Bit k of element row i goes to bit row
            // (i+1)*degree - k - 1, so the highest bit comes first within each block. Adding 31
            // before shifting rounds the word count up; for example, 40 columns need 2 words.
            val paddedColumns = columns + 31
            val bits = Array(rowsPerDegree * degree) { IntArray(paddedColumns ushr 5) }
            for (j in 0 until columns) {
                val word = j ushr 5
                val bit = 1 shl (j and 0x1f)
                for (i in 0 until rowsPerDegree) {
                    val entry = checkRows[i][j]
                    for (k in 0 until degree) {
                        if (((entry ushr k) and 1) != 0) {
                            val rowIndex = (i + 1) * degree - k - 1
                            bits[rowIndex][word] = bits[rowIndex][word] xor bit
                        }
                    }
                }
            }
            val matrix = BinaryMatrix()
            val firstBitsRow = bits[0]
            if (firstBitsRow.size != paddedColumns shr 5) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            matrix.columnCount = columns
            matrix.rowCount = bits.size
            matrix.rowLength = firstBitsRow.size
            // The last word of every row is masked so that bits past columnCount stay zero. With
            // 16 columns the mask is 0xFFFF. When columns is a multiple of 32 the mask is -1 and
            // nothing is cleared.
            val remainder = columns and 0x1f
            val mask = if (remainder == 0) -1 else (1 shl remainder) - 1
            for (r in 0 until matrix.rowCount) {
                bits[r][matrix.rowLength - 1] = bits[r][matrix.rowLength - 1] and mask
            }
            matrix.rows = bits
            return matrix
        }

        /**
         * 创建圆形揭示动画
         * @param startX 揭示圆心 X 坐标
         * @param startY 揭示圆心 Y 坐标
         * @param endRadius 扇形动画的圆的最终半径
         */
        @JvmStatic
        fun createRevealAnimation(
            cpv: RevealableView,
            startX: Float,
            startY: Float,
            endRadius: Float,
        ): AnimatorSet {
            // The result pairs two animators: an ObjectAnimator that drives RevealInfoProperty
            // through RevealInfoEvaluator toward a DeltaInfo built from the centre and end radius,
            // and the platform circular reveal. cpv must also be a View, or the cast below throws
            // ClassCastException. The set is returned unstarted, and the caller starts it.
            val colorChangeAnim =
                ObjectAnimator.ofObject(
                    cpv,
                    RevealInfoProperty.PROPERTY,
                    RevealInfoEvaluator.EVALUATOR,
                    DeltaInfo(startX, startY, endRadius),
                )
            // 扇形动画
            val revealInfo = cpv.revealInfo
                ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")
            // The reveal starts from the radius already held in revealInfo, which is why a null
            // revealInfo stops the method with IllegalStateException above. The float centre is
            // truncated toward zero to whole pixels; for example, 10.9 becomes 10.
            val revealAnim = ViewAnimationUtils.createCircularReveal(
                cpv as View,
                startX.toInt(),
                startY.toInt(),
                revealInfo.radius,
                endRadius,
            )

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(colorChangeAnim, revealAnim)
            return animatorSet
        }

        @JvmStatic
        fun getProcessName(context: Context): String? {
            // On API 28+ the name comes straight from Application. Older releases first look for
            // this pid among ActivityManager's running processes. If that gives nothing, they call
            // ActivityThread.currentProcessName by reflection. Failures inside either fallback are
            // swallowed so the next step can still run. Anything escaping is logged and returns
            // null, which is also the result when neither fallback finds a name.
            return try {
                if (Build.VERSION.SDK_INT >= 28) {
                    Application.getProcessName()
                } else {
                    var name: String? = null
                    try {
                        val service =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                        val processes = service?.runningAppProcesses
                        name = processes?.firstOrNull { it.pid == Process.myPid() }?.processName
                    } catch (ex: Exception) {
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = try {
                            val clz = Application::class.java.classLoader
                            // initialize = false loads the class without running its static
                            // initialisers. A result that is not a String is treated as no name.
                            val clazz = Class.forName("android.app.ActivityThread", false, clz)
                            val declaredMethod = clazz.getDeclaredMethod("currentProcessName")
                            declaredMethod.isAccessible = true
                            val str = declaredMethod.invoke(null)
                            if (str is String) str else null
                        } catch (t: Throwable) {
                            null
                        }
                    }
                    name
                }
            } catch (e: Exception) {
                DebugLog.log(Log.getStackTraceString(e))
                null
            }
        }

        @JvmStatic
        fun getHashedAndroidId(context: Context): String {
            // A cached hash is returned at once. Otherwise the ANDROID_ID setting is trimmed,
            // hashed with IdHashUtils.sha256Hex, cached and returned. A missing or blank ID, or
            // any exception while reading it, gives "", and the next call tries again.
            if (!TextUtils.isEmpty(cachedHashedAndroidId)) {
                return cachedHashedAndroidId!!
            }
            try {
                val aid =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                if (!TextUtils.isEmpty(aid)) {
                    val trimmed = aid.trim()
                    val hashedId =
                        if (TextUtils.isEmpty(trimmed)) "" else IdHashUtils.sha256Hex(trimmed)
                    cachedHashedAndroidId = hashedId
                    return hashedId
                }
            } catch (e: Exception) {
                DebugLog.log(e.message)
            }
            return ""
        }

        @JvmStatic
        fun getSimMcc(context: Context): String {
            // The SIM operator code is read and its first three chars are kept; for example,
            // "12345" gives "123". A code shorter than three chars, a missing TelephonyManager or
            // any exception gives "". getSimMnc below returns the rest of the same code, "45" in
            // this example.
            return try {
                val mgr: TelephonyManager? =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                val operator: String = mgr?.simOperator ?: ""
                if (TextUtils.isEmpty(operator) || operator.length < 3) "" else operator.substring(
                    0,
                    3
                )
            } catch (ex: Exception) {
                ""
            }
        }

        @JvmStatic
        fun getSimMnc(context: Context): String {
            return try {
                val mgr: TelephonyManager? =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                val operator: String = mgr?.simOperator ?: ""
                // For a code of exactly three chars, substring(3) is "", so "123" has an empty
                // MNC.
                if (TextUtils.isEmpty(operator) || operator.length < 3) "" else operator.substring(
                    3
                )
            } catch (ex: Exception) {
                ""
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun generateAesKeyHex(): String {
            // Each call generates a new random 128-bit AES key and returns its 16 bytes as 32
            // uppercase hex chars. If the key has no encoded form the result is "". A provider
            // without AES throws NoSuchAlgorithmException.
            val kgen = KeyGenerator.getInstance("AES")
            kgen.init(128)
            val key = kgen.generateKey()
            val code = key.encoded ?: return ""
            val sb = StringBuffer()
            for (e in code) {
                // Masking with 0xFF turns the signed byte into 0..255 before formatting, so byte
                // -1 prints as "ff". Single-digit values get a leading zero; for example, 10
                // becomes "a", then "0a", then "0A".
                var hesStr = (e.toInt() and 0xFF).toString(16)
                if (hesStr.length == 1) {
                    hesStr = "0$hesStr"
                }
                sb.append(hesStr.uppercase(Locale.getDefault()))
            }
            val hex = sb.toString()
            return hex
        }

        @JvmStatic
        fun getImei(context: Context, simId: Int): String {
            // getImei(int) is called by reflection for the given SIM slot, with getDeviceId(int)
            // as the fallback when it yields nothing. A non-empty value is returned only as its
            // IdHashUtils.sha256Hex hash. A missing method, refused access or any other exception
            // gives "".
            try {
                val tm = context.applicationContext
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val method: Method? = tm.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                var value = method!!.invoke(tm, simId) as String?
                if (TextUtils.isEmpty(value)) { //获取不到则尝试 getDeviceId
                    value = tm.javaClass.getMethod(
                        "getDeviceId",
                        Int::class.javaPrimitiveType
                    ).invoke(
                        tm,
                        simId,
                    ) as String?
                }
                return if (!TextUtils.isEmpty(value)) IdHashUtils.sha256Hex(value) else ""
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun getSubscriberId(context: Context, simId: Int): String {
            // Follows the same pattern as getImei, for getSubscriberId(int) and without a
            // fallback. Failures are logged and give "". Only the hash of the ID leaves this
            // method.
            try {
                val tm = context.applicationContext
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val getSubscriberId: Method =
                    tm.javaClass.getMethod("getSubscriberId", Int::class.javaPrimitiveType)
                val subscriberId = getSubscriberId.invoke(tm, simId) as String?
                return if (!TextUtils.isEmpty(subscriberId)) IdHashUtils.sha256Hex(
                    subscriberId
                ) else ""
            } catch (e: Exception) {
                DebugLog.log(e.message)
                return ""
            }
        }

        /**
         * 获取设备的序列号
         */
        @JvmStatic
        fun getDeviceSerial(): String {
            // API 26+ uses Build.getSerial(), and a refused call is caught and treated as empty;
            // earlier releases read Build.SERIAL. An empty or "unknown" value falls back to the
            // ro.serialno system property, read by reflection on SystemProperties.get. Only the
            // hash of a non-empty result is returned; otherwise the result is "".
            var serial: String? = ""
            serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Build.getSerial()
                } catch (e: Exception) {
                    ""
                }
            } else {
                Build.SERIAL
            }
            try {
                if (TextUtils.isEmpty(serial) || "unknown" == serial) {
                    //获取不到时尝试通过系统属性获取
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java)
                    serial = get.invoke(c, "ro.serialno") as String?
                }
            } catch (e: java.lang.Exception) {
                DebugLog.log(e.message)
            }
            return if (!TextUtils.isEmpty(serial)) IdHashUtils.sha256Hex(serial) else ""
        }


        @JvmStatic
        fun getVersionCode(context: Context): Int {
            // Looks up this app's own package through getPackageName and reads the int
            // versionCode. If the package is not found, including when getPackageName returned "",
            // the stack trace is logged and 0 is returned. That 0 cannot be told apart from a real
            // code of 0.
            return try {
                val packageInfo =
                    context.applicationContext.packageManager.getPackageInfo(
                        getPackageName(
                            context,
                        ),
                        0
                    )
                packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                DebugLog.log(Log.getStackTraceString(e))
                0
            }
        }

        @JvmStatic
        fun getVersionName(context: Context): String? {
            // Uses the same lookup as getVersionCode. A package that is not found gives "", while
            // a package with no versionName gives null.
            return try {
                val packageInfo =
                    context.applicationContext.packageManager.getPackageInfo(
                        getPackageName(
                            context,
                        ),
                        0
                    )
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                DebugLog.log(Log.getStackTraceString(e))
                ""
            }
        }

        @JvmStatic
        fun getPackageName(context: Context): String {
            // Returns "" instead of throwing when the context cannot report its package. The
            // version lookups above then hit NameNotFoundException and return their defaults.
            try {
                return context.packageName
            } catch (e: Exception) {
                DebugLog.log(Log.getStackTraceString(e))
            }
            return ""
        }

        @JvmStatic
        fun getInstallerPackageName2(context: Context): String? {
            // Passes on whatever PackageManager reports, which may be null. "" comes back only
            // when the call throws.
            return try {
                context.packageManager.getInstallerPackageName(getPackageName(context))
            } catch (e: Exception) {
                DebugLog.log(e.message)
                ""
            }

        }

        @JvmStatic
        fun getAppSignature(context: Context): Signature? {
            // Returns one Signature for this app, or null. API 28+ reads SigningInfo, using the
            // flags from PackageFlags.signingCertificates() on API 33+. With several signers it
            // uses apkContentsSigners, otherwise signingCertificateHistory, and in both cases the
            // last array element is returned. Older releases use GET_SIGNATURES and take the first
            // entry. Missing info, an empty list or any exception is logged under the
            // AppHashHelper tag and gives null.
            return try {
                val pm = context.packageManager
                val packageName = context.packageName
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // API 28+ 支持证书轮换
                    val info = if (Build.VERSION.SDK_INT >= 33) {
                        // API 33+ 新API
                        pm.getPackageInfo(packageName, PackageFlags.signingCertificates())
                    } else {
                        // API 28-32 旧API
                        pm.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                    }
                    val signingInfo = info.signingInfo
                    if (signingInfo == null) {
                        Log.w(
                            "AppHashHelper",
                            "读取应用签名失败：SigningInfo为空"
                        ); return null
                    }
                    val hasMulti = signingInfo.hasMultipleSigners()
                    val signs = if (hasMulti) {
                        signingInfo.apkContentsSigners // 多签名场景使用当前实际签名
                    } else {
                        signingInfo.signingCertificateHistory // 单签名包含轮换链
                    }
                    if (signs == null || signs.isEmpty()) {
                        Log.w(
                            "AppHashHelper",
                            "读取应用签名失败：签名证书列表为空"
                        ); return null
                    }
                    // hasPast and size only decide which info line gets logged. They do not change
                    // which certificate is returned.
                    val hasPast = signingInfo.hasPastSigningCertificates()
                    val size = signs.size
                    if (hasMulti) {
                        Log.i("AppHashHelper", "应用存在多签名者，已取当前签名证书")
                    } else if (hasPast || size > 1) {
                        Log.i("AppHashHelper", "检测到签名证书轮换，证书链数量=$size，已取当前证书")
                    }
                    // 统一取最后一个作为"当前"证书
                    signs[signs.size - 1]
                } else {
                    // 低版本使用 GET_SIGNATURES
                    val packageInfo = pm.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    )
                    val sigs = packageInfo.signatures
                    if (sigs != null && sigs.isNotEmpty()) {
                        sigs[0]
                    } else {
                        Log.w(
                            "AppHashHelper",
                            "读取应用签名失败：旧版API未返回签名"
                        ); null
                    }
                }
            } catch (e: Exception) {
                Log.e("AppHashHelper", "读取应用签名异常", e); null
            }
        }

        /**
         * Takes five bits of hash starting at bit shift, giving 0..31. For example, hash 992 with
         * shift 5 gives (992 >> 5) & 31 = 31. The mask keeps the result in range for negative
         * hashes too.
         */
        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        @JvmStatic
        fun isSecureProtocol(protocol: URLProtocol): Boolean {
            // The name must match exactly, so the test is case-sensitive: "https" and "wss" count
            // as secure, while every other name, "HTTPS" included, does not.
            return protocol.name == "https" || protocol.name == "wss"
        }

        @JvmStatic
        fun getCallerType(activity: Activity?): Int {
            // Result codes: 0 when there is no activity or no intent; PUSH_PUSH_TYPE (3) when the
            // push-call boolean extra is true; LEGAL_BROADCAST (1) for an unknown caller, for this
            // app itself or for the home app; ILLEGAL_BROADCAST (2) for any other caller. The push
            // flag is checked before the caller, so it wins even for a caller that would be
            // illegal.
            if (activity == null) {
                return 0
            }
            val intent = activity.intent ?: return 0
            //推送调用
            var pmPush = intent.getBooleanExtra("Athena_push_call", false)
            if (pmPush) {
                return PUSH_PUSH_TYPE
            }
            var callingPackage = activity.callingPackage
            if (TextUtils.isEmpty(callingPackage)) {
                // 拿不到调用方时从 referrer 中取
                val referrerIntent = activity.intent
                val referrer: Uri? = if (referrerIntent == null) {
                    null
                } else {
                    var uri = referrerIntent.getParcelableExtra<Uri>("android.intent.extra.REFERRER")
                    if (uri == null) {
                        val referrerName =
                            referrerIntent.getStringExtra("android.intent.extra.REFERRER_NAME")
                        uri = if (!TextUtils.isEmpty(referrerName)) {
                            Uri.parse(referrerName)
                        } else {
                            activity.referrer
                        }
                    }
                    uri
                }
                callingPackage = if (referrer == null) {
                    ""
                } else {
                    referrer.host
                }
            }
            // A referrer without a host leaves callingPackage null. It is normalised to "" here,
            // so the check below treats it as an unknown, accepted caller.
            if (callingPackage.isNullOrEmpty()) {
                callingPackage = ""
            }

            //第一步：获取调用方包名
            val packageName = activity.packageName
            // An empty caller is accepted, and so is this app's own package. For any other caller
            // the default HOME activity is resolved, and if one is found, only its package is
            // legal. A result in the "android" package is discarded. That case, like no result at
            // all, moves on to the second check below.
            if (!TextUtils.isEmpty(callingPackage)) { //和自己的包名一样，认为是从本应用内部进入的，认为是合法调用方
                if (callingPackage != packageName) {
                    var launcherPkgName = ""
                    //第二步：获取桌面包名
                    val intent1 = Intent("android.intent.action.MAIN")
                    intent1.addCategory("android.intent.category.HOME")
                    val pm = activity.packageManager
                    if (null != pm) {
                        var info: ResolveInfo? = null
                        try {
                            info = pm.resolveActivity(intent1, 0)
                        } catch (e: Exception) {
                            DebugLog.log(e.message)
                        }
                        if (null != info && null != info.activityInfo) {
                            //第三步：获取默认桌面包名
                            launcherPkgName = info.activityInfo.packageName
                            if ("android" == launcherPkgName || TextUtils.isEmpty(launcherPkgName)) {
                                launcherPkgName = ""
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(launcherPkgName)) {
                        //第四步：判断调用方包名和桌面包名是否一致
                        return if (callingPackage != launcherPkgName) {
                            ILLEGAL_BROADCAST
                        } else {
                            LEGAL_BROADCAST
                        }
                    } else if (!TextUtils.isEmpty(callingPackage)) {
                        //判断是否为 launcher 类型
                        var launcherTypePkgMatch = false
                        // This check runs when no single default launcher is known. Every activity
                        // matching MAIN/HOME with MATCH_DEFAULT_ONLY is scanned, and a caller that
                        // owns one of them is legal. If the query throws, the exception is logged
                        // and the list stays null, which makes the caller illegal.
                        val pm2 = activity.packageManager
                        if (null != pm2) {
                            val launcherIntent = Intent("android.intent.action.MAIN")
                            launcherIntent.addCategory("android.intent.category.HOME")
                            var installedPackages: List<ResolveInfo>? = null
                            try {
                                installedPackages =
                                    pm2.queryIntentActivities(launcherIntent, PackageManager.MATCH_DEFAULT_ONLY)
                            } catch (e: Exception) {
                                DebugLog.log(e.message)
                            }
                            if (null != installedPackages) {
                                for (childInfo in installedPackages) {
                                    val info = childInfo.activityInfo
                                    if (null != info && callingPackage == info.packageName) {
                                        launcherTypePkgMatch = true
                                        break
                                    }
                                }
                            }
                        }
                        return if (launcherTypePkgMatch) {
                            LEGAL_BROADCAST
                        } else {
                            ILLEGAL_BROADCAST
                        }
                    } else {
                        return ILLEGAL_BROADCAST
                    }
                } else {
                    return LEGAL_BROADCAST
                }
            } else {
                return LEGAL_BROADCAST
            }
        }

        /**
         * 加密后以 POST 方式上报，并解析返回的应用配置
         */
        @JvmStatic
        fun requestByPost(
            url: String,
            body: ByteArray,
            emptyResponseCode: Int,
            appIds: List<*>,
            uuid: String?,
            dupid: String?,
        ): RequestResult {
            // Result codes: 2, carrying "encrypt error" or "base64 error" on this shared failure
            // object, when the body cannot be encrypted or encoded; 0 with the parsed ResponseInfo
            // when the server reports code 0; -1 for every other outcome. Thrown exceptions also
            // give -1, with an empty ResponseInfo. The connection is disconnected in finally on
            // every path.
            val failure = ResponseInfo("sdk_error")
            val failedResult = RequestResult(2, failure)
            var connection: HttpURLConnection? = null
            var cipher: PayloadCipher? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                // The socket factory is built once and stored in sslSocketFactory for later calls.
                // TlsSupport's hostname verifier is installed only together with that factory, so
                // when no context can be built the connection keeps the platform defaults for
                // both.
                if (connection is HttpsURLConnection) {
                    if (sslSocketFactory == null) {
                        val context: SSLContext? = TlsSupport.createContext()
                        if (context != null) {
                            sslSocketFactory = context.socketFactory
                        }
                    }
                    val factory = sslSocketFactory
                    if (factory != null) {
                        connection.sslSocketFactory = factory
                        connection.hostnameVerifier = TlsSupport.hostnameVerifier
                    }
                }
                // The timeouts are in milliseconds: 20 s to read and 30 s to connect. Redirects
                // are followed and response caching is off.
                connection.readTimeout = 20000
                connection.connectTimeout = 30000
                connection.doOutput = true
                connection.useCaches = false
                connection.requestMethod = "POST"
                connection.instanceFollowRedirects = true
                val payload: ByteArray
                // Bodies over 2048 bytes go through g_2.u and are sent with zip set to "1". Bodies
                // of 2048 bytes or fewer are sent as they are, with zip set to "0". The zip header
                // is the only sign of which branch was taken, so it has to stay paired with the
                // payload chosen here.
                if (body.size > 2048) {
                    connection.setRequestProperty("Accept-Encoding", "gzip, deflate")
                    connection.setRequestProperty("zip", "1")
                    payload = coil3.network.g_2.u(body)
                } else {
                    connection.setRequestProperty("Accept-Encoding", "text/example")
                    connection.setRequestProperty("zip", "0")
                    payload = body
                }
                connection.setRequestProperty("fixed", "1")
                // count is the number of entries in appIds. appids is whatever g_2.m returns for
                // the list and "_".
                connection.setRequestProperty("count", appIds.size.toString())
                connection.setRequestProperty("appids", coil3.network.g_2.m(appIds, "_"))
                connection.setRequestProperty("ver", "3.0.1.1")
                connection.setRequestProperty("uuid", uuid)
                connection.setRequestProperty("dupid", dupid)
                // currentKey() supplies a pair: second is the raw key for PayloadCipher, and first
                // is an Int index sent in encrypt-index plus one, so index 0 goes out as "1". A
                // null key returns result 2 before connect() is ever called.
                val keyPair: Pair<*, *> = SdkCore.getInstance().keys.currentKey()
                val keyBytes = keyPair.second as ByteArray?
                if (keyBytes != null) {
                    cipher = PayloadCipher(keyBytes)
                }
                if (cipher == null) {
                    failure.error = "encrypt error"
                    return failedResult
                }
                // The encrypted bytes are Base64-encoded with NO_WRAP, so the text has no line
                // breaks, and that text's bytes are what gets written as the body.
                val bytes: ByteArray? =
                    Base64.encodeToString(cipher.encrypt(payload), Base64.NO_WRAP).toByteArray()
                if (bytes == null) {
                    DebugLog.log("requestByPost buffer is null")
                    failure.error = "base64 error"
                    return failedResult
                }
                connection.setRequestProperty("encrypt-level", "3")
                connection.setRequestProperty("encrypt-index", ((keyPair.first as Int) + 1).toString())
                // All headers must be set before connect(). The body is written, flushed and
                // closed before responseCode is read.
                connection.connect()
                val stream = DataOutputStream(connection.outputStream)
                stream.write(bytes)
                stream.flush()
                stream.close()
                if (connection.responseCode == 200) {
                    // A 200 reply is read through g_2.l and parsed as JSON. Code 0 gives result 0,
                    // with one AppEntry for each entry under "app" whose type is non-zero. For
                    // example, {"code":0,"app":{"12":{"ver":5,"type":1},"13":{"ver":2,"type":0}}}
                    // gives one entry: appId 12, version 5, type 1. If no entry qualifies,
                    // info.apps stays null. A non-numeric key or a missing ver or type throws and
                    // ends in the -1 catch.
                    val response = coil3.network.g_2.l(connection.inputStream)
                    if (!TextUtils.isEmpty(response)) {
                        val json = JSONObject(response)
                        val code = json.optInt("code")
                        val message = json.optString("message", "")
                        val info = ResponseInfo()
                        info.code = code
                        info.message = message
                        if (code == 0) {
                            val apps = json.optJSONObject("app")
                            if (apps != null) {
                                val keys = apps.keys()
                                while (keys.hasNext()) {
                                    val appKey = keys.next()
                                    val version = apps.getJSONObject(appKey).getLong("ver")
                                    val type = apps.getJSONObject(appKey).getInt("type")
                                    if (type != 0) {
                                        val appId = Integer.parseInt(appKey)
                                        val entry = AppEntry()
                                        entry.appId = appId
                                        entry.type = type
                                        entry.version = version
                                        if (info.apps == null) {
                                            info.apps = ArrayList()
                                        }
                                        info.apps.add(entry)
                                    }
                                }
                            }
                            return RequestResult(0, info)
                        }
                        // A non-zero server code is kept in info.code and also reported as error
                        // "rc_<code>", for example "rc_7".
                        info.error = "rc_$code"
                        return RequestResult(-1, info)
                    }
                    // An empty 200 body reports the caller's emptyResponseCode in the same rc_
                    // form.
                    return RequestResult(-1, ResponseInfo("rc_$emptyResponseCode"))
                }
                // For any status other than 200, the text read from the error stream is placed
                // after "rc_".
                val error = coil3.network.g_2.l(connection.errorStream)
                return RequestResult(-1, ResponseInfo("rc_$error"))
            } catch (e: Exception) {
                DebugLog.log(e.message)
                return RequestResult(-1, ResponseInfo())
            } finally {
                connection?.disconnect()
            }
        }

        @JvmStatic
        fun requireTrue(value: Boolean) {
            // Throws jsoup's ValidationException with a fixed message. The requireNotEmpty,
            // requireNonNullObject and requireParamNotEmpty checks below follow the same pattern,
            // and requireNotEmpty and requireParamNotEmpty treat null and zero-length strings
            // alike.
            if (!value) {
                throw ValidationException("Must be true")
            }
        }

        /**
         * 通过绑定 Google Play 服务读取广告标识，不能在主线程调用
         */
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): p_2 {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot be called from the main thread")
            }
            // Throws PackageManager.NameNotFoundException when the Play Store package is not
            // installed, so such devices fail here before any binding is attempted.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = BlockingServiceConnection(5)
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
            intent.setPackage("com.google.android.gms")
            // Reading happens only after a successful bindService. unbindService then runs in
            // finally, whether the read succeeds, throws or the binder comes back null. A failed
            // bind or a null binder ends in IOException. The returned p_2 is built from the ID
            // that was read and the constant 3.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    val binder: IBinder? = connection.awaitBinder()
                    if (binder != null) {
                        val reader = RemoteIdReader(3)
                        reader.remote = binder
                        val id = reader.readId()
                        reader.readLimitFlag()
                        return p_2(id, 3)
                    }
                } finally {
                    context.unbindService(connection)
                }
            }
            throw IOException("Google Play connection failed")
        }

        @JvmStatic
        fun logShareOutcome(outcome: String, errorType: String?) {
            // Logs one "fb_share_dialog_result" event. Its bundle carries the outcome and, when
            // errorType is non-null, an error_message entry. Nothing is logged while
            // HttpClientImpl.isEventLoggingEnabled() is false. handleShareActivityResult calls
            // this with "succeeded", "cancelled" or "error".
            val context = Logger2.getApplicationContext()
            val appEventsLogger = RequestCallback(context, null)

            val shareParams = Bundle().apply {
                putString("fb_share_dialog_outcome", outcome)
                errorType?.let {
                    putString("error_message", it)
                }
            }

            if (HttpClientImpl.isEventLoggingEnabled()) {
                appEventsLogger.logEvent(shareParams, "fb_share_dialog_result")
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun newStagingResourceRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: GraphCallback?
        ): GraphApiRequest {
            val scheme = imageUri.scheme
            val path = imageUri.path

            return when {
                "file".equals(scheme, ignoreCase = true) && path != null -> {
                    val file = File(path)
                    val descriptor = ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_READ_ONLY)
                    val pfd = ParcelableResourceWithMimeType(descriptor, "image/png")
                    val params = Bundle(1).apply { putParcelable("file", pfd) }
                    GraphApiRequest(accessToken,
                        "me/staging_resources",
                        params,
                        HttpMethod.POST,
                        callback)
                }

                "content".equals(scheme, ignoreCase = true) -> {
                    val resourceWithMimeType = ParcelableResourceWithMimeType(imageUri, "image/png")
                    val params = Bundle(1).apply { putParcelable("file", resourceWithMimeType) }

                    GraphApiRequest(accessToken,
                        "me/staging_resources",
                        params,
                        HttpMethod.POST,
                        callback)
                }

                else -> throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
        }

        @JvmStatic
        fun clearDirectory(context: Context, dir: File) {
            // Walks dir recursively, deleting each regular file through deleteFileSafely and
            // descending into subdirectories. The directories themselves, dir included, stay in
            // place. A missing path, a plain file or an unreadable listing does nothing, and the
            // result of each delete is ignored.
            if (dir.exists() && dir.isDirectory && dir.listFiles() != null) {
                for (file in dir.listFiles()!!) {
                    if (file.isFile) {
                        deleteFileSafely(context, file)
                    } else if (file.isDirectory) {
                        clearDirectory(context, file)
                    }
                }
            }
        }

        @JvmStatic
        fun requireNotEmpty(string: String?) {
            if (string == null || string.length == 0) {
                throw ValidationException("String must not be empty")
            }
        }

        /**
         * 删除一个文件夹
         */
        @JvmStatic
        fun deleteDirectory(context: Context, path: String) {
            // Empties the tree with clearDirectory, then deletes path only if its listing is empty
            // or unreadable.
            val dirObject = File(path)
            clearDirectory(context, dirObject)
            if (dirObject.isDirectory && (dirObject.listFiles() == null || dirObject.listFiles()!!
                    .isEmpty())
            ) {
                dirObject.delete()
            }
        }

        @JvmStatic
        fun requireNotEmptyWithMessage(string: String?, message: String) {
            if (string == null || string.length == 0) {
                throw ValidationException(message)
            }
        }

        @JvmStatic
        fun collectFiles(
            filePath: String?,
            fileList: ArrayList<File>,
            fileFilterStr: String?,
        ) {
            // Appends to fileList every file under filePath, recursing into subdirectories. A null
            // filter keeps every file. Otherwise the file name must contain the filter, with case
            // counting: ".log" keeps "a.log" and "a.log.1" but not "A.LOG". A null path, or a path
            // that is not a directory, adds nothing.
            filePath?.apply {
                val file = File(this)
                if (file.isDirectory) {
                    val files = file.listFiles()
                    files?.onEach {
                        if (it.isDirectory) {
                            collectFiles(it.absolutePath,
                                fileList,
                                fileFilterStr,
                            )
                        } else {
                            if (fileFilterStr == null) {
                                fileList.add(it)
                            } else {
                                if (it.name.contains(fileFilterStr)) {
                                    fileList.add(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun requireParamNotEmpty(string: String?, paramName: String) {
            if (string == null || string.length == 0) {
                throw ValidationException(
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.m(
                        "The '",
                        paramName,
                        "' parameter must not be empty.",
                    )
                )
            }
        }

        @JvmStatic
        fun insertTwo(
            final: Array<Any?>,
            position: Int,
            value: Any?,
            value2: Any?,
        ): Array<Any?> {
            // Returns a new array two elements longer, with value and value2 at position and
            // position+1 and the old elements from position onward shifted right. For example, [a,
            // b, c] with position 1 gives [a, value, value2, b, c]. position must be in 0..size,
            // and the input array is left unchanged.
            val newArray = arrayOfNulls<Any>(final.size + 2)
            final.copyInto(newArray, 0, 0, position)
            final.copyInto(newArray, position + 2, position, final.size)
            newArray[position] = value
            newArray[position + 1] = value2
            return newArray
        }

        @JvmStatic
        fun requireNonNullObject(source: Any?) {
            if (source == null) {
                throw ValidationException("Object must not be null")
            }
        }

        @JvmStatic
        fun removeTwo(position: Int, final: Array<Any?>): Array<Any?> {
            // Drops the two elements at position and position+1 into a new array; for example, [a,
            // x, y, b] with position 1 gives [a, b]. Needs size >= 2 and position + 2 <= size.
            val newArray = arrayOfNulls<Any>(final.size - 2)
            final.copyInto(newArray, 0, 0, position)
            final.copyInto(newArray, position, position + 2, final.size)
            return newArray
        }

        @JvmStatic
        fun convertToClassifierType(
            kotlinTypeMarker: SerializerModule,
            iTypeScopeSelf: TimeProvider,
            toNonErrorType: Boolean
        ): TypeSerializer? {
            // The lookup tries the caches first: plain or nullable caches for types without
            // arguments, parametrized or nullable-parametrized caches otherwise, where a failed
            // cached Result counts as a miss. A cache hit is returned as it stands. A type without
            // arguments whose classifier is an interface with a contextual serializer in the
            // module skips the cache. On a miss the serializer is built, and for a nullable type
            // it is wrapped by NullableWrappers.nullable.
            val constructor = ClassRefs.classifierOf(iTypeScopeSelf)
            val isMarkedNullable = iTypeScopeSelf.isMarkedNullable()
            // Every type argument must be a concrete type. A star projection has no type, and it
            // stops the lookup with IllegalArgumentException.
            val arguments = iTypeScopeSelf.arguments().map {
                it.type ?: throw IllegalArgumentException(
                    "Star projections in type arguments are not allowed, but had ${it.type}"
                )
            }

            var lookupAnnotations: TypeSerializer?
            if (arguments.isEmpty()) {

                lookupAnnotations =
                    if (ClassRefs.isInterface(constructor) && SerializerModule.contextualOf(kotlinTypeMarker, constructor) != null) {
                        null
                    } else if (!isMarkedNullable) {
                        SerializerCaches.plain.get(constructor)
                    } else {
                        SerializerCaches.nullable.get(constructor)
                    }
            } else {
                val computeCallToFunctionN = if (!isMarkedNullable) {
                    SerializerCaches.parametrized.getParametrized(constructor, arguments)
                } else {
                    SerializerCaches.nullableParametrized.getParametrized(constructor, arguments)
                }

                lookupAnnotations = if (computeCallToFunctionN.isFailure) {
                    null
                } else {
                    computeCallToFunctionN.getOrNull()
                }
            }
            if (lookupAnnotations != null) return lookupAnnotations

            // Without arguments the fallbacks are tried in order: a built-in serializer, then the
            // module's contextual one, then PolymorphicTypeSerializer for interfaces. A concrete
            // class that has none of these gives null.
            if (arguments.isEmpty()) {
                lookupAnnotations = SerializerLookup.builtinSerializerOf(constructor)
                if (lookupAnnotations == null) {
                    lookupAnnotations = SerializerModule.contextualOf(kotlinTypeMarker, constructor)
                        ?: if (ClassRefs.isInterface(constructor)) PolymorphicTypeSerializer(constructor) else null
                }
            } else {
                // With arguments, every argument needs a serializer first. When
                // SerializerLookup.argumentSerializers cannot supply them, the whole lookup
                // returns null. toNonErrorType is passed through unchanged.
                val representativeUpperBounds = SerializerLookup.argumentSerializers(
                    kotlinTypeMarker,
                    arguments,
                    toNonErrorType
                ) ?: return null

                lookupAnnotations = SerializerLookup.parametrizedSerializerOf(
                    constructor,
                    representativeUpperBounds,
                    SwitchingInvokable(arguments, 24)
                )

                if (lookupAnnotations == null) {
                    if ((kotlinTypeMarker.contextual as Map<*, *>)[constructor] != null) {
                        throw ClassCastException()
                    }
                    // With no parametrized serializer, an interface still gets
                    // PolymorphicTypeSerializer, and any other class ends with null.
                    lookupAnnotations =
                        if (ClassRefs.isInterface(constructor)) PolymorphicTypeSerializer(constructor) else null
                }
            }

            if (lookupAnnotations != null) {
                return if (isMarkedNullable) {
                    NullableWrappers.nullable(lookupAnnotations)
                } else {
                    lookupAnnotations
                }
            }

            return null
        }

        @JvmStatic
        fun removeOne(position: Int, final: Array<Any?>): Array<Any?> {
            // Returns a new array one element shorter, without the element at position. For
            // example, [a, b, c] with position 2 gives [a, b]. position must be in 0 until size.
            val newArray = arrayOfNulls<Any>(final.size - 1)
            final.copyInto(newArray, 0, 0, position)
            final.copyInto(newArray, position, position + 1, final.size)
            return newArray
        }

        // 设置SavedStateRegistryOwner
        @JvmStatic
        fun setSavedStateRegistryOwner(view: View, stateRegistryOwner: RegistryOwner?) {
            // Stores the owner under the R.id.view_tree_saved_state_registry_owner tag, where
            // findSavedStateRegistryOwner looks on this view and its ancestors. Passing null
            // clears the tag.
            view.setTag(R.id.view_tree_saved_state_registry_owner, stateRegistryOwner)
        }

        /**
         * 多值时用 '+' 连接各个类型与值
         */
        @JvmStatic
        fun appendNameComponent(buffer: StringBuffer, component: NameComponent, symbols: Hashtable<Any, Any>) {
            // With more than one value, every type=value pair is written, joined by '+'; for
            // example, two pairs give T1=v1+T2=v2. Otherwise only the first pair is written, and
            // nothing is written when there is none.
            var first = true
            if (component.valueSet.elements.size > 1) {
                val pairs = component.typesAndValues()
                for (i in pairs.indices) {
                    if (first) {
                        first = false
                    } else {
                        buffer.append('+')
                    }
                    appendTypeAndValue(buffer, pairs[i], symbols)
                }
            } else if (component.firstTypeAndValue() != null) {
                appendTypeAndValue(buffer, component.firstTypeAndValue(), symbols)
            }
        }

        @JvmStatic
        fun appendTypeAndValue(buffer: StringBuffer, pair: TypeAndValue, symbols: Hashtable<Any, Any>) {
            // The type is written as its symbol from symbols when one is registered, otherwise as
            // type.id. The value goes through valueToString, which adds the backslash escapes.
            val symbol = symbols[pair.type] as String?
            buffer.append(symbol ?: pair.type.id)
            buffer.append('=')
            buffer.append(valueToString(pair.value))
        }

        @JvmStatic
        fun toExtractedText(value: y_2): ExtractedText {
            // The whole text is reported at once. startOffset 0 with partialStartOffset -1 marks a
            // full replacement, and partialEndOffset is the text length. The selection bounds come
            // from TextRanges.rangeStart and rangeEnd applied to value.b.
            val extracted = ExtractedText()
            val text = value.a.b
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = value.b
            extracted.selectionStart = TextRanges.rangeStart(selection)
            extracted.selectionEnd = TextRanges.rangeEnd(selection)
            // 不含换行时标记为单行
            extracted.flags = if (!value.a.b.contains('\n')) 1 else 0
            return extracted
        }

        @JvmStatic
        fun getGmtOffsetString(): String {
            // Formats the default zone's raw offset, which leaves out daylight saving, as
            // GMT±hh:mm. For example, rawOffset -12600000 ms gives sign "-" and 210 minutes, then
            // hours "3" padded to "03" and minutes "30", so the result is GMT-03:30. A zero offset
            // gives GMT+00:00. Any failure is logged and gives "".
            try {
                // 获取当前系统的默认时区
                val timeZone = TimeZone.getDefault()
                // 获取当前时间偏移量，单位毫秒(原始时区时间的偏移量)
                var offsetTime = timeZone.rawOffset
                val sign: String = if (offsetTime >= 0) {
                    "+"
                } else {
                    offsetTime = -offsetTime
                    "-"
                }
                // The capacity of 9 is the fixed width of "GMT", the sign, hh, ':' and mm.
                val sb = StringBuilder(3 + 1 + 2 + 1 + 2)
                sb.append("GMT").append(sign)
                // 转换为分钟
                val offsetMinutes = offsetTime / (60 * 1000)
                val hours = (offsetMinutes / 60).toString()
                for (i in 0 until 2 - hours.length) {
                    sb.append('0')
                }
                sb.append(hours).append(':')
                val minutes = (offsetMinutes % 60).toString()
                for (i in 0 until 2 - minutes.length) {
                    sb.append('0')
                }
                sb.append(minutes)
                return sb.toString()
            } catch (t: Throwable) {
                DebugLog.log(Log.getStackTraceString(t))
                return ""
            }
        }

        /**
         * 根据图片来源创建 ImageDecoder.Source，不支持时返回 null
         */
        @JvmStatic
        fun createImageDecoderSource(
            source: coil3.decode.o_2,
            options: DecodeOptions,
            animated: Boolean,
        ): ImageDecoder.Source? {
            // Checks are tried in a fixed order and the first match wins: a file path on
            // StorageSystem.SYSTEM; an a_2, whose g is passed with the app's AssetManager; an f_2
            // descriptor on API 29+; a p_2 only when its g equals this package's name; then an
            // e_2. Anything else gives null, and so does a p_2 from another package.
            if (source.fileSystem === StorageSystem.SYSTEM) {
                val path = source.e0()
                if (path != null) {
                    return ImageDecoder.createSource(path.toFile())
                }
            }
            val metadata: Logger2Type = source.C()
            if (metadata is coil3.decode.a_2) {
                return ImageDecoder.createSource(options.context.assets, metadata.g)
            }
            if (metadata is coil3.decode.f_2 && Build.VERSION.SDK_INT >= 29) {
                try {
                    val descriptor: AssetFileDescriptor = metadata.h
                    // The asset starts at startOffset inside the file behind the descriptor, so
                    // the fd is positioned there before ImageDecoder reads it. If lseek fails with
                    // ErrnoException, null is returned.
                    Os.lseek(descriptor.fileDescriptor, descriptor.startOffset, OsConstants.SEEK_SET)
                    return ImageDecoder.createSource(FixedCallable(descriptor, 2))
                } catch (e: ErrnoException) {
                    return null
                }
            }
            if (metadata is coil3.decode.p_2) {
                if (metadata.g == options.context.packageName) {
                    return ImageDecoder.createSource(options.context.resources, metadata.h)
                }
            }
            // An e_2 is accepted on API 30+, for non-animated decodes, or when metadata.g.isDirect
            // is true. In every other case the method falls through to null.
            if (metadata is coil3.decode.e_2 &&
                (Build.VERSION.SDK_INT >= 30 || !animated || metadata.g.isDirect)
            ) {
                return ImageDecoder.createSource(metadata.g)
            }
            return null
        }

        @JvmStatic
        fun deleteFileSafely(context: Context, file: File): Boolean {
            // A file is deleted by renaming it to its parent directory plus the current time in
            // milliseconds, then deleting the renamed entry; the result of that delete is
            // returned. If renameTo fails, the new name does not exist, so false is returned and
            // the file stays in place. Files whose parent path contains the filesDir path take
            // this route directly. That test is a substring match, so nested folders under
            // filesDir count too.
            val appDataPath = context.filesDir.path
            // 私有目录直接删除
            if (file.parent!!.contains(appDataPath)) {
                val to = File(file.parent.toString() + File.separator + System.currentTimeMillis())
                file.renameTo(to)
                return to.delete()
            }
            // Any other file is first opened read-write and locked with channel.lock(), which
            // waits until the exclusive lock is granted. Any exception on this route returns
            // false.
            var raf: RandomAccessFile? = null
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            return try {
                raf = RandomAccessFile(file.path, "rw")
                channel = raf.channel
                fileLock = channel.lock()
                val to = File(file.parent.toString() + File.separator + System.currentTimeMillis())
                file.renameTo(to)
                to.delete()
            } catch (e: Exception) {
                false
            } finally {
                // The lock, the channel and the file are released in that order whatever happened.
                // Each close is guarded on its own, so one IOException does not skip the others.
                try {
                    fileLock?.release()
                } catch (e: IOException) {
                }
                try {
                    channel?.close()
                } catch (e: IOException) {
                }
                try {
                    raf?.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * 将值转换为可读字符串，并转义特殊字符
         */
        @JvmStatic
        fun valueToString(value: EncodableValue): String {
            // String values other than UniversalStringValue are written as text. Every other value
            // is written as '#' followed by the hex of its DER encoding, as produced by
            // HexCodec.encode and g_2.a. A value with no encoded form throws
            // IllegalArgumentException. canonicalValueString decodes any result starting with '#'
            // as hex, which is why a literal leading '#' in text gets a backslash.
            val buffer = StringBuffer()
            var start = 0
            if (value is StringValue && value !is UniversalStringValue) {
                val string = value.stringValue()
                if (string.length > 0 && string[0] == '#') {
                    buffer.append('\\')
                }
                buffer.append(string)
            } else {
                try {
                    buffer.append('#')
                    val encoded = value.toPrimitive().encoded("DER")
                    buffer.append(org.bouncycastle.util.g_2.a(HexCodec.encode(0, encoded.size, encoded)))
                } catch (e: IOException) {
                    throw IllegalArgumentException("Other value has no encoded form")
                }
            }
            // Each of " \ + , ; < = > then gets a backslash in front; for example, a,b=c becomes
            // a\,b\=c. The scan starts at index 2 when the buffer begins with the \# written
            // above, so that backslash is not doubled. end grows by one with each insert.
            var end = buffer.length
            var index = 2
            if (buffer.length < 2 || buffer[0] != '\\' || buffer[1] != '#') {
                index = 0
            }
            while (index != end) {
                when (buffer[index]) {
                    '"', '\\', '+', ',', ';', '<', '=', '>' -> {
                        buffer.insert(index, "\\")
                        index += 2
                        end++
                    }

                    else -> index++
                }
            }
            // Leading spaces are escaped one by one, so " x" becomes "\ x". Trailing spaces are
            // then escaped from the end, so "x  " becomes "x\ \ ". Spaces in the middle are left
            // as they are.
            if (buffer.length > 0) {
                while (buffer.length > start && buffer[start] == ' ') {
                    buffer.insert(start, "\\")
                    start += 2
                }
            }
            var last = buffer.length - 1
            while (last >= 0 && buffer[last] == ' ') {
                buffer.insert(last, '\\')
                last--
            }
            return buffer.toString()
        }

        /**
         * 生成用于比较的规范化字符串
         */
        @JvmStatic
        fun canonicalValueString(value: EncodableValue): String {
            // Starts from the valueToString form. A form starting with '#' is decoded with
            // HexCodec.decode and PrimitiveValue.fromBytes; if that yields a string value, its
            // text replaces the hex, and any other decoded value keeps the hex text. Hex that
            // cannot be decoded throws IllegalStateException. The text then goes through g_2.c.
            var string = valueToString(value)
            if (string.length > 0 && string[0] == '#') {
                val decoded = try {
                    PrimitiveValue.fromBytes(HexCodec.decode(string.length - 1, string))
                } catch (e: IOException) {
                    throw IllegalStateException("unknown encoding in name: $e")
                }
                if (decoded is StringValue) {
                    string = decoded.stringValue()
                }
            }
            var result = org.bouncycastle.util.g_2.c(string)
            val length = result.length
            if (length < 2) {
                return result
            }
            // Escaped-space pairs are stripped from the front and the back without the two ends
            // crossing; strings shorter than 2 chars were already returned as they are. For
            // example, "\ \ ab\ " ends with start 4 and end 5 and becomes "ab".
            val last = length - 1
            var start = 0
            while (start < last && result[start] == '\\' && result[start + 1] == ' ') {
                start += 2
            }
            val limit = start + 1
            var end = last
            while (end > limit && result[end - 1] == '\\' && result[end] == ' ') {
                end -= 2
            }
            if (start > 0 || end < last) {
                result = result.substring(start, end + 1)
            }
            // Runs of spaces collapse to one, so "a   b" becomes "a b". The copy is skipped when
            // there is no double space.
            if (result.indexOf("  ") < 0) {
                return result
            }
            // 合并连续空格
            val buffer = StringBuffer()
            var previous = result[0]
            buffer.append(previous)
            for (i in 1 until result.length) {
                val current = result[i]
                if (previous != ' ' || current != ' ') {
                    buffer.append(current)
                    previous = current
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun hasMultipleFormatArgs(format: String): Boolean {
            // Counts matches of '%' followed by non-'%' chars up to a digit, and is true from two
            // matches on. Only specifiers with a digit before the next '%' count. For example,
            // "%1$s and %2$s" gives 2 and true, "%s and %s" gives 0 and false, and "%.2f" counts
            // once.
            val matcher = Pattern.compile("%[^%]*\\d").matcher(format)
            var count = 0
            while (matcher.find()) {
                count++
            }
            return count >= 2
        }

        @JvmStatic
        fun getDisjointParent(view: View): ViewParent? {
            // Returns the real parent when the view is attached. Otherwise it returns the
            // ViewParent stored under the R.id.view_tree_disjoint_parent tag. It returns null when
            // there is neither, or when the tag holds some other type.
            val parent = view.parent
            if (parent != null) return parent
            val disjointParent = view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
            return disjointParent
        }

        @JvmStatic
        fun getFileExtension(uri: Uri?): String? {
            // Returns the text from the last '.' of the last path segment, dot included:
            // "photo.jpg" gives ".jpg", "a.tar.gz" gives ".gz" and "file." gives ".". No dot, no
            // segment or a null uri gives null.
            val segment = uri?.lastPathSegment
            return segment?.lastIndexOf('.')?.let { index ->
                if (index != -1) {
                    segment.substring(index)
                } else {
                    null
                }
            }
        }

        // 查找SavedStateRegistryOwner
        @JvmStatic
        fun findSavedStateRegistryOwner(view: View): RegistryOwner? {
            // Walks up from view through getDisjointParent and returns the first tag set by
            // setSavedStateRegistryOwner that is a RegistryOwner. The walk ends with null when
            // there is no parent, or when the parent is not a View, such as the top of a window's
            // hierarchy.
            var currentView: View? = view
            while (currentView != null) {
                // 检查设置的tag
                val stateRegistryOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
                val owner = stateRegistryOwner as? RegistryOwner
                if (owner != null) return owner
                val parent = getDisjointParent(currentView)
                currentView = parent as? View
            }
            return null
        }

        @JvmStatic
        fun getTintColorFilter(context: Context, colorId: Int): ColorFilter? {
            // The color resource is resolved and applied as a SRC_ATOP tint: through
            // BlendModeHelper on API 29+, and through a PorterDuff mode from PorterDuffModes below
            // that. Either path gives null when the mode helper returns null. An unknown colorId
            // throws from getColor.
            val color = context.getColor(colorId)
            val tintMode = BlendModeCompat.SRC_ATOP
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val mode = BlendModeHelper.toBlendMode(tintMode)
                mode?.let { BlendModeHelper.createColorFilter(color, it) }
            } else {
                val mode = PorterDuffModes.fromBlendMode(tintMode)
                mode?.let { PorterDuffColorFilter(color, it) }
            }
        }

        @JvmStatic
        fun toAttachments(
            photoContent: SharePhotoContent?,
            callId: UUID
        ): ArrayList<*>? {
            // Returns null when there is no content or no photo list. Each photo becomes an
            // attachment from its bitmap when it has one, otherwise from its imageUrl. Photos with
            // neither, null photos included, are skipped, so the result can be shorter than the
            // input. The returned list holds the attachment URLs in photo order, and all
            // attachments are registered with AttachmentStore.addAttachments before it is
            // returned.
            val photos = photoContent?.photos ?: return null

            val attachments = photos.mapNotNull { photo ->
                val bitmap = photo?.bitmap
                val imageUri = photo?.imageUrl

                when {
                    bitmap != null -> {
                        AttachmentStore.fromBitmap(callId, bitmap)
                    }

                    imageUri != null -> {
                        AttachmentStore.fromUri(callId, imageUri)
                    }

                    else -> null
                }
            }

            return ArrayList<Any>().apply {
                addAll(attachments.map { it.attachmentUrl })
                AttachmentStore.addAttachments(attachments)
            }
        }

        @JvmStatic
        fun handleShareActivityResult(
            requestCode: Int,
            data: Intent?,
            callback: ChoreographerRef
        ): Boolean {
            // Returns false when the result does not belong to a pending share: data has no call
            // ID, or no current PendingCall has that ID and requestCode. Otherwise it cleans up,
            // reports the outcome to logShareOutcome and to the FaceBookShareCallback held in
            // callback (when one is present), and returns true.
            val imageDisk: File?
            val appCallId = ProtocolBridge.callIdOf(data) ?: return false
            // Under the registry lock, the current call is matched and cleared in one step, so a
            // result is claimed only once and a second delivery returns false. While CrashShield
            // has PendingCall disabled, the current call reads as null. A throw while reading it
            // is passed to CrashShield.handle and also reads as null.
            val pendingAppCall: PendingCall? = synchronized(PendingCall.registry) {
                val current = if (!CrashShield.isDisabled(PendingCall::class.java)) {
                    try {
                        PendingCall.current
                    } catch (e1: Throwable) {
                        CrashShield.handle(e1, PendingCall::class.java)
                        null
                    }
                } else {
                    null
                }
                if (current != null && current.callId() == appCallId && current.requestCode() == requestCode) {
                    PendingCall.registry.setCurrent(null)
                    current
                } else {
                    null
                }
            }
            if (pendingAppCall == null) {
                return false
            }
            val callId = pendingAppCall.callId()
            // The call's attachment directory is deleted before the outcome is decoded. When
            // attachmentsDirectory returns null there is nothing to delete.
            imageDisk = AttachmentStore.attachmentsDirectory(callId, false)
            if (imageDisk != null) {
                FileTools.deleteRecursively(imageDisk)
            }

            // An error bundle is taken only when ProtocolBridge.isErrorResult(data) is true. It is
            // the "error" bundle inside the bridge args, or the plain extras when there are no
            // bridge args. ProtocolBridge.exceptionFrom turns it into an exception, or into null
            // when there is none.
            val exception = if (data != null) {
                val errorData = if (!CrashShield.isDisabled(ProtocolBridge::class.java)) {
                    try {
                        if (ProtocolBridge.isErrorResult(data)) {
                            val results = ProtocolBridge.bridgeArgsOf(data)
                            if (results != null) results.getBundle("error") else data.extras
                        } else {
                            null
                        }
                    } catch (e1: Throwable) {
                        CrashShield.handle(e1, ProtocolBridge::class.java)
                        null
                    }
                } else {
                    null
                }
                ProtocolBridge.exceptionFrom(errorData)
            } else {
                null
            }

            // A cancellation exception reports "cancelled" and finishes the callback's activity
            // with null. Any other exception reports "error" with its message and finishes with
            // false.
            if (exception != null) {
                if (exception is FacebookOperationCanceledException) {
                    val shareCallback = callback.callback as FaceBookShareCallback?
                    logShareOutcome("cancelled", null)
                    if (shareCallback != null) {
                        shareCallback.activity.finishWithResult(null)
                    }
                } else {
                    val shareCallback = callback.callback as FaceBookShareCallback?
                    logShareOutcome("error", exception.message)
                    if (shareCallback != null) {
                        shareCallback.activity.finishWithResult(false)
                    }
                }
            } else {
                // For protocol versions where ProtocolBridge.usesResultArgs is true, the results
                // are in the nested RESULT_ARGS bundle of the extras; otherwise the extras
                // themselves are used. A null bundle reports nothing, yet the method still returns
                // true.
                val bundle = if (data != null && !CrashShield.isDisabled(ProtocolBridge::class.java)) {
                    try {
                        val protocolType = ProtocolBridge.protocolVersionOf(data)
                        val resultBundle = data.extras

                        // 处理特殊协议情况
                        if (ProtocolBridge.usesResultArgs(protocolType) && resultBundle != null) {
                            resultBundle.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                        } else {
                            resultBundle
                        }
                    } catch (e1: Throwable) {
                        CrashShield.handle(e1, ProtocolBridge::class.java)
                        null
                    }
                } else {
                    null
                }

                val shareCallback = callback.callback as FaceBookShareCallback?

                if (bundle != null) {

                    // The gesture comes from "completionGesture" or, when that key is absent, from
                    // the platform extra key. Any gesture other than "post" (compared ignoring
                    // case) is a cancellation if it is "cancel", and an UnknownError otherwise. A
                    // missing gesture or "post" counts as success, so "POST" reports "succeeded"
                    // and finishes with true.
                    val completionGesture = if (bundle.containsKey("completionGesture")) {
                        bundle.getString("completionGesture")
                    } else {
                        bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
                    }

                    if (completionGesture != null && !completionGesture.equals("post",
                            ignoreCase = true)
                    ) {
                        if (completionGesture.equals("cancel", ignoreCase = true)) {
                            logShareOutcome("cancelled", null)
                            if (shareCallback != null) {
                                shareCallback.activity.finishWithResult(null)
                            }
                        } else {
                            val error = FacebookException("UnknownError")
                            logShareOutcome("error", error.message)
                            if (shareCallback != null) {
                                shareCallback.activity.finishWithResult(false)
                            }
                        }
                    } else {
                        val postId = if (bundle.containsKey("postId")) {
                            bundle.getString("postId")
                        } else if (bundle.containsKey("com.facebook.platform.extra.POST_ID")) {
                            bundle.getString("com.facebook.platform.extra.POST_ID")
                        } else {
                            bundle.getString("post_id")
                        }

                        logShareOutcome("succeeded", null)
                        if (shareCallback != null) {
                            shareCallback.activity.finishWithResult(true)
                        }
                    }
                }
            }
            return true
        }

        /**
         * These are the non-zero return codes of getCallerType. 0 is returned directly when the
         * activity or its intent is missing.
         */
        private const val LEGAL_BROADCAST = 1
        private const val ILLEGAL_BROADCAST = 2
        private const val PUSH_PUSH_TYPE = 3
    }


    /**
     * The abstract members below are implemented by subclasses. Nothing in the companion object
     * calls them.
     */
    abstract fun getMarginStart(childLayoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getItemOffset(view: View): Int

    abstract fun getParentSpan(ablParent: CoordinatorLayout): Int

    abstract fun getRawScrollRange(): Int

    abstract fun getMinScrollRange(): Int

    abstract fun getMaxScrollRange(): Int

    abstract fun isFlingFast(pendingVy: Float): Boolean

    abstract fun setChildMarginRange(
        childLayoutParams: ViewGroup.MarginLayoutParams,
        initMarginStart: Int,
        scrollRange: Int,
    )

    abstract fun setChildMarginStart(
        childLayoutParams: ViewGroup.MarginLayoutParams,
        marginStart: Int,
    )

    abstract fun getChildMarginEnd(childLayoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun isFlingDirectionValid(vy: Float, pendingVy: Float): Boolean

    abstract fun getScrollOffsetFraction(absScrollOffset: Int): Float

    abstract fun isCollapseFingerUp(vHead: View?): Boolean

    abstract fun shouldDismiss(vHead: View, pendingVy: Float): Boolean

    abstract fun getHeadMarginEnd(): Int

    abstract fun getSnapCurrentAndNext(): Int
}
