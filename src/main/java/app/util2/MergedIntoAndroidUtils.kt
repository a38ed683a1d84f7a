/*
 * Members an optimiser merged into the account SDK's AndroidUtils from unrelated classes (autofill
 * ids, cookie dates, keysets, method signatures, EXIF, Compose lifecycle content, blur, CSS colours,
 * elliptic-curve points ...), with the SDK's helpers that stand on missing or vendor names:
 * getAudioManager. Moved out so the request client's helpers compile; they stay on the staging list.
 */
@file:JvmName("MergedIntoAndroidUtils")

package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window

import androidx.compose.foundation.gestures.m0_2
import androidx.compose.material3.i1_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.graphics.e0
import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.r
import androidx.media3.exoplayer.l1_2

import com.google.crypto.tink.shaded.protobuf.a0_2
import com.google.gson.Gson

import hyperion.hap.IStoreManager

import io.ktor.http.InvalidCookieDateException
import io.ktor.util.date.Month

import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.util.LinkedHashMap
import java.util.Random
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

import org.jetbrains.compose.resources.o_2

import wp.m_2

import account.AccountApi
import auth.AuthLogger
import util.DensityUtil
import common.MetadataParser
import app.util4.AppUtils
import exif.ExifReader
import gslb.GslbHelper
import app.notify.PalmIdNotifier
import account.request.AccountRequests
var cachedAudioManager: AudioManager? = null


/**
 * Returns null below API 26, where autofill ids do not exist.
 */
fun wrapAutofillId(view: View): l4.g_2? {
    if (Build.VERSION.SDK_INT >= 26) {
        val autofillId = c4.a_2.b(view)
        return l4.g_2(autofillId)
    }
    return null
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> ensureNotCancelled(serializer: qr.a_2<T>): qr.a_2<T?> =
    if (serializer.e().c()) serializer as qr.a_2<T?> else ur.x0_2(serializer)

// Parses a cookie date token by token: time, day of month, month name and year.
fun parseCookieDate(source: String): cq.d_2 {
    val lexer = m0_2(source)
    lexer.l(o_2(8))
    var hour: Int? = null
    var minute: Int? = null
    var second: Int? = null
    var day: Int? = null
    var year: Int? = null
    var month: Month? = null

    while (lexer.b < source.length) {
        if (lexer.y(o_2(9))) {
            val tokenStart = lexer.b
            lexer.l(o_2(10))
            val dateToken = source.substring(tokenStart, lexer.b)

            // Each token fills at most one field.
            run parseToken@{
                if (hour == null || minute == null || second == null) {
                    val tokenReader = m0_2(dateToken)
                    val timeStart = tokenReader.b
                    if (tokenReader.k(m_2.j)) {
                        tokenReader.k(m_2.k)
                        var timeString = dateToken.substring(timeStart, tokenReader.b)
                        // toInt throws NumberFormatException if the matched span is not an
                        // integer. That exception is not wrapped in InvalidCookieDateException.
                        val parsedHour = timeString.toInt()
                        if (tokenReader.k(m_2.f)) {
                            val minuteStart = tokenReader.b
                            if (tokenReader.k(m_2.l)) {
                                tokenReader.k(m_2.n)
                                timeString = dateToken.substring(minuteStart, tokenReader.b)
                                val parsedMinute = timeString.toInt()
                                if (tokenReader.k(m_2.g)) {
                                    val secondStart = tokenReader.b
                                    if (tokenReader.k(m_2.p)) {
                                        tokenReader.k(m_2.q)
                                        timeString = dateToken.substring(secondStart, tokenReader.b)
                                        val parsedSecond = timeString.toInt()
                                        if (tokenReader.k(m_2.h)) {
                                            tokenReader.l(m_2.i)
                                        }
                                        hour = parsedHour
                                        minute = parsedMinute
                                        second = parsedSecond
                                        return@parseToken
                                    }
                                }
                            }
                        }
                    }
                }

                if (day == null) {
                    val tokenReader = m0_2(dateToken)
                    val dayStart = tokenReader.b
                    if (tokenReader.k(m_2.d)) {
                        tokenReader.k(m_2.e)
                        val dayString = dateToken.substring(dayStart, tokenReader.b)
                        val parsedDay = dayString.toInt()
                        if (tokenReader.k(m_2.b)) {
                            tokenReader.l(m_2.c)
                        }
                        day = parsedDay
                        return@parseToken
                    }
                }

                // Any token that starts with a month's value, in any case, is accepted, so
                // trailing letters after the match are ignored.
                if (month == null && dateToken.length >= 3) {
                    for (m in Month.entries) {
                        if (dateToken.startsWith(m.value, ignoreCase = true)) {
                            month = m
                            return@parseToken
                        }
                    }
                }

                if (year == null) {
                    val tokenReader = m0_2(dateToken)
                    val yearStart = tokenReader.b
                    var digits = 0
                    while (true) {
                        if (digits >= 2) {
                            for (i in 0 until 2) {
                                tokenReader.k(m_2.x)
                            }
                            val yearString = dateToken.substring(yearStart, tokenReader.b)
                            val parsedYear = yearString.toInt()
                            if (tokenReader.k(m_2.r)) {
                                tokenReader.l(m_2.v)
                            }
                            year = parsedYear
                            break
                        }
                        if (!tokenReader.k(m_2.w)) break
                        digits++
                    }
                }
            }

            lexer.l(o_2(11))
        }
    }

    // Two-digit years are windowed: 70..99 become 19xx, as 95 becomes 1995, and 0..69 become 20xx,
    // as 5 becomes 2005. Years from 100 to 1600 are left alone and then rejected by the 1601
    // check.
    var resolvedYear = year
    if (resolvedYear != null && resolvedYear in 70..99) {
        resolvedYear += 1900
    } else if (resolvedYear != null && resolvedYear in 0..69) {
        resolvedYear += 2000
    }

    // The null checks run before the range checks, so the !! below cannot fail.
    requireCookieField(day, source, "day-of-month")
    requireCookieField(month, source, "month")
    requireCookieField(resolvedYear, source, "year")
    requireCookieField(hour, source, "time")
    requireCookieField(minute, source, "time")
    requireCookieField(second, source, "time")

    if (day!! !in 1..31) {
        throw InvalidCookieDateException(source, "day-of-month not in [1,31]")
    }
    if (resolvedYear!! < 1601) {
        throw InvalidCookieDateException(source, "year >= 1601")
    }
    if (hour!! > 23) {
        throw InvalidCookieDateException(source, "hours > 23")
    }
    if (minute!! > 59) {
        throw InvalidCookieDateException(source, "minutes > 59")
    }
    if (second!! > 59) {
        throw InvalidCookieDateException(source, "seconds > 59")
    }

    return cq.a_2.a(second!!, minute!!, hour!!, day!!, month!!, resolvedYear)
}

@Throws(GeneralSecurityException::class)
fun parseKeyset(bytes: ByteArray): sg.k {
    val proto: gh.c2_2 = try {
        gh.c2_2.I(bytes, a0_2.a())
    } catch (e: IOException) {
        throw GeneralSecurityException("Failed to parse proto", e)
    }

    val registry = bh.v_2.b
    val params = bh.s0_2.a(proto.E())

    val keyData = bh.k0_2(
        0,
        proto,
        params
    )

    val keysMap = registry.a.get() as bh.p0_2
    val typeId = bh.n0_2(bh.k0_2::class.java, params)

    // If the registry's map has no entry for this type id, the key data is wrapped directly in
    // bh.m_2 and registry.b is not called.
    if (!keysMap.d.containsKey(typeId)) {
        return bh.m_2(keyData)
    }

    return registry.b(keyData)
}

// Parses a compose source-information string into a layer description.
fun parseMethodSignature(signature: String): androidx.compose.ui.graphics.layer.a_2 {
    val parser = androidx.compose.runtime.tooling.b(signature)
    val isComposable = parser.c('C')
    var methodName: String? = null
    var receiver: String? = null
    var parameters: List<Any?> = emptyList()

    if (isComposable) {
        parser.b++
        if (parser.c('C')) parser.b++
        if (parser.c('(')) {
            parser.b++
            receiver = parser.e(")")
            parser.b()
            parser.b++
        }
    }

    // A section is a letter directly followed by '('. The loop stops at the first position that
    // does not match that shape, or when fewer than two characters remain.
    while (true) {
        if (parser.b >= signature.length - 1 || !Character.isLetter(signature[parser.b]) ||
            signature[parser.b + 1] != '('
        ) {
            break
        }

        when (signature[parser.b]) {
            'N' -> {
                parser.b += 2
                val reorderParameters = ArrayList<i2.i_2>()
                while (!parser.a() && !parser.c(')')) {
                    parser.e(":,)")
                    if (parser.c(':')) {
                        parser.b++
                        fixComposeName(parser.e(",)"))
                    }
                    val size = reorderParameters.size
                    reorderParameters.add(i2.i_2(size))
                    if (parser.c(',')) parser.b++
                }
                parser.b()
                parser.b++
            }
            'P' -> {
                parser.b += 2
                val reorderParameters = ArrayList<i2.i_2>()
                var removeUnusedParameters = false
                while (!parser.a() && !parser.c(')')) {
                    // A bare "!" makes the next index pull in every lower index not yet listed.
                    // For "!" followed by index 3, indices 0, 1 and 2 are added before 3. "!n"
                    // instead appends the next n indices not yet present.
                    if (parser.c('!')) {
                        parser.b++
                        val digitsToken = parser.e("!,)")
                        if (digitsToken.isEmpty()) {
                            removeUnusedParameters = true
                        } else {
                            var requiredCount = digitsToken.toInt()
                            var index = 0
                            while (requiredCount > 0) {
                                val isUsed = reorderParameters.any { it.a == index }
                                if (!isUsed) {
                                    reorderParameters.add(i2.i_2(index))
                                    requiredCount--
                                }
                                index++
                            }
                        }
                    } else {
                        val parsedIndex = parser.d("!:,)")
                        if (parser.c(':')) {
                            parser.b++
                            fixComposeName(parser.e("!,)"))
                        }

                        if (removeUnusedParameters) {
                            var index = 0
                            while (index < parsedIndex) {
                                val isDeclared = reorderParameters.any { it.a == index }
                                if (!isDeclared) {
                                    reorderParameters.add(i2.i_2(index))
                                }
                                index++
                            }
                            removeUnusedParameters = false
                        }
                        reorderParameters.add(i2.i_2(parsedIndex))
                    }
                    if (parser.c(',')) parser.b++
                }
                parser.b()
                parser.b++
            }
            else -> {
                parser.b += 2
                var parenDepth = 0
                // parenDepth lets nested parentheses inside an unknown section be skipped, so only
                // the closing ')' at depth 0 ends it.
                while (parenDepth > 0 || !parser.c(')')) {
                    if (parser.a()) {
                        parser.f("unexpected end")
                        throw NullPointerException()
                    }
                    when {
                        parser.c('(') -> parenDepth++
                        parser.c(')') -> parenDepth--
                    }
                    parser.b++
                }
                parser.b()
                parser.b++
            }
        }
    }

    if (!parser.c(':')) {
        parameters = ArrayList<i2.g_2>().also { out ->
            while (!parser.a() && !parser.c(':')) {
                if (parser.c('*')) parser.b++

                val arrayDepth: Int? = if (parser.c('@')) null else {
                    parser.d("@") + 1
                }
                parser.b++
                parser.d("L,:")
                if (parser.c('L')) {
                    parser.b++
                    parser.d(",:")
                }
                out.add(i2.g_2(arrayDepth ?: -1))
                if (parser.c(',')) parser.b++
            }
        }
        parser.b++
    } else {
        parser.b++
    }

    val nameCandidate = parser.e("#")
    // An empty name before '#' is stored as null, not as "".
    val className: String? = if (nameCandidate.length <= 0) null else nameCandidate

    if (parser.c('#')) {
        methodName = signature.substring(++parser.b, signature.length)
    }

    val result = androidx.compose.ui.graphics.layer.a_2()
    result.a = isComposable
    result.b_3 = receiver
    result.c = className
    result.d = methodName
    result.e = parameters
    return result
}

fun getExifRotation(context: Context, imagePath: String): Int {
    var inputStream: InputStream? = null
    // Any failure, including unreadable EXIF, yields 0. Only orientations 3, 6 and 8 rotate.
    // Mirrored orientations also give 0.
    return try {
        val exifReader = if (com.facebook.appevents.cloudbridge.d_2.v(imagePath)) {
            inputStream = AuthLogger.openInputStream(context, Uri.parse(imagePath))
            ExifReader(inputStream)
        } else {
            ExifReader(imagePath)
        }
        val orientation = exifReader.getOrientation()
        when (orientation) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    } finally {
        // inputStream is set only on the stream path. On the file-path branch it is still null
        // here.
        MetadataParser.closeQuietly(inputStream)
    }
}

fun saveBitmapAsJpeg(bitmap: Bitmap, outputStream: FileOutputStream) {
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    try {
        byteArrayOutputStream = ByteArrayOutputStream()
        // 压缩bitmap成jpeg格式,质量范围0-100,100表示最好质量
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)

        outputStream.write(byteArrayOutputStream.toByteArray())
        outputStream.flush()
        outputStream.close()
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    } finally {
        MetadataParser.closeQuietly(outputStream)
        MetadataParser.closeQuietly(byteArrayOutputStream)
    }
}

@Throws(GeneralSecurityException::class)
fun toProtoBytes(handle: sg.k): ByteArray {
    // bh.m_2 handles carry the proto themselves. Any other handle is converted back through the
    // registry first.
    val innerProto = if (handle is bh.m_2) {
        handle.a.c as gh.c2_2
    } else {
        val prim = bh.v_2.b.h(handle) as bh.k0_2
        prim.c as gh.c2_2
    }
    return innerProto.e()
}

fun setLightStatusBar(window: Window, isLight: Boolean) {
    when {
        Build.VERSION.SDK_INT >= 35 -> {
            c4.b.f(window, isLight)
        }

        Build.VERSION.SDK_INT >= 30 -> {
            c4.b.e(window, isLight)
        }

        else -> {
            val decorView = window.decorView
            var flags = decorView.systemUiVisibility
            flags = if (isLight) {
                flags and 0x700.inv()
            } else {
                flags or 0x700
            }
            decorView.systemUiVisibility = flags
        }
    }
}

// Repeatedly squares the accumulator and adds x, once per bit of the field size minus one.
fun computeCoordinate(x: au.x_2): au.x_2 {
    var result = x
    // When x.g() is 1 or less the loop does not run and x is returned unchanged.
    for (i in 1 until x.g()) {
        result = result.r().a(x)
    }
    return result
}

fun collectScrollCaptureNodes(
    rootNode: r,
    currentDepth: Int,
    callback: (androidx.compose.ui.scrollcapture.f_2) -> Unit
) {
    // This is an iterative depth-first walk. A node that qualifies is reported, and its subtree is
    // handled by the recursive call with depth + 1. Children of other nodes are pushed here and
    // keep the current depth.
    val stack = ArrayList<r>(rootNode.i(false, false))
    while (stack.isNotEmpty()) {
        val node = stack.removeAt(stack.size - 1)
        val isMerging = androidx.compose.ui.semantics.n_2.g(node)
        val config = node.d
        if (isMerging || config.a.c(androidx.compose.ui.semantics.u_2.j)) {
            continue
        }
        val coordinateProvider = node.d()
            ?: throw c1_2.s("Expected semantics node to have a coordinator.")
        val rect = qb.i_2.N0(androidx.compose.ui.layout.x_2.f(coordinateProvider, true))
        // Nodes whose bounds have zero or negative width or height are dropped together with their
        // whole subtree.
        if (rect.a < rect.c && rect.b < rect.d) {
            val scrollByAction = androidx.compose.ui.semantics.n_2.f(config, l_2.e) as Function2<*, *, *>?
            val axisRange = androidx.compose.ui.semantics.n_2.f(
                config,
                androidx.compose.ui.semantics.u_2.w
            ) as androidx.compose.ui.semantics.k?
            if (scrollByAction != null && axisRange != null && (axisRange.b.invoke() as Number).toFloat() > 0.0f) {
                val nextDepth = currentDepth + 1
                callback.invoke(androidx.compose.ui.scrollcapture.f_2(node, nextDepth, rect, coordinateProvider))
                collectScrollCaptureNodes(node, nextDepth, callback)
            } else {
                stack.addAll(node.i(false, false))
            }
        }
    }
}

fun lifecycleAwareContent(
    visibility: Boolean?,
    areaId: Any?,
    lifecycleOwner: androidx.lifecycle.u_2?,
    lifecycleCallback: Function1<*, *>,
    composer: androidx.compose.runtime.j_2,
    changed: Int
) {
    val composerImpl = composer as g0_2
    composerImpl.f0(696924721)
    val dirty = (if ((changed and 6) == 0) ((if (composerImpl.h(visibility)) 4 else 2) or changed) else changed) or
        (if (composerImpl.h(areaId)) 32 else 16) or 0x80 or
        (if (composerImpl.h(lifecycleCallback)) 2048 else 1024)
    var owner = lifecycleOwner
    if (composerImpl.U(dirty and 1, (dirty and 0x493) != 1170)) {
        composerImpl.Z()
        if ((changed and 1) != 0 && !composerImpl.D()) {
            composerImpl.X()
        } else {
            owner = composerImpl.j(c5.d_2.a) as androidx.lifecycle.u_2
        }
        val dirtyWithoutOwner = dirty and 0x380.inv()
        composerImpl.q()
        val invalid = composerImpl.f(visibility) or composerImpl.f(areaId) or composerImpl.f(owner)
        var lifecycleWrapper = composerImpl.R()
        // The lifecycle wrapper is remembered. It is rebuilt only when visibility, areaId or owner
        // changed, or when the slot still holds androidx.compose.runtime.i_2.a.
        if (invalid || lifecycleWrapper === androidx.compose.runtime.i_2.a) {
            lifecycleWrapper = c5.c_2(owner!!.o())
            composerImpl.o0(lifecycleWrapper)
        }
        lifecycleAwareContentInner(
            owner,
            lifecycleWrapper as c5.c_2,
            lifecycleCallback,
            composerImpl,
            (dirtyWithoutOwner shr 3) and 0x380
        )
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = i1_2(visibility, areaId, owner, lifecycleCallback, changed, 1)
    }
}

fun lifecycleAwareContentInner(
    lifecycleOwner: androidx.lifecycle.u_2?,
    lifecycleWrapper: c5.c_2,
    lifecycleCallback: Function1<*, *>,
    composer: androidx.compose.runtime.j_2,
    changed: Int
) {
    val composerImpl = composer as g0_2
    composerImpl.f0(228371534)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(lifecycleWrapper)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(lifecycleCallback)) 256 else 128)
    }
    if (composerImpl.U(dirty and 1, (dirty and 0x93) != 146)) {
        val invalid = composerImpl.h(lifecycleWrapper) or ((dirty and 0x380) == 256) or
            composerImpl.h(lifecycleOwner)
        var effect = composerImpl.R()
        // The effect is recreated when the wrapper or owner changed, or when the callback's bits
        // in dirty equal 256.
        if (invalid || effect === androidx.compose.runtime.i_2.a) {
            effect = androidx.compose.foundation.gestures.h(lifecycleOwner, 8, lifecycleWrapper, lifecycleCallback)
            composerImpl.o0(effect)
        }
        p_2.c(lifecycleOwner, lifecycleWrapper, effect as Function1<*, *>, composerImpl)
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.layout.k0_2(
            lifecycleOwner,
            lifecycleWrapper,
            lifecycleCallback,
            changed,
            6
        )
    }
}

fun requireCookieField(value: Any?, source: String, field: String) {
    if (value == null) {
        throw InvalidCookieDateException(source, "Could not find $field")
    }
}

fun applyBlurMask(
    builder: androidx.compose.ui.graphics.h,
    filter: BlurMaskFilter,
    flags: Int
): androidx.compose.ui.graphics.h {
    val color = androidx.compose.ui.graphics.v_2.b
    val antiAlias = if ((flags and 8) != 0) 0 else 1
    builder.e(color)
    builder.d(3)
    builder.m(antiAlias)
    val androidPaint = e0.w(builder)
    androidPaint.setMaskFilter(filter)
    return builder
}

fun colorToRgba(colorValue: Long): String {
    if (androidx.compose.ui.graphics.v_2.c(colorValue, androidx.compose.ui.graphics.v_2.m)) return ""
    val red = (androidx.compose.ui.graphics.v_2.h(colorValue) * 255.0f).roundToInt()
    val green = (androidx.compose.ui.graphics.v_2.g(colorValue) * 255.0f).roundToInt()
    val blue = (androidx.compose.ui.graphics.v_2.e(colorValue) * 255.0f).roundToInt()
    val alpha = androidx.compose.ui.graphics.v_2.d(colorValue)
    val factor: Float = 10.0.pow(2.0).toFloat()
    // Alpha is rounded to two decimals, so 0.456 becomes 0.46. Colour channels are scaled to
    // 0..255. The v_2.m colour yields "".
    val alphaOut = (alpha * factor).roundToInt().toFloat() / factor
    return "rgba($red, $green, $blue, $alphaOut)"
}

// Decompresses a point from its x coordinate; the last byte's low bit selects the y solution.
fun decodeEcPoint(curve: au.h, xBytes: ByteArray): au.q_2 {
    val lastByte = xBytes[xBytes.size - 1].toInt() and 1
    val yParity = curve.h(BigInteger.valueOf(lastByte.toLong()))
    var xFieldElt = curve.h(BigInteger(1, xBytes))
    val expectedA = computeCoordinate(xFieldElt)
    if (expectedA != curve.b_3) {
        xFieldElt = xFieldElt.b()
    }

    var yFieldElt: au.x_2? = null
    // A zero x skips the quadratic entirely and y comes straight from curve.c.
    if (xFieldElt.k()) {
        yFieldElt = curve.c.q()
    } else {
        val beta = xFieldElt.r().i().m(curve.c).a(curve.b_3).a(xFieldElt)
        var z: au.x_2? = beta
        if (!beta.k()) {
            // Randomized search for a root of the quadratic equation.
            val one = curve.h(au.a_2.a)
            val randomSeed = Random()
            val fieldSize = beta.g()
            while (true) {
                val t = curve.h(BigInteger(fieldSize, randomSeed))
                var u = beta
                var v = one
                val rounds = fieldSize - 1
                for (k in 1..rounds) {
                    val uSq = u.r()
                    v = v.r().a(uSq.m(t))
                    u = uSq.a(beta)
                }
                // If u is non-zero after the rounds, the equation has no root and z stays null,
                // which leads to the "Invalid point compression" exception. If v squared plus v is
                // zero, this t gave nothing usable and a new random t is drawn.
                if (!u.k()) {
                    z = null
                    break
                }
                val check = v.r().a(v)
                if (!check.k()) {
                    z = v
                    break
                }
            }
        }
        if (z != null) {
            // The root is flipped with b() when needed, so that computeCoordinate of it matches
            // the parity bit taken from the last byte. The result is then multiplied by x.
            yFieldElt = if (computeCoordinate(z) != yParity) z.b() else z
            yFieldElt = xFieldElt.m(yFieldElt)
        }
    }

    if (yFieldElt == null) {
        throw IllegalArgumentException("Invalid point compression")
    }
    return curve.o(xFieldElt.w(), yFieldElt.w())
}

/**
 * Returns null for a null or unspecified value, or for a unit that is neither px nor em.
 */
fun toCssLength(unit: h3.n_2?): String? {
    if (unit == null) return null
    val packed = unit.a
    if (AppUtils.isUnspecified(packed)) return null
    val rawValue = h3.n_2.c(packed)
    return when {
        h3.n_2.e(packed) -> "${rawValue}px"
        h3.n_2.d(packed) -> "${rawValue}em"
        else -> null
    }
}

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val appContext = context.applicationContext
    if (appContext != null) {
        cachedAudioManager = null
    }
    var manager = cachedAudioManager
    if (manager != null) return manager

    // With no looper, or on the main looper, the service is read directly. Otherwise the calling
    // thread blocks in conditionVariable.c().
    val looper = Looper.myLooper()
    if (looper == null || looper == Looper.getMainLooper()) {
        manager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        cachedAudioManager = manager
    } else {
        // Off the main thread, fetch the audio manager on a background executor and wait for it.
        val conditionVariable = l1_2()
        n5.a_2.q().execute(a4.k(28, appContext, conditionVariable))
        conditionVariable.c()
        manager = cachedAudioManager!!
    }
    return manager
}
