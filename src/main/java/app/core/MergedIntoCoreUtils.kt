/*
 * Members an optimiser merged into CoreUtils from unrelated classes (elliptic-curve and key helpers,
 * trace sections, SQLite, fonts and emoji fonts, density, a JSON serializer copy). No caller of
 * CoreUtils reaches them; moved out of CoreUtils so the account SDK's helpers there compile. They stand
 * on obfuscated and missing names and stay on the staging list.
 */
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
 * Every member is exposed to Java as a static through JvmStatic or JvmField. The only mutable
 * state is the pair of fields that isTraceEnabled fills on its reflection path.
 */
object MergedIntoCoreUtils {
    /**
     * Holds the reflected Trace.TRACE_TAG_APP value once isTraceEnabled has read it on an API
     * level below 29. It stays 0 until then.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Null means the reflective lookup has not yet succeeded, so isTraceEnabled retries it on each
     * call. The tag field is read first, so a failing getMethod leaves this null while traceTagApp
     * may already be set.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null


    @JvmStatic
    fun getCurveOid(curveName: String): ObjectIdentifier? {
        // The name may instead be dotted OID text, and a leading word before the first space is
        // dropped. For example "abc 1.2.3" becomes "1.2.3", while a space at index 0 is kept
        // because the check needs an index above 0.
        var curveOid: String = curveName
        val oidLiteral: Int =
            curveOid.indexOf(' ')

        if (oidLiteral > 0) {
            curveOid = curveOid.substring(oidLiteral +
                    1)
        }
        try {
            // Text starting with a digit 0 to 2 is tried as an OID first. If the constructor
            // rejects it with IllegalArgumentException, the lookup falls through to the name
            // tables. An empty string throws StringIndexOutOfBoundsException here, which the catch
            // does not cover.
            if (curveOid[0] >= '0' && curveOid[0] <= '2') {
                return ObjectIdentifier(curveOid)
            }
        } catch (between02AndNonNumeric: IllegalArgumentException) {
        }
        // The tables are tried in a fixed order and the first hit wins. NIST is keyed through
        // g_2.e instead of g_2.c, and GOST and the curve25519 fallback get the name as it stands.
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
            // Only the exact text "curve25519" is mapped at this last step. Any other unresolved
            // name returns null.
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
        // ec is cast and dereferenced only when no order is given, so a null or differently typed
        // ec throws just on that path. With an order present, ec and curveOrder are ignored.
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
        // Accepts only the single powers of two from 1 to 512 and returns their base-2 logarithm.
        // For example 64 gives 6. Combined flags such as 3, and 0 or anything above 512, throw.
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
        var z = z
        // Here x is the modulus, p is the value being made odd, and q is its coefficient, all used
        // in place. p must be nonzero within its first len words, or the word-shifting loop never
        // ends.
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
            // Runs from the top word down, so each word takes the one above it and the top word
            // becomes 0. Each pass counts 32 stripped bits.
            while (--j >= 0) {
                val next = p[j]
                p[j] = carry
                carry = next
            }
            count += 32
        }
        var zeros = 0
        // Counts the trailing zero bits of the now nonzero low word. For example r = 8 gives zeros
        // = 3.
        while (r and 1 == 0) {
            r = r ushr 1
            zeros++
        }
        if (zeros > 0) {
            var carry = 0
            while (--pLen >= 0) {
                val next = p[pLen]
                // A negative shift uses only its low five bits on the JVM, so shl -zeros equals
                // shl (32 - zeros). With zeros = 3, the three low bits of the next higher word
                // land in the top of this word.
                p[pLen] = carry shl -zeros or (next ushr zeros)
                carry = next
            }
            count += zeros
        }
        // q is halved once per stripped bit of p, which keeps q consistent with p. When q is odd,
        // the modulus is added while z is negative and subtracted otherwise, so q is even before
        // shiftDownBit, which receives z for the top.
        for (i in 0 until count) {
            if (q[0] and 1 != 0) {
                z += if (z < 0) NatMath.addTo(x, q, xLen) else NatMath.subFrom(x, q, xLen)
            }
            NatMath.shiftDownBit(q, xLen, z)
        }
        return z
    }

    /**
     * Computes the inverse of x modulo the odd modulus p into z.
     */
    @JvmStatic
    fun modInverse(p: IntArray, x: IntArray, z: IntArray) {
        val len = p.size
        // A zero x has no inverse and is rejected before any work. x equal to one is its own
        // inverse and is copied straight to z.
        if (NatMath.isZero(len, x)) throw IllegalArgumentException("'x' cannot be 0")

        if (NatMath.isOne(len, x)) {
            System.arraycopy(x, 0, z, 0, len)
            return
        }

        // g/v2 hold the value and the modulus, v1/x1 accumulate Bezout coeffs
        val g = IntArray(len)
        // g is a working copy, so x itself is never modified. p is likewise copied into v2 before
        // the loop.
        System.arraycopy(x, 0, g, 0, len)
        val v1 = IntArray(len)
        v1[0] = 1
        // v1 starts as the coefficient 1 for g. If g is even, its factors of two are stripped
        // first, and the returned carry becomes v1Len.
        var v1Len = if (1 and g[0] == 0) modInverseLoop(len, 0, p, g, v1) else 0
        // A negative carry means v1 is below zero, so adding p brings it into range before it is
        // written to z.
        if (NatMath.isOne(len, g)) {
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
            // Drops a top word only when it is zero in both g and v2, so comparisons and
            // subtractions work on fewer words as the values shrink.
            if (g[top] == 0 && v2[top] == 0) {
                uvLen--
                continue
            }
            // Binary extended Euclid: the larger of g and v2 is reduced by the smaller, and the
            // matching coefficient is reduced by the other. The value passed to modInverseLoop
            // combines the subtraction's result with both running carries. The loop exits only
            // when g or v2 reaches one, so x must be coprime to p.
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

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        // From API 29 the public check is used. Below that, Trace.isTagEnabled is reached by
        // reflection and cached in the two fields.
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceApi29.isEnabled()
        }
        try {
            if (isTagEnabledMethod == null) {
                val traceClass: Class<*> = Trace::class.java
                traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = traceClass.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // A failure raised inside isTagEnabled is rethrown unchanged if it is a
            // RuntimeException, otherwise wrapped. Lookup failures are only logged, and the method
            // returns false.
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
     * 从会话令牌 Bundle 中读取 VersionedParcelable 内容
     */
    @JvmStatic
    fun readSessionToken(bundle: Bundle): VersionedParcelContent? {
        try {
            val parcelable = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
            if (parcelable != null) {
                // The inner Bundle gets this library's class loader so that the ParcelImpl stored
                // under "a" can be unparceled. Any RuntimeException on the way, including the
                // Invalid parcel check just below, ends in null, as does a missing token.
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
        // refHolder acts as a one-slot cache keyed by the wrapped database. A different database
        // replaces the cached wrapper, so alternating between two databases creates a new wrapper
        // on every switch.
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
        val buffer = StringBuffer()
        val nl = g_2.a

        // The public point is derived as d times the generator with a fixed-point comb on the
        // absolute value of d, and the sign is applied afterwards. d = 0 or an infinite generator
        // gives the point at infinity.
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
            // Without a known order, the field size plus one bounds the scalar. A larger scalar
            // throws rather than being reduced.
            val nBitLength: Int = (if (order == null) a.getFieldSize() + 1 else order.bitLength())
            if (K.bitLength() > nBitLength) {
                throw IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order")
            }

            val R = a.precompute(c, "bc_fixed_point", PrecompCallback(a, 4, c, false)) as FixedPointInfo
            val lookupTable: LookupTable = R.lookupTable
            val width: Int = R.width

            // This is the number of comb columns, rounded up. For example 256 bits with width 5
            // gives 52 columns, and shift = 260 bits for the scalar buffer.
            val widthedLength = (nBitLength + width - 1) / width
            var R_2 = a.getInfinity()
            val shift = width * widthedLength

            val b = NatMath.fromBigInteger(shift, K)

            val top = shift - 1
            var i = 0
            while (i < widthedLength) {
                var index = 0

                // Gathers one bit from each row, stepping by widthedLength, to build a width-bit
                // table index.
                var round = top - i
                while (round >= 0) {
                    val ki = b[round ushr 5] ushr (round and 31)
                    // ki still carries the bits above the one wanted. XORing with ki ushr 1 before
                    // the shift and with ki after it cancels them, so only ki's low bit is
                    // appended to index.
                    index = ((index xor (ki ushr 1)) shl 1) xor ki
                    round -= widthedLength
                }

                R_2 = R_2.twicePlus(lookupTable.lookup(index))
                ++i
            }

            G = R_2.add(R.offset)

            if (signum <= 0) {
                G = G.negate()
            }

            if (!G.isValid(false, false)) {
                throw IllegalStateException("Invalid result")
            }
        }
        // Normalizing gives affine coordinates, which the x and y reads below need. The
        // coordinates are written as lowercase hex with no zero padding.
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
        val buffer = StringBuffer()
        val nl = g_2.a

        val buffer1 = buffer.append(algorithm)
            .append(" Public Key [").append(getKeyFingerprint(publicKey, parameters))
            .append("]").append(nl).append("            X: ")
        // Unlike privateKeyToString, the point is used as given with no normalize call.
        // checkNormalized is called before its x coordinate is read.
        publicKey.checkNormalized()
        return buffer1.append(publicKey.x.toBigInteger().toString(16)).append(nl)
            .append("            Y: ").append(publicKey.getAffineYCoord().toBigInteger().toString(16)).append(nl)
            .toString()
    }

    /**
     * 对象转json
     *
     * @param o Object
     * @return String json
     */
    @JvmStatic
    fun toJson(o: Any?): String {
        if (o == null) throw IllegalStateException("The Object is Null: ")
        val serializer = JsonSerializer()
        val exclude = "*.class"
        // For "*.class" the last dot is at index 1, so a parent expression for "*" is built but
        // added only when its wildcard flag is false. The exclusion "*.class" itself is always
        // added with false.
        val lastDot = exclude.lastIndexOf('.')
        val expressions = serializer.pathExpressions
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
        // The finally block clears JsonContext.current whether or not transform throws, so the
        // output and settings set above do not stay on the context after the call.
        try {
            context.transform(o)
            return (context.out.builder as StringBuilder).toString()
        } finally {
            JsonContext.current.remove()
        }
    }

    /**
     * 根据当前设备信息创建基础 DensityConfig
     *
     * @param context 应用上下文
     * @return DensityConfig
     */
    @JvmStatic
    fun createDensityConfig(context: Context): DensityConfig {
        val fontScale = context.resources.configuration.fontScale
        // The font scale picks a table converter when ScaleConverterTable has one for it, and
        // falls back to a linear converter otherwise.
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
        val weight = androidx.compose.ui.text.font.x_2.h_2
        val weightValue = weight.a
        // The weight must lie in 1 to 1000, tested as below 1 or at least 1001. Italic is fixed at
        // 0, so its range check always passes.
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

    @JvmStatic
    fun copyAllEntries(target: ValuesBuilder, source: ValuesBuilder) {
        // target keeps its own entries, and each source key's values are passed to appendAll on
        // target.
        for (e in source.entries()) {
            target.appendAll(e.key, e.value)
        }
    }

    @JvmStatic
    fun ensureContentType(response: HeaderValues, contentType: String) {
        // An existing Content-Type header wins, and the given type is only a default.
        if (!response.contains("Content-Type")) {
            response.set("Content-Type", contentType)
        }
    }

    @JvmStatic
    fun beginTraceSection(sectionName: String) {
        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
        // their first 127. A 200-character name is traced as its first 127.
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
        // The first provider whose application carries FLAG_SYSTEM is chosen. Entries without
        // provider info or from non-system apps are skipped.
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
                // Every signing certificate of the provider package goes into one list, which is
                // wrapped as a single certificate set for the font query.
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
                // A missing package is only logged, which leaves provider null, so the method then
                // returns null as it does when no system provider is found.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            }
        }
        return if (provider != null) EmojiFontConfig(FontRequestLoader(context, provider)) else null
    }

    @JvmStatic
    fun executeSql(db: SqlDatabase, sql: String) {
        // use closes the compiled statement even when execute throws.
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
        // A null string throws a plain Exception. A decode failure is rethrown as a new Exception
        // holding the input text, without the original exception attached.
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
        val curve = parameters.curve
        val generator = parameters.generator
        val hex = c_2.a
        // The uncompressed encoding of the point is hashed. When a curve is present, coefficients
        // A and B and the uncompressed generator go through c_2.f together with it.
        var encoding: ByteArray = publicKey.getEncoded(false)
        if (curve != null) {
            encoding = c_2.f(
                encoding,
                curve.coefficientA.getEncoded(),
                curve.coefficientB.getEncoded(),
                generator.getEncoded(false)
            )
        }

        // 160 is a multiple of 8, so this check never throws.
        if (160 % 8 != 0) {
            throw IllegalArgumentException("bitLength must be a multiple of 8")
        }
        val key = ShakeHash(256)
        key.update(0, encoding.size, encoding)
        // 160 bits of SHAKE256 output give 20 bytes, written as 20 hex pairs joined by colons, 59
        // characters in all.
        val value = ByteArray(160 / 8)
        key.doFinal(0, value.size, value)
        val hexChars1 = StringBuffer()
        var i = 0
        while (i != value.size) {
            if (i > 0) hexChars1.append(":")
            // The mask removes sign extension. For example byte -1 becomes 0xFFFFFFFF, and after
            // ushr 4 and the mask that is 15, which indexes hex.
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
        // Uses the same table order as getCurveOid, with the custom table added as the last
        // fallback. The first table that knows the OID wins.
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
        // A named spec keeps its identity through getCurveOid on its name. Any other spec is
        // copied field by field with no OID.
        if (params1 is NamedCurveSpec) {
            val p: NamedCurveSpec = params1
            return NamedDomainParameters(
                getCurveOid(p.name),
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
        // The custom table is checked first here, before X9.62, and the NIST table is not
        // consulted at all.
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
                // GOST entries come back as domain parameters and are rebuilt into
                // CurveParameters. The generator is wrapped uncompressed, and the seed is passed
                // through c_2.b.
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
