package app.core

import app.decode.AppUtils
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.w_2
import androidx.versionedparcelable.ParcelImpl
import anssi.AnssiCurves
import asn1.ObjectIdentifier
import com.transsion.json.JsonContext
import com.transsion.json.JsonSerializer
import com.transsion.json.PathExpression
import com.transsion.json.SerializationType
import compat.PackageFlags
import config.ProviderConfig
import cryptlib.CryptlibOids
import custom.CustomCurves
import density.DensityConfig
import density.LinearScaleConverter
import util.DensityUtil
import diagnostics.ConfigLog
import digest.ShakeHash
import ec.CurvePoint
import ec.FixedPointInfo
import ec.LookupTable
import emoji.SignatureReader
import font.FontQuery
import fontscale.ScaleConverterTable
import net.jalvovia.GmCurves
import gost.GostCurves
import guard.Guard
import headers.ValuesBuilder
import holder.RefHolder
import http.HeaderValues
import identity.DeviceIdReader
import app.log.PalmUtils
import nat.NatMath
import nist.NistCurves
import org.bouncycastle.util.c_2
import org.bouncycastle.util.g_2
import org.json.JSONObject
import output.StringOutput
import params.DomainParameters
import params.NamedDomainParameters
import parser.JsonDecoder
import precomp.PrecompCallback
import preconditions.Checks
import sec.SecCurves
import spec.CurveSpec
import spec.NamedCurveSpec
import sqlite.DatabaseWrapper
import storage.SqlDatabase
import strings.StringJoin
import teletrust.TeleTrustCurves
import tracing.TraceApi29
import v4.EmojiFontConfig
import v4.FontRequestLoader
import v4.SignatureReaderApi28
import x9.CurveParameters
import x9.CurveParametersHolder
import x9.EncodedPoint
import x9.X962Curves
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.UUID

/**
 * All helpers live in the companion and are exposed as statics for Java callers. dispatch is the
 * only member a subclass supplies.
 */
abstract class CoreUtils {
    abstract fun dispatch(items: ArrayList<Any?>?, flag: Boolean)

    companion object {
        // This is filled lazily by isTraceEnabled below API 29. It is unsynchronized, so
        // concurrent first calls may both do the lookup, which only repeats the same reflection.
        @JvmField
        var traceTagApp: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        // This accepts either a dotted OID or a curve name. Text after the first space is used, so
        // "X 1.2.3" becomes "1.2.3"; a space at index 0 is not stripped. An empty name throws from
        // curveOid[0], which is not caught.
        @JvmStatic
        fun getCurveOid(curveName: String): ObjectIdentifier? {
            var curveOid: String = curveName
            val oidLiteral: Int =
                curveOid.indexOf(' ')

            if (oidLiteral > 0) {
                curveOid = curveOid.substring(oidLiteral +
                        1)
            }
            try {
                // Only strings starting with 0, 1 or 2 are tried as OIDs. A malformed one throws
                // IllegalArgumentException and falls through to the name tables.
                if (curveOid[0] >= '0' && curveOid[0] <= '2') {
                    return ObjectIdentifier(curveOid)
                }
            } catch (between02AndNonNumeric: IllegalArgumentException) {
            }
            // Tables are tried in a fixed order and the first hit wins, so a name present in
            // several tables resolves to the earliest one. The NIST lookup passes the name through
            // g_2.e, while the others use g_2.c.
            var oid: ObjectIdentifier? =
                X962Curves.oidsByName[g_2.c(curveOid)] as ObjectIdentifier?
            if (oid == null) {
                oid = SecCurves.oidsByName.get(g_2.c(curveOid)) as ObjectIdentifier?
            }
            if (oid == null) {
                oid =
                    NistCurves.oidsByName.get(g_2.e(curveOid)) as ObjectIdentifier?
            }
            if (oid == null) {
                oid =
                    TeleTrustCurves.oidsByName[g_2.c(curveOid)] as ObjectIdentifier?
            }
            if (oid == null) {
                oid =
                    AnssiCurves.oidsByName[g_2.c(curveOid)] as ObjectIdentifier?
            }
            if (oid == null) {
                oid = GostCurves.getOid(curveOid)
            }
            if (oid == null) {
                oid =
                    GmCurves.oidsByName[g_2.c(curveOid)] as ObjectIdentifier?
            }
            if (oid == null) {
                // This is the last resort for a name found in none of the tables; any other name
                // returns null.
                oid = when (curveOid) {
                    "curve25519" -> CryptlibOids.curve25519
                    else -> oid
                }
            }
            return oid
        }

        /**
         * Returns the bit length of the given order; without one, the order of the
         * implicitly configured curve is used, else the bit length of curveOrder.
         */
        @JvmStatic
        fun getOrderBitLength(
            ec: ProviderConfig?,
            order: BigInteger?,
            curveOrder: BigInteger
        ): Int {
            // With no explicit order, ec must be a non-null org.bouncycastle.jce.provider.b. A
            // null ec throws NullPointerException here, and a different type throws
            // ClassCastException.
            if (order == null) {
                val domainParams: CurveSpec? = (ec as org.bouncycastle.jce.provider.b?)!!.a()
                if (domainParams == null) {
                    return curveOrder.bitLength()
                }
                return domainParams.order.bitLength()
            }
            return order.bitLength()
        }

        /**
         * Maps a single-bit type flag to its bit position.
         *
         * @param type the type flag.
         */
        @JvmStatic
        fun typeToIndex(type: Int): Int {
            // Only the single bits 1 through 512 are accepted, and their bit position is returned;
            // for example, 64 gives 6. Zero, combined bits and larger values throw.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException(
                    StringJoin.concat(type, "type needs to be >= FIRST and <= LAST, type=")
                )
            }
        }

        /**
         * Strips the trailing zero bits of p and halves q modulo x as often,
         * returning the updated carry of q.
         */
        @JvmStatic
        fun modInverseLoop(len: Int, z: Int, x: IntArray, p: IntArray, q: IntArray): Int {
            // p must hold a nonzero value in its first len words, or the word-skipping loop below
            // never ends. Each factor of two stripped from p is paired with one halving of q
            // modulo x, which keeps the relation between p and q. z is the extra top word of q,
            // holding its sign and overflow. It is passed in and returned updated.
            var z = z
            var pLen = len
            val xLen = x.size
            var count = 0
            var r = 0
            while (true) {
                r = p[0]
                if (r != 0) {
                    break
                }
                // shift p down by one whole word
                var j = pLen
                var carry = 0
                while (--j >= 0) {
                    val next = p[j]
                    p[j] = carry
                    carry = next
                }
                // Each all-zero low word counts as 32 factors of two. For example, p = [0, 0x8, …]
                // leaves r = 8 and count = 32, and the bit loop then adds 3.
                count += 32
            }
            var zeros = 0
            while (r and 1 == 0) {
                r = r ushr 1
                zeros++
            }
            if (zeros > 0) {
                var carry = 0
                while (--pLen >= 0) {
                    val next = p[pLen]
                    // A negative shift distance is taken mod 32, so carry shl -zeros equals carry
                    // shl (32 - zeros). With zeros = 3, each word takes its upper neighbour's low
                    // 3 bits into its own top 3 bits.
                    p[pLen] = carry shl -zeros or (next ushr zeros)
                    carry = next
                }
                count += zeros
            }
            for (i in 0 until count) {
                // An odd q is first made even by adding or subtracting x, which must be odd, so
                // the halving below is exact. The direction is chosen to move the carry word z
                // back toward zero.
                if (q[0] and 1 != 0) {
                    z += if (z < 0) NatMath.addTo(x, q, xLen) else NatMath.subFrom(x, q, xLen)
                }
                // z is shifted in as the top bits, so a negative z keeps q's value negative
                // through the halving.
                NatMath.shiftDownBit(q, xLen, z)
            }
            return z
        }

        /**
         * Computes the inverse of x modulo the odd modulus p into z.
         */
        @JvmStatic
        fun modInverse(p: IntArray, x: IntArray, z: IntArray) {
            // This is a binary extended Euclid on multi-word values. x and z must span p.size
            // words, and p must be odd. A zero x is rejected, and x = 1 is its own inverse.
            val len = p.size
            if (NatMath.isZero(len, x)) throw IllegalArgumentException("'x' cannot be 0")

            if (NatMath.isOne(len, x)) {
                System.arraycopy(x, 0, z, 0, len)
                return
            }

            // g/v2 hold the value and the modulus, v1/x1 accumulate Bezout coeffs
            val g = IntArray(len)
            System.arraycopy(x, 0, g, 0, len)
            val v1 = IntArray(len)
            v1[0] = 1
            // Two values are reduced toward one: g starts from x with coefficient v1, and v2
            // starts from p with coefficient x1. An even g is stripped before the loop.
            // Coefficients may go negative, and the carries v1Len and v record this.
            var v1Len = if (1 and g[0] == 0) modInverseLoop(len, 0, p, g, v1) else 0
            if (NatMath.isOne(len, g)) {
                // A negative carry means the coefficient is below zero, so adding p once brings it
                // into [0, p).
                if (v1Len < 0) {
                    NatMath.add(p.size, v1, p, z)
                    return
                }
                System.arraycopy(v1, 0, z, 0, p.size)
                return
            }
            val v2 = IntArray(len)
            System.arraycopy(p, 0, v2, 0, len)
            val x1 = IntArray(len)
            var uvLen = len
            var v = 0
            while (true) {
                val top = uvLen - 1
                // Top words that are zero in both g and v2 are dropped, so every compare and
                // subtract works on the shorter uvLen.
                if (g[top] == 0 && v2[top] == 0) {
                    uvLen--
                    continue
                }
                // The smaller value is always subtracted from the larger and the resulting factors
                // of two are stripped, which keeps both values odd and positive. The coefficients
                // get the matching subtraction, and the borrow is folded into the carry passed to
                // modInverseLoop.
                if (NatMath.gte(g, v2, uvLen)) {
                    NatMath.subFrom(v2, g, uvLen)
                    v1Len = modInverseLoop(uvLen, NatMath.subFrom(x1, v1, len) - v + v1Len, p, g, v1)
                    if (NatMath.isOne(uvLen, g)) {
                        if (v1Len < 0) {
                            NatMath.add(p.size, v1, p, z)
                            return
                        }
                        System.arraycopy(v1, 0, z, 0, p.size)
                        return
                    }
                    continue
                }
                NatMath.subFrom(g, v2, uvLen)
                v = modInverseLoop(uvLen, NatMath.subFrom(v1, x1, len) - v1Len + v, p, v2, x1)
                if (NatMath.isOne(uvLen, v2)) {
                    if (v < 0) {
                        NatMath.add(p.size, x1, p, z)
                        return
                    }
                    System.arraycopy(x1, 0, z, 0, p.size)
                    return
                }
            }
        }

        // This matches tab plus the ASCII punctuation ranges: space to '/', ';' to '@', '[' to
        // '`', and '{' to '~'. Digits, letters and ':' are excluded. Within 0..255 it is exactly
        // the complement of isSafeChar.
        @JvmStatic
        fun isSpecialChar(ch: Char):Boolean {
            return ch == '\t' || ' ' <= ch && ch < '0' ||
                    ';' <= ch && ch < 'A' ||
                    '[' <= ch && ch < 'a' ||
                    '{' <= ch && ch < '\u007f'
        }

        // ':' is the code point right after '9', so this range is exactly '0'..'9'.
        @JvmStatic
        fun isDecimalDigit(ch: Char):Boolean {
            return '0' <= ch && ch < ':'
        }

        // From API 29 the public call is used. Below it, Trace.isTagEnabled is reached by
        // reflection and cached in the companion fields after the first lookup.
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                // The cache check is on the method only. If the field read succeeds but getMethod
                // fails, the whole lookup is repeated on the next call.
                if (isTagEnabledMethod == null) {
                    val traceClass: Class<*> = Trace::class.java
                    traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled itself is propagated, unwrapped when it
                // is a RuntimeException. Only failures of the reflection are logged and reported
                // as false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            }
            return false
        }

        /**
         * 判断是否有导航栏
         *
         * @param context Context
         * @return true 有
         */
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            // Only an Activity's decor view can be inspected; any other Context reports no
            // navigation bar.
            if (context is Activity) {
                val decorView: ViewGroup = context.getWindow().getDecorView() as ViewGroup
                var hasNavigationBar = false
                for (i in 0 until decorView.childCount) {
                    val child = decorView.getChildAt(i)
                    val resourceId: Int = child.getId()
                    if (resourceId != -1) {
                        var string = ""
                        // Ids created at runtime have no resource entry and throw here. They are
                        // treated as non-matching.
                        try {
                            string = context.resources.getResourceEntryName(resourceId)
                        } catch (e: Exception) {
                        }
                        if ("navigationBarBackground" == string) {
                            if (child.getVisibility() == View.VISIBLE) {
                                hasNavigationBar = true
                                break
                            }
                        }
                    }
                }
                if (hasNavigationBar) {
                    val systemUiVisibility: Int = decorView.systemUiVisibility
                    // A visible bar background still counts as absent when the layout requests
                    // SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                    return (systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                height = context.resources.getDimensionPixelSize(resourceId)
            }
            // This falls back to 26dp when the system dimension is missing or resolves to 0. For
            // example, that is 72px at density 2.75.
            return if (height == 0) {
                dpToPx(context, 26f)
            } else height
        }

        @JvmStatic
        fun getRealScreenHeight(context: Context): Int {
            val windowManager = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = Point()
            windowManager.defaultDisplay.getRealSize(p)
            return p.y
        }

        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val windowManager = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = Point()
            windowManager.defaultDisplay.getRealSize(p)
            return p.x
        }

        // The result is the real screen height minus the status bar and, when hasNavigationBar
        // reports one, the navigation bar for the current orientation.
        @JvmStatic
        fun getContentHeight(context: Context): Int {
            val screenHeight = getRealScreenHeight(context)
            val bottomHeight: Int
            if (hasNavigationBar(context)) {
                val statusHeight = getStatusBarHeight(context)
                var navigationBarHeight = 0
                val orientation: Int = context.resources.configuration.orientation
                val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
                if (hasNavigationBar(context)) {
                    val key = if (portrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                    try {
                        val resourceId: Int = Resources.getSystem().getIdentifier(key, "dimen", "android")
                        if (resourceId > 0) {
                            // 应用资源中的NavigationBar高度
                            val actulNavigationHeight: Int = context.resources.getDimensionPixelSize(resourceId)
                            // 获取系统NavigationBar的高度
                            val systemNavigationBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
                            // The application resources can report a larger size than the system
                            // resources. In that case the app value is converted back by the ratio
                            // of system density to app density.
                            if (systemNavigationBarHeight >= actulNavigationHeight) {
                                navigationBarHeight = systemNavigationBarHeight
                            } else {
                                // 按系统与应用的密度比例换算并四舍五入
                                val designDpi = context.resources.displayMetrics.density
                                val scaled =
                                    actulNavigationHeight * Resources.getSystem().displayMetrics.density / designDpi
                                // This rounds half away from zero. For example, a 150px app size
                                // at system density 2.75 and app density 3.0 gives 137.5, which
                                // becomes 138.
                                navigationBarHeight =
                                    (if (scaled >= 0.0f) scaled + 0.5f else scaled - 0.5f).toInt()
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                    }
                }
                bottomHeight = navigationBarHeight + statusHeight
            } else {
                bottomHeight = getStatusBarHeight(context)
            }
            return screenHeight - bottomHeight
        }

        // This is the complement of isSpecialChar within 0..255. Control characters other than tab
        // count as safe, and so does everything from 0x7F to 0xFF.
        @JvmStatic
        fun isSafeChar(ch: Char):Boolean {
            return ch in '\u0000'..'\u0008' || ch in '\n'..'\u001F' || ch in '0'..'9' || ch == ':' || ch in 'a'..'z' || ch in 'A'..'Z' || ch in '\u007F'..'ÿ'
        }

        // Below 256, only '0' through 'I' return false. Anything above 0xFF also returns false.
        @JvmStatic
        fun isEscapeFreeChar(ch: Char):Boolean {
            return ch in '\u0000'..'/' || ch in 'J'..'ÿ'
        }

        /**
         * 从会话令牌 Bundle 中读取 VersionedParcelable 内容
         */
        @JvmStatic
        fun readSessionToken(bundle: Bundle): VersionedParcelContent? {
            // The result is null when the token key is absent or when any RuntimeException occurs
            // while reading. This includes the "Invalid parcel" raised when entry "a" is not a
            // ParcelImpl.
            try {
                val parcelable = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
                if (parcelable != null) {
                    // The nested Bundle must be unparcelled with this class's loader, or its
                    // ParcelImpl entry cannot be instantiated.
                    parcelable.classLoader = CoreUtils::class.java.classLoader
                    val parcelable1 = parcelable.getParcelable<Parcelable>("a")
                    if (parcelable1 !is ParcelImpl) {
                        throw IllegalArgumentException("Invalid parcel")
                    }
                    return parcelable1.getVersionedParcel<VersionedParcelContent>()
                }
            } catch (e: RuntimeException) {
            }
            return null
        }

        /**
         * 复用 refHolder 中针对同一数据库的包装对象，否则新建并缓存
         */
        @JvmStatic
        fun getOrCreateDatabase(refHolder: RefHolder, database: SQLiteDatabase): DatabaseWrapper {
            // refHolder acts as a one-entry cache. A wrapper for a different database replaces the
            // cached one. Matching uses equals on the SQLiteDatabase.
            val cached = refHolder.value as DatabaseWrapper?
            if (cached != null && cached.database.equals(database)) {
                return cached
            }
            val created = DatabaseWrapper(database)
            refHolder.value = created
            return created
        }

        /**
         * Formats an EC private key with its fingerprint and the coordinates of its public point.
         */
        @JvmStatic
        fun privateKeyToString(algorithm: String, d: BigInteger, spec: CurveSpec): String {
            // The public point Q = d·G is derived here with a fixed-point comb and then printed. A
            // zero d or a generator at infinity gives the point at infinity. A negative d is
            // handled through its absolute value and a final negation.
            val buffer = StringBuffer()
            val nl = g_2.a

            var G: CurvePoint
            val c = spec.generator
            val signum = d.signum()
            if (signum == 0) {
                G = c.curve.getInfinity()
            } else if (c.isInfinity()) {
                G = c.curve.getInfinity()
            } else {
                val K = d.abs()
                val a = c.curve
                val order = a.order
                // Without a curve order, the field size plus one bit is the bound. For example, a
                // 255-bit field allows 256-bit scalars.
                val nBitLength: Int = (if (order == null) a.getFieldSize() + 1 else order.bitLength())
                if (K.bitLength() > nBitLength) {
                    throw IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order")
                }

                val R = a.precompute(c, "bc_fixed_point", PrecompCallback(a, 4, c, false)) as FixedPointInfo
                val lookupTable: LookupTable = R.lookupTable
                val width: Int = R.width

                // Each step gathers width bits spaced widthedLength apart. For example, nBitLength
                // 256 and width 5 give 52 steps, a 52-bit spacing and a 260-bit padded scalar
                // (shift).
                val widthedLength = (nBitLength + width - 1) / width
                var R_2 = a.getInfinity()
                val shift = width * widthedLength

                val b = NatMath.fromBigInteger(shift, K)

                val top = shift - 1
                var i = 0
                while (i < widthedLength) {
                    var index = 0

                    var round = top - i
                    while (round >= 0) {
                        // b[round ushr 5] picks the word and (round and 31) the bit. The higher
                        // bits of that word stay in ki.
                        val ki = b[round ushr 5] ushr (round and 31)
                        // This appends only the lowest bit of ki. (index xor (ki ushr 1)) shl 1
                        // xor ki equals (index shl 1) xor (ki and 1), because the upper bits of ki
                        // cancel out.
                        index = ((index xor (ki ushr 1)) shl 1) xor ki
                        round -= widthedLength
                    }

                    // This is the Horner step R = 2R + table[index], one doubling per step,
                    // starting from the top bits.
                    R_2 = R_2.twicePlus(lookupTable.lookup(index))
                    ++i
                }

                G = R_2.add(R.offset)

                // signum cannot be 0 here, so this negates exactly when d is negative.
                if (signum <= 0) {
                    G = G.negate()
                }

                // A result off the curve raises an error instead of being printed.
                if (!G.isValid(false, false)) {
                    throw IllegalStateException("Invalid result")
                }
            }
            // The affine coordinates are read below, which needs the normalized form.
            val Q: CurvePoint = G.normalize()

            val buffer1 = buffer.append(algorithm)
                .append(" Private Key [").append(getKeyFingerprint(Q, spec)).append("]")
                .append(nl).append("            X: ")
            Q.checkNormalized()
            return buffer1.append(Q.x.toBigInteger().toString(16)).append(nl)
                .append("            Y: ").append(Q.getAffineYCoord().toBigInteger().toString(16)).append(nl)
                .toString()
        }

        /**
         * Formats an EC public key with its fingerprint and point coordinates.
         */
        @JvmStatic
        fun publicKeyToString(
            algorithm: String,
            publicKey: CurvePoint,
            parameters: CurveSpec
        ): String {
            // This uses the same layout as privateKeyToString: the algorithm and fingerprint, then
            // X and Y in lower-case hex without leading zeros, each followed by nl.
            val buffer = StringBuffer()
            val nl = g_2.a

            val buffer1 = buffer.append(algorithm)
                .append(" Public Key [").append(getKeyFingerprint(publicKey, parameters))
                .append("]").append(nl).append("            X: ")
            // The affine x and y read next are taken as given, so the point must already be
            // normalized. privateKeyToString normalizes before making its own call.
            publicKey.checkNormalized()
            return buffer1.append(publicKey.x.toBigInteger().toString(16)).append(nl)
                .append("            Y: ").append(publicKey.getAffineYCoord().toBigInteger().toString(16)).append(nl)
                .toString()
        }

        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            // available() only sizes the first buffer and is never taken as the total length;
            // reading continues until read returns -1. The stream is left open for the caller to
            // close.
            val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
            val buf = ByteArray(8192)
            var read = stream.read(buf)
            while (read >= 0) {
                output.write(buf, 0, read)
                read = stream.read(buf)
            }
            return output.toByteArray()
        }

        @JvmStatic
        fun getPressedStateDrawable(drawable: StateListDrawable): StateListDrawable? {
            // mutate keeps the edits below from reaching other drawables that share this one's
            // constant state.
            val sd = drawable.mutate() as StateListDrawable
            val count = sd.stateCount
            var pressedIndex = -1
            for (i in 0 until count) {
                val states = sd.getStateSet(i)
                var hasPressed = false
                for (state in states) {
                    if (state == android.R.attr.state_pressed) {
                        hasPressed = true
                        break
                    }
                }
                if (hasPressed) {
                    pressedIndex = i
                    break
                }
            }
            // When no state set contains state_pressed, the result is null and nothing is built.
            // Only the first pressed entry is used.
            if (pressedIndex < 0) return null
            val result = StateListDrawable()
            for (i in 0 until sd.stateCount) {
                val states = sd.getStateSet(i)
                val d = sd.getStateDrawable(i)
                if (d != null) {
                    // Every state set is kept in order, but the pressed entry's drawable is
                    // dropped. Entries whose drawable is null are left out entirely.
                    result.addState(states, if (i == pressedIndex) null else d.mutate())
                }
            }
            return result
        }

        // This never returns normally. The message reads like "Error code: 5, message: busy", with
        // the message part omitted when msg is null.
        @JvmStatic
        fun throwSqlError(code: Int, msg: String?) {
            val sb = StringBuilder()
            sb.append("Error code: $code")
            if (msg != null) {
                sb.append(", message: $msg")
            }
            throw SQLException(sb.toString())
        }

        /**
         * 对象转json
         *
         * @param o Object
         * @return String json
         */
        @JvmStatic
        fun toJson(o: Any?): String {
            // Null input throws instead of producing "null". The serialization is shallow and uses
            // the single path expression "*.class".
            if (o == null) throw IllegalStateException("The Object is Null: ")
            val serializer = JsonSerializer()
            val exclude = "*.class"
            val lastDot = exclude.lastIndexOf('.')
            val expressions = serializer.pathExpressions
            // For "*.class" the parent is "*". It is added only if PathExpression does not flag it
            // as a wildcard.
            if (lastDot > 0) {
                val parent = PathExpression(exclude.substring(0, lastDot), true)
                if (!parent.wildcard) {
                    expressions.add(parent)
                }
            }
            expressions.add(PathExpression(exclude, false))
            val type = SerializationType.SHALLOW
            val output = StringOutput(StringBuilder(), 13)
            val context = JsonContext.get()
            context.out = output
            context.serializationType = type
            context.typeTransformers = serializer.typeTransformers
            context.pathTransformers = serializer.pathTransformers
            context.pathExpressions = expressions
            try {
                context.transform(o)
                return (context.out.builder as StringBuilder).toString()
            } finally {
                // JsonContext.current is cleared even when transform throws, so a later call does
                // not pick up this call's output or settings.
                JsonContext.current.remove()
            }
        }

        /**
         * MurmurHash3 mixing step for a single int.
         */
        @JvmStatic
        fun murmurHash(value: Int): Int {
            // Int arithmetic wraps on overflow, as the mixing step expects. -0x3361d2af is the bit
            // pattern 0xcc9e2d51. For example, 0 maps to 0.
            var value = value
            value = value * -0x3361d2af
            value = Integer.rotateLeft(value, 15)
            value = value * 0x1b873593
            return value
        }

        /**
         * 根据当前设备信息创建基础 DensityConfig
         *
         * @param context 应用上下文
         * @return DensityConfig
         */
        @JvmStatic
        fun createDensityConfig(context: Context): DensityConfig {
            // A font scale with a table entry uses the table converter; any other scale falls back
            // to a linear one.
            val fontScale = context.resources.configuration.fontScale
            return DensityConfig(
                context.resources.displayMetrics.density,
                fontScale,
                ScaleConverterTable.forScale(fontScale) ?: LinearScaleConverter(fontScale)
            )
        }

        /**
         * 从 Asset 创建默认字重、非斜体的字体
         *
         * @param assetManager AssetManager
         * @param asset 字体文件路径
         */
        @JvmStatic
        fun createFontFromAsset(
            assetManager: AssetManager,
            asset: String
        ): androidx.compose.ui.text.font.a_2 {
            // The weight is checked against [1, 1000] before the variation settings are built. The
            // italic value is the constant 0, so its check always passes.
            val weight = androidx.compose.ui.text.font.x_2.h_2
            val weightValue = weight.a
            if (1 > weightValue || weightValue >= 1001) {
                Checks.fail("'wght' value must be in [1, 1000]. Actual: $weightValue")
            }
            val italic = 0f
            if (!(0.0f <= italic) || !(italic <= 1.0f)) {
                Checks.fail("'ital' must be in 0.0f..1.0f. Actual: $italic")
            }
            val variationSettings = w_2(v_2(weightValue), u_2(italic))
            return androidx.compose.ui.text.font.a_2(assetManager, asset, weight, variationSettings)
        }

        /**
         * 构建Palm授权Intent，依次查找Palm应用、云控配置的应用和宿主设置的应用
         *
         * @param context  调用方的上下文，用于查询Palm包名及读取配置
         * @param isChina 为 true 时不查找宿主设置的应用
         * @return 授权 Intent，若无可用应用返回 null
         */
        @JvmStatic
        fun buildPalmAuthIntent(context: Context, isChina: Boolean): Intent? {
            val action = "intent.action.PALM_ACCOUNT_AUTH"
            val intent = Intent(action)
            val packageManager: PackageManager = context.getPackageManager()
            try {
                val platformInfo: ApplicationInfo = packageManager.getApplicationInfo(
                    "tech.belraria.id", PackageManager.GET_META_DATA
                )
                val metaData = platformInfo.metaData
                // Any failure, including NameNotFoundException for an absent package, is swallowed
                // so that the next source is tried.
                if (metaData != null && metaData.getString("palm_sdk_version", "")
                        .compareTo("1.0.0.4") >= 0
                ) {
                    PalmUtils.infoDetail(
                        "Auth",
                        "发现Palm应用",
                        "包名=tech.belraria.id，SDK版本=" + metaData.getString("palm_sdk_version", "")
                    )
                    intent.setPackage("tech.belraria.id")
                    intent.putExtra("host_mode", false)
                    return intent
                }
            } catch (e: Exception) {
            }
            //查找云控配置的应用
            try {
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("palm_config", Context.MODE_PRIVATE)
                val json: String? = sharedPreferences.getString("palm_app_array", null)
                if (json != null && !json.isEmpty()) {
                    val jsonObj = JSONObject(json)
                    // Only the object's keys are read, as package names. Their values are ignored,
                    // and the order follows the JSONObject's key order.
                    val keys: MutableIterator<String?> =
                        jsonObj.keys() as MutableIterator<String?>
                    while (keys.hasNext()) {
                        val key: String = keys.next()!!
                        // A missing or unreadable candidate only moves on to the next key.
                        try {
                            val othersInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                key, PackageManager.GET_META_DATA
                            )
                            val otherMinSdkVersion = "1.0.0.4"
                            if (othersInfo != null && othersInfo.metaData != null && othersInfo.metaData.getString(
                                    "palm_sdk_version",
                                    ""
                                )
                                    .compareTo(otherMinSdkVersion) >= 0
                            ) {
                                PalmUtils.infoDetail("Auth", "发现云控Palm应用", "包名=$key")
                                intent.setPackage(key)
                                intent.putExtra("host_mode", false)
                                return intent
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }
            //查找宿主设置
            if (!isChina) {
                try {
                    val packageName = Settings.Global.getString(context.contentResolver, "host_palm_app")
                    // The caller's own package is never picked as the host.
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.equals(packageName, context.packageName)) {
                        try {
                            val hostInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                packageName!!, PackageManager.GET_META_DATA
                            )
                            val hostMinSdkVersion = "1.0.0.4"
                            if (hostInfo != null && hostInfo.metaData != null && hostInfo.metaData.getString(
                                    "palm_sdk_version",
                                    ""
                                )
                                    .compareTo(hostMinSdkVersion) >= 0
                            ) {
                                PalmUtils.infoDetail("Auth", "发现HOST Palm应用", "包名=" + packageName)
                                intent.setPackage(packageName)
                                // host_mode is true only for the host-setting candidate.
                                intent.putExtra("host_mode", true)
                                return intent
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    PalmUtils.error(e, "Auth", "查询HOST Palm应用失败")
                }
            }
            PalmUtils.info("Auth", "未找到可用的Palm应用")
            return null
        }

        /**
         * 解析 URL 查询参数为 Bundle
         *
         * @param query 查询字符串
         * @return 解析后的 Bundle
         */
        @JvmStatic
        fun parseQueryToBundle(query: String?): Bundle {
            // A null query gives an empty Bundle. "a=1&b" gives a → "1" and b → "". Empty keys are
            // skipped, a repeated key keeps its last value, and a pair that fails to decode is
            // logged and skipped.
            val bundle = Bundle()
            if (query == null) return bundle
            for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                // Trailing empty parts are dropped, so "b=" splits to ["b"] and its value becomes
                // "".
                val pair = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (pair.size > 0) {
                    try {
                        val key = URLDecoder.decode(pair[0], "UTF-8")
                        if (!TextUtils.isEmpty(key)) {
                            val value = if (pair.size == 2) URLDecoder.decode(
                                pair[1],
                                "UTF-8"
                            ) else ""
                            bundle.putString(key, value)
                        }
                    } catch (e: Exception) {
                        PalmUtils.error(e, "Core", "URL参数解析失败")
                    }
                }
            }
            return bundle
        }

        /**
         * 生成随机 ID
         *
         * @return 随机 ID
         */
        @JvmStatic
        fun generateRandomId(): String {
            // The id is 8 characters from a 36-symbol alphabet, about 2.8 × 10^12 possible values.
            val characters = "0123456789abcdefghijklmnopqrstuvwxyz"
            val random = Random()
            val sb = StringBuilder()
            for (i in 0..7) {
                sb.append(characters[random.nextInt(characters.length)])
            }
            return sb.toString()
        }

        /**
         * 对参数进行 URL 编码
         *
         * @param params 参数 Map
         * @return 编码后的查询字符串
         */
        @JvmStatic
        fun encodeQueryParams(params: Map<*, *>?): String {
            // Pairs are joined in the map's iteration order; for example, {a=1, b=x y} gives
            // "a=1&b=x+y". A null map gives "". A non-String key or a null value stops encoding
            // and returns the pairs built so far.
            val sb = StringBuilder()
            try {
                for ((key, value) in params!!) {
                    if (sb.isNotEmpty()) {
                        sb.append("&")
                    }
                    sb.append(
                        URLEncoder.encode(key as String, "UTF-8") + "=" +
                                URLEncoder.encode(value!!.toString(), "UTF-8")
                    )
                }
            } catch (e: Exception) {
                PalmUtils.error(e, "Core", "URL编码失败")
            }
            return sb.toString()
        }

        /**
         * 获取设备信息
         *
         * @param context 应用上下文
         * @return 设备信息 Map
         */
        @JvmStatic
        fun getDeviceInfo(context: Context): HashMap<String, String?> {
            val deviceInfo = HashMap<String, String?>()

            // mcc is the first three characters of the operator numeric, or "" when that value is
            // shorter or missing.
            val mcc1: String? = DensityUtil.getOperatorNumeric()
            val mcc = if (TextUtils.isEmpty(mcc1)) ""
            else if (mcc1!!.length >= 3) mcc1.substring(0, 3) else ""
            deviceInfo["mcc"] = mcc

            // 获取OS版本号
            try {
                val systemProperties: Class<*> = Class.forName("android.os.SystemProperties")
                val getMethod: Method = systemProperties.getMethod("get", String::class.java, String::class.java)
                // SystemProperties is reached by reflection. The second property is read only when
                // the first is empty.
                val versionTran: Any? = getMethod.invoke(null, "ro.tranos.version", "")
                var version = versionTran as String?
                if (TextUtils.isEmpty(version)) {
                    val versionProduct: Any? = getMethod.invoke(null, "ro.os_product.version", "")
                    version = versionProduct as String?
                }
                deviceInfo["osVersion"] = version
            } catch (e: Exception) {
                PalmUtils.warn("Core", "读取OS版本号失败")
                deviceInfo["osVersion"] = ""
            }

            deviceInfo["buildNumber"] = Build.DISPLAY
            deviceInfo["androidVersion"] = Build.VERSION.RELEASE
            deviceInfo["brand"] = Build.BRAND
            deviceInfo["language"] = Locale.getDefault().language

            // 获取当前应用版本号
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                deviceInfo["appVersion"] = packageInfo.versionName
            } catch (e: Exception) {
                PalmUtils.warn("Core", "读取应用版本号失败")
                deviceInfo["appVersion"] = ""
            }

            // 获取GAID
            try {
                // Unlike the other keys, "gaid" is left out entirely when it cannot be read,
                // rather than set to "".
                val gaidInfo = AppUtils.getAdvertisingIdInfo(context)
                deviceInfo["gaid"] = gaidInfo.id
            } catch (e: Exception) {
            }

            return deviceInfo
        }

        /**
         * 判断 Palm 应用是否已安装并启用
         *
         * @param context 应用上下文
         * @return true 已安装并启用
         */
        @JvmStatic
        fun isPalmAppInstalled(context: Context): Boolean {
            try {
                val applicationInfo: ApplicationInfo? = context.applicationContext.packageManager
                    .getApplicationInfo("tech.belraria.id", 0)
                // A disabled package counts as not installed.
                if (applicationInfo != null && applicationInfo.enabled) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return false
        }

        @JvmStatic
        fun getAppSignature(context: Context): Signature? {

            try {
                val pm: PackageManager = context.getPackageManager()
                val pkg: String = context.getPackageName()
                val sdkInt = Build.VERSION.SDK_INT
                // From API 28 the signing info is read. The certificate history lists rotated
                // certificates oldest first, so the last entry is the current one. With multiple
                // signers, apkContentsSigners is used instead and its last entry returned.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    val info: PackageInfo =
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) pm.getPackageInfo(pkg, PackageFlags.signingCertificates())
                        else pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo: SigningInfo? = info.signingInfo
                    if (signingInfo == null) {
                        PalmUtils.warn("Core", "读取应用签名失败：SigningInfo为空")
                        return null
                    }
                    val hasMultiSigners: Boolean = signingInfo.hasMultipleSigners()
                    val sigArray: Array<Signature>? =
                        if (hasMultiSigners) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                    if (sigArray == null || sigArray.isEmpty()) {
                        PalmUtils.warn("Core", "读取应用签名失败：签名证书列表为空")
                        return null
                    }
                    val hasRotation: Boolean = signingInfo.hasPastSigningCertificates()
                    val sigCount: Int = sigArray.size
                    if (hasMultiSigners) {
                        PalmUtils.info("Core", "应用存在多签名者，已取当前签名证书")
                    } else if (hasRotation || sigCount > 1) {
                        PalmUtils.info("Core", "检测到签名证书轮换，证书链数量=" + sigCount + "，已取当前证书")
                    }
                    return sigArray[sigArray.size - 1] // always get the current signature
                }
                // Before API 28, the first legacy signature is returned.
                val info: PackageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
                val sigArray: Array<Signature>? = info.signatures
                if (sigArray == null || sigArray.isEmpty()) {
                    PalmUtils.warn("Core", "读取应用签名失败：旧版API未返回签名")
                    return null
                }
                return sigArray[0]
            } catch (e: Exception) {
                // Any failure is logged and gives null.
                PalmUtils.error(e, "Core", "获取应用签名失败")
                return null
            }
        }

        /**
         * 解析 Palm 授权回调 URL 参数为 Bundle
         *
         * @param url 回调 URL
         * @return 解析后的 Bundle；如果 URL 不是有效的回调 URL 则返回 null
         */
        @JvmStatic
        fun parseAuthCallbackUrl(url: String): Bundle? {
            // 首先检查是否是查询字符串格式（授权码或错误）
            val queryStart = url.indexOf('?')
            // A '?' takes precedence: when one is present, the fragment is never examined. A '?'
            // or '#' at index 0 is not treated as a separator. The result is null unless the
            // chosen part carries code, access_token or error.
            if (queryStart > 0) {
                val query = url.substring(queryStart + 1)
                // 检查是否包含授权码或错误参数
                if (query.startsWith("code=") || query.contains("&code=")) {
                    return parseQueryToBundle(query)
                } else if (query.startsWith("error=") || query.contains("&error=")) {
                    return parseQueryToBundle(query)
                }
            } else {
                // 检查哈希字符串格式
                val hashStart = url.indexOf('#')
                if (hashStart > 0) {
                    val hash = url.substring(hashStart + 1)
                    // 检查是否包含访问令牌或错误参数
                    if (hash.startsWith("access_token=") || hash.contains("&access_token=")) {
                        return parseQueryToBundle(url.replace("#", "?"))
                    } else if (hash.startsWith("error=") || hash.contains("&error=")) {
                        return parseQueryToBundle(url.replace("#", "?"))
                    }
                }
            }
            // 只有当 URL 包含授权码、令牌或错误参数时才返回 Bundle，否则返回 null
            return null
        }

        /**
         * 读取当前应用的进程名称
         *
         * @param context 应用上下文
         * @return 当前进程名称
         */
        @JvmStatic
        fun getCurrentProcessName(context: Context): String {
            var processName: String? = null
            try {
                // Below API 28 the running-process list is scanned for this pid. If nothing
                // matches or an error occurs, the package name is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    processName = Application.getProcessName()
                } else {
                    val pid = android.os.Process.myPid()
                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val processes: List<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses
                    if (processes != null) {
                        for (process in processes) {
                            if (process.pid == pid) {
                                processName = process.processName
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                PalmUtils.warn("Core", "读取当前进程名失败")
            }
            return if (TextUtils.isEmpty(processName)) context.packageName else processName!!
        }

        /**
         * 判断当前网络是否可用
         *
         * @param context 应用上下文
         * @return true 网络可用
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                PalmUtils.warn("Core", "网络不可用：ConnectivityManager为空")
                return false
            }
            try {
                val network: Network? = connectivityManager.activeNetwork
                if (network != null) {
                    val networkCapabilities: NetworkCapabilities? =
                        connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities != null) {
                        val hasWifi: Boolean =
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        val hasCellular: Boolean =
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        val hasVpn: Boolean =
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        val hasEthernet: Boolean =
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        // Availability means an active network with one of these transports;
                        // actual internet reachability is not checked. Exceptions, such as a
                        // missing network-state permission, are logged and give false.
                        val available = hasWifi || hasCellular || hasVpn || hasEthernet
                        PalmUtils.info("Core", "网络状态检测完成，可用=" + PalmUtils.yesNo(available))
                        return available
                    }
                }
            } catch (e: Exception) {
                PalmUtils.error(e, "Core", "网络状态检测异常")
            }
            PalmUtils.info("Core", "网络状态检测完成，可用=否")
            return false
        }

        /**
         * 判断当前 Palm 版本是否支持授权功能
         *
         * @param context 应用上下文
         * @return true 支持授权功能
         */
        @JvmStatic
        fun isPalmVersionSupported(context: Context): Boolean {
            // The result is false when the package is missing or its major version parses below
            // 15, as in "14.2.1". It is true for "15.0", and also when the version name is empty
            // or its major part is not a number.
            if (!isPalmAppInstalled(context)) {
                return false
            }
            val packageName = "tech.belraria.id"
            var isTarget = false
            if (isPalmAppInstalled(context)) {
                try {
                    val packageManager: PackageManager = context.packageManager
                    val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                    val versionName = packageInfo.versionName
                    if (!TextUtils.isEmpty(versionName)) {
                        // 提取主版本号
                        val dotIndex = versionName!!.indexOf('.')
                        val majorVersion =
                            (if (dotIndex >= 0) versionName.substring(0, dotIndex) else versionName).trim().toInt()
                        if (majorVersion < 15) {
                            isTarget = true
                        }
                    }
                } catch (e: Exception) {
                    PalmUtils.warn("Auth", "应用版本解析失败，包名=" + packageName)
                }
            }
            return !isTarget
        }

        /**
         * 获取设备唯一ID
         *
         * @param context 应用上下文
         * @return 设备唯一标识符
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            // The id is resolved in this order: the stored id, the provider's "cpuid" column (or
            // DeviceIdReader when the provider returns no rows), DensityUtil's fallback, and
            // finally a random UUID. The chosen value is saved, so later calls return it directly.
            val appContext = context.applicationContext
            val sharedPreferences = appContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
            val deviceId: String? = sharedPreferences.getString("key_device_id", "")
            // The all-zero UUID string is treated like a missing id and resolved again.
            if (!TextUtils.isEmpty(deviceId) && "00000000-0000-0000-0000-000000000000" != deviceId)
                return deviceId!!
            var CPUID: String? = ""
            val contentResolver = context.contentResolver
            val deviceUri =
                Uri.parse("content://com.obdaza.DeviceInfoProvider")
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(
                    deviceUri,
                    null,
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    CPUID = cursor.getString(cursor.getColumnIndex("cpuid"))
                    cursor.getString(cursor.getColumnIndex("clientid"))
                } else {
                    CPUID = DeviceIdReader.readId(context)
                }
            } catch (e: Exception) {
                // A failed query leaves CPUID empty, so the fallbacks below still run.
                ConfigLog.warn("Config", "查询设备信息Provider失败")
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }

            // 过短的ID视为无效
            if (CPUID != null && CPUID.length < 4)
                CPUID = ""

            if (TextUtils.isEmpty(CPUID))
                CPUID = DensityUtil.getFallbackDeviceId()
            if (TextUtils.isEmpty(CPUID) || "00000000-0000-0000-0000-000000000000" == CPUID) CPUID =
                UUID.randomUUID().toString()
            // 保存到共享偏好
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("key_device_id", CPUID)
            // apply writes asynchronously, so the value is returned before it reaches disk.
            editor.apply()
            return CPUID!!
        }

        /**
         * Returns the input in hex printable format, with colons between the values.
         *
         * @param bytes the input to be converted.
         * @return a hex string representation of the input.
         */
        @JvmStatic
        fun toHexColonString(bytes: ByteArray): String{
            // Output is upper-case pairs separated by ':'; for example, {0x0A, -1} gives "0A:FF".
            // Empty input gives "".
            val sb = StringBuilder(2 * bytes.size)
            for (i in bytes.indices) {
                var s = Integer.toHexString(bytes[i].toInt())
                val l = s.length
                if (l == 1) s = "0$s"
                // Negative bytes sign-extend to eight hex digits, so -1 becomes "ffffffff". Only
                // the last two digits are kept.
                if (l > 2) s = s.substring(l - 2, l)
                sb.append(s.uppercase())
                if (i < bytes.size - 1) sb.append(':')
            }
            return sb.toString()
        }

        @JvmStatic
        fun copyAllEntries(target: ValuesBuilder, source: ValuesBuilder) {
            // Values are appended, so entries already in target under the same key are kept
            // alongside them.
            for (e in source.entries()) {
                target.appendAll(e.key, e.value)
            }
        }

        @JvmStatic
        fun ensureContentType(response: HeaderValues, contentType: String) {
            // An existing Content-Type is never overwritten.
            if (!response.contains("Content-Type")) {
                response.set("Content-Type", contentType)
            }
        }

        @JvmStatic
        fun beginTraceSection(sectionName: String) {
            // Trace.beginSection rejects names longer than 127 characters, so longer names are cut
            // to their first 127.
            Trace.beginSection(
                if (sectionName.length > 127) sectionName.substring(
                    0,
                    127
                ) else sectionName
            )
        }

        @JvmStatic
        fun createEmojiFontRequest(context: Context): EmojiFontConfig? {
            val fontProviderClient: SignatureReader =
                if (Build.VERSION.SDK_INT >= 28) SignatureReaderApi28(13)
                else SignatureReader(13)
            val packageManager = context.packageManager
            Guard.notNull(packageManager, "Package manager required to locate emoji font provider")
            var providerPkgName: ProviderInfo? = null
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val resolveInfos: MutableList<ResolveInfo?>? = packageManager.queryIntentContentProviders(
                intent, 0
            )
            // The first provider answering the emoji-font action that belongs to a system app is
            // used. Providers from non-system apps are skipped.
            for (resolveInfo in resolveInfos!!) {
                val providerInfo: ProviderInfo = resolveInfo!!.providerInfo ?: continue
                // Only look system apps.
                val applicationInfo: ApplicationInfo? = providerInfo.applicationInfo
                if (applicationInfo == null ||
                    applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0
                ) {
                    continue
                }
                providerPkgName = providerInfo
                break
            }
            var provider: FontQuery? = null
            if (providerPkgName != null) {
                try {
                    val providerAuthority = providerPkgName.authority
                    val providerPkg = providerPkgName.packageName
                    // The provider package's signing certificates are passed as the expected
                    // certificates for the font request.
                    val signatures = fontProviderClient.getSignatures(packageManager, providerPkg)
                    val certs: MutableList<ByteArray?> = ArrayList()
                    for (signature in signatures) {
                        certs.add(signature.toByteArray())
                    }
                    val query = FontQuery(
                        providerAuthority, providerPkg, "emojicompat-emoji-font",
                        Collections.singletonList(certs), null, null
                    )
                    provider = query
                } catch (e: PackageManager.NameNotFoundException) {
                    // Here provider stays null and the method returns null, just as when no system
                    // provider exists.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                }
            }
            return if (provider != null) EmojiFontConfig(FontRequestLoader(context, provider)) else null
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.applicationContext.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to nearest for non-negative dp: 26dp × 2.75 =
            // 71.5, which gives 72.
            return (dp * density + 0.5f).toInt()
        }

        @JvmStatic
        fun executeSql(db: SqlDatabase, sql: String) {
            // use closes the statement even when execute throws.
            db.compileStatement(sql).use { it.execute() }
        }

        /**
         * json转对象
         *
         * @param s String json
         * @param c Class<T>
         * @return Object
         */
        @JvmStatic
        fun fromJson(
            s: String?,
            c: Class<*>?
        ): Any? {
            // Null input and any decode failure both surface as a plain Exception. The failure
            // message carries the whole input text, and the original cause is not attached.
            if (s == null) throw java.lang.Exception("The Json is Null: ")
            try {
                return JsonDecoder(6).decode(c, s)
            } catch (e: java.lang.Exception) {
                throw java.lang.Exception("error json:$s")
            }
        }

        /**
         * Computes a colon-separated SHAKE256 fingerprint of the public key,
         * together with the curve coefficients and generator when a curve is given.
         */
        @JvmStatic
        fun getKeyFingerprint(publicKey: CurvePoint, parameters: CurveSpec): String {
            // The hash covers the uncompressed point encoding. When a curve is given, the encoding
            // is extended with the coefficients and generator, so the same coordinates on
            // different curves give different fingerprints.
            val curve = parameters.curve
            val generator = parameters.generator
            val hex = c_2.a
            var encoding: ByteArray = publicKey.getEncoded(false)
            if (curve != null) {
                encoding = c_2.f(
                    encoding,
                    curve.coefficientA.getEncoded(),
                    curve.coefficientB.getEncoded(),
                    generator.getEncoded(false)
                )
            }

            // This is a constant check that the 160-bit output fills whole bytes; as written it
            // never throws.
            if (160 % 8 != 0) {
                throw IllegalArgumentException("bitLength must be a multiple of 8")
            }
            val key = ShakeHash(256)
            key.update(0, encoding.size, encoding)
            // 160 bits of SHAKE256 output give 20 bytes, printed as 20 hex pairs joined by 19
            // colons, 59 characters in all.
            val value = ByteArray(160 / 8)
            key.doFinal(0, value.size, value)
            val hexChars1 = StringBuffer()
            var i = 0
            while (i != value.size) {
                if (i > 0) hexChars1.append(":")
                // toInt sign-extends negative bytes, so the shifted value is masked back to the
                // high nibble. For example, byte 0xA7 prints as "A7".
                val v1: Int = value[i].toInt() ushr 4 and 0x0F
                val v2: Int = value[i].toInt() and 0x0F
                hexChars1.append(hex[v1])
                hexChars1.append(hex[v2])
                i++
            }
            return hexChars1.toString()
        }

        /**
         * Returns the name of the curve with the given OID, if it is known.
         *
         * @param oid the OID of the curve.
         * @return the curve name, or {@code null} if the curve is unknown.
         */
        @JvmStatic
        fun getCurveName(oid: ObjectIdentifier): String? {
            // This follows the same first-hit-wins order as getCurveOid, with CustomCurves as the
            // last table. getCurveParams checks CustomCurves first instead.
            var name = X962Curves.namesByOid[oid] as String?
            if (name == null) {
                name = SecCurves.namesByOid[oid] as String?
            }
            if (name == null) {
                name = NistCurves.namesByOid[oid] as String?
            }
            if (name == null) {
                name =
                    TeleTrustCurves.namesByOid[oid] as String?
            }
            if (name == null) {
                name =
                    AnssiCurves.namesByOid[oid] as String?
            }
            if (name == null) {
                name = GostCurves.getName(oid)
            }
            if (name == null) {
                name =
                    GmCurves.namesByOid[oid] as String?
            }
            if (name == null) {
                name = CustomCurves.namesByOid[oid] as String?
            }
            return name
        }

        @JvmStatic
        fun toDomainParams(params: ProviderConfig?, params1: CurveSpec): DomainParameters? {
            // A NamedCurveSpec gives NamedDomainParameters and any other spec gives plain
            // DomainParameters, both built from the same five fields.
            if (params1 is NamedCurveSpec) {
                val p: NamedCurveSpec = params1
                getCurveOid(p.name)
                return NamedDomainParameters(
                    p.curve,
                    p.generator,
                    p.order,
                    p.cofactor,
                    p.seed
                )
            } else {
                return DomainParameters(
                    params1.curve, params1.generator, params1.order, params1.cofactor,
                    params1.seed
                )
            }
        }

        /**
         * Looks up the parameters of a curve by its OID across all known curve tables.
         *
         * @param oid the OID of the elliptic curve.
         * @return the curve parameters, or {@code null} if the curve is unknown.
         */
        @JvmStatic
        fun getCurveParams(oid: ObjectIdentifier): CurveParameters? {
            // CustomCurves is checked before every standard table, so a custom entry for an OID
            // shadows the standard one. The result is null when no table knows the OID.
            var params = CustomCurves.paramsByOid[oid] as CurveParametersHolder?
            var parameters: CurveParameters? = params?.getParameters()
            if (parameters == null) {
                params = X962Curves.paramsByOid[oid] as CurveParametersHolder?
                parameters = params?.getParameters()
                if (parameters == null) {
                    params = SecCurves.paramsByOid[oid] as CurveParametersHolder?
                    parameters = params?.getParameters()
                }
                if (parameters == null) {
                    params =
                        TeleTrustCurves.paramsByOid[oid] as CurveParametersHolder?
                    parameters = params?.getParameters()
                }
                if (parameters == null) {
                    params =
                        AnssiCurves.paramsByOid[oid] as CurveParametersHolder?
                    parameters = params?.getParameters()
                }
                if (parameters == null) {
                    // GOST curves come as DomainParameters and are rewrapped, with the generator
                    // in uncompressed encoding.
                    val domain: DomainParameters? = GostCurves.getByOid(oid)
                    parameters =
                        if (domain == null) null else CurveParameters(
                            domain.curve,
                            EncodedPoint(domain.generator, false),
                            domain.order, domain.cofactor, c_2.b(domain.seed)
                        )
                }
                if (parameters == null) {
                    params =
                        GmCurves.paramsByOid[oid] as CurveParametersHolder?
                    parameters = params?.getParameters()
                }
            }
            return parameters
        }
    }
}
