/*
 * Top-level helpers that estimate bitmap decode sizes, read the package version, log under the
 * "os_widgets" tag, format lenient "%s" messages for argument checks, resolve account-server
 * addresses and keys, sign the user out, and permute bits. Every log function asks isLoggable for
 * its level and then builds its text with buildLogMessage. computeInSampleSize takes a first
 * divisor from computeSampleSize and doubles it until a 4-bytes-per-pixel estimate fits the heap
 * budget. forceLogout runs logout first, then wipes further stored state and sends a change
 * notice.
 */
@file:JvmName("AndroidUtils")

package app.util2

import android.content.Context
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.util.LinkedHashMap
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import account.AccountApi
import app.notify.PalmIdNotifier
import app.util4.AppUtils
import com.transsion.security.api.hap.StoreManagerLite
import com.transsion.tecnospot.model.SpecialModel
import gslb.GslbHelper
import hyperion.hap.IStoreManager

const val NONE = 0

/**
 * Returns the decoded width and height, not the divisor: both sizes are divided by s, and s
 * doubles until width × height × 4 bytes fits the budget. If both sizes are zero the result is
 * [-1, -1]. Example: 4000×3000 gets s = 2 from computeSampleSize, and 2000 × 1500 × 4 = 12,000,000
 * bytes fits, so the result is [2000, 1500].
 */
fun computeInSampleSize(width: Int, height: Int): IntArray {
    if (width == 0 && height == 0) {
        return intArrayOf(-1, -1)
    }
    var s = max(1, computeSampleSize(width, height))
    val maxMemory = Runtime.getRuntime().totalMemory()
    // The budget is the runtime's currently allocated heap, capped at 100 MiB (104857600 bytes).
    val maxAvailMem = if (maxMemory > 104857600L) 100 * 1024 * 1024L else maxMemory
    while (true) {
        val w = width / s
        val h = height / s
        val imageSize = w * h * 4
        if (imageSize > maxAvailMem) {
            s *= 2
        } else {
            return intArrayOf(w, h)
        }
    }
}

/**
 * Yields -1 when the package lookup throws or returns no info.
 */
fun getVersionCode(): Int {
    val context = GslbHelper.getContext()
    try {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return pInfo?.versionCode ?: -1
    } catch (e: Exception) {
        e.printStackTrace()
        return -1
    }
}

/**
 * Yields an empty string when the lookup throws or returns no info.
 */
fun getVersionName(): String? {
    val context = GslbHelper.getContext()
    try {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return if (pInfo != null) pInfo.versionName else ""
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

fun logInfo(tag: String?, msg: String?) {
    if (isLoggable(4)) {
        Log.i("os_widgets", buildLogMessage(tag, msg))
    }
}

/**
 * On userdebug and eng builds every level logs; other builds defer to Log.isLoggable for
 * "os_widgets", with levels as android.util.Log numbers (2 verbose through 6 error).
 */
fun isLoggable(level: Int): Boolean {
    val type = Build.TYPE
    return ("userdebug" == type) || ("eng" == type) || Log.isLoggable("os_widgets", level)
}

/**
 * Only the first "c#" is expanded, so "c#ui.Modifier" becomes "androidx.compose.ui.Modifier"; a
 * name without the marker comes back unchanged.
 */
fun fixComposeName(packageName: String): String {
    val markerIndex = packageName.indexOf("c#")
    if (markerIndex < 0) return packageName
    return packageName.replaceRange(markerIndex, markerIndex + 2, "androidx.compose.").toString()
}

// Bit permutation over 64 bits using masked delta swaps.
fun interleaveLongBits(value: Long): Long {
    // Each step is a delta swap: t marks masked positions i whose bit differs from bit i+d, and
    // xoring with t and t shl d exchanges the two. These are deinterleaveIntoPair's swaps in
    // reverse order, so this undoes its shuffle: even-position bits gather in the low 32 bits and
    // odd ones in the high 32. For example, 0x3 becomes 0x0000000100000001.
    var t = ((value ushr 1) xor value) and 0x2222222222222222L
    var result = value xor (t xor (t shl 1))
    t = ((result ushr 2) xor result) and 0x0C0C0C0C0C0C0C0CL
    result = result xor (t xor (t shl 2))
    t = ((result ushr 4) xor result) and 0x00F000F000F000F0L
    result = result xor (t xor (t shl 4))
    t = ((result ushr 8) xor result) and 0x0000FF000000FF00L
    result = result xor (t xor (t shl 8))
    t = ((result ushr 16) xor result) and 0x00000000FFFF0000L
    result = result xor (t xor (t shl 16))
    return result
}

fun logVerbose(tag: String?, msg: String?) {
    if (isLoggable(2)) {
        Log.v("os_widgets", buildLogMessage(tag, msg))
    }
}

/**
 * Always logs under the fixed tag "b".
 */
fun logWarning(message: String?) {
    if (isLoggable(5)) {
        Log.w("os_widgets", buildLogMessage("b", message))
    }
}

/**
 * Fills each "%s" in turn with the next argument; extra "%s" markers stay literal and extra
 * arguments are appended as " [a, b]". Example: ("a=%s", 1, 2) gives "a=1 [2]", and ("%s is %s",
 * "x") gives "x is %s".
 */
fun formatWithArgs(template: String, vararg args: Any?): String {
    val argsCount = args.size
    val estimatedSize = argsCount * 16 + template.length
    val output = StringBuilder(estimatedSize)
    var argIndex = 0
    var templateOffset = 0

    while (argIndex < argsCount) {
        val placeholderPos = template.indexOf("%s", templateOffset)
        if (placeholderPos == -1) break

        output.append(template, templateOffset, placeholderPos)
        output.append(lenientToString(args[argIndex++]))
        templateOffset = placeholderPos + 2
    }

    output.append(template, templateOffset, template.length)

    if (argIndex < argsCount) {
        output.append(" [")
        output.append(lenientToString(args[argIndex++]))
        while (argIndex < argsCount) {
            output.append(", ")
            output.append(lenientToString(args[argIndex++]))
        }
        output.append(']')
    }

    return output.toString()
}

/**
 * A toString that throws is logged at WARNING and replaced by "<ClassName@identityHash threw
 * ExceptionClass>", so formatting goes on past that argument.
 */
fun lenientToString(obj: Any?): String {
    if (obj == null) return "null"
    try {
        return obj.toString()
    } catch (ex: Exception) {
        val objString =
            """${obj.javaClass.name}@${Integer.toHexString(System.identityHashCode(obj))}"""
        val logger = Logger.getLogger("com.google.common.base.Strings")
        logger.logp(
            Level.WARNING,
            "com.google.common.base.Strings",
            "lenientToString",
            "Exception during lenientFormat for $objString",
            ex
        )
        return "<$objString threw ${ex.javaClass.name}>"
    }
}

fun buildAccountUrl(path: String): String {
    // The account server is a setting of the app ("accountApiServer" among SpecialModel's
    // preferences: a base address such as "http://127.0.0.1:8080"); unset, the SDK's server mode
    // picks it.
    val host = SpecialModel.getInstance().prefs.getString("accountApiServer", null) ?: when (AppUtils.defaultRadius) {
        // A defaultRadius of 1, 2 or 3 selects the dev, test or pre host; any other value selects
        // the main host.
        1 -> "https://dev-account.service.example"
        2 -> "https://test-account.service.example"
        3 -> "https://pre-account.service.example"
        else -> "https://account.service.example"
    }
    // The host goes through GslbHelper.resolveHost, and then the path is appended verbatim, so the
    // path must bring its own leading slash.
    return "${GslbHelper.resolveHost(host, true)}${path}"
}

/**
 * The account server's public key (X.509, Base64) that seals requests and checks answers: the
 * setting "accountApiServerKey" beside "accountApiServer", else the given one (the SDK's server).
 */
fun accountServerKey(defaultKey: String): String =
    SpecialModel.getInstance().prefs.getString("accountApiServerKey", null) ?: defaultKey

/**
 * Blanks the saved token, marks "is_logged_in" false with an asynchronous apply, and then clears
 * the stored account.
 */
fun logout(context: Context) {
    val configStore = AccountApi.instance
    configStore.saveToken(context, "", "")
    val editor = context.applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit()
    editor.putBoolean("is_logged_in", false)
    editor.apply()
    if (configStore.getAccount(context) != null) {
        val notifyStatus = PalmIdNotifier.version
    }
    configStore.clearAccount(context)
}

/**
 * After logout, this also blanks the secure store's "fingerprint" when that store exists, empties
 * the account info and last login request, and flags the account as expired.
 */
fun forceLogout(context: Context) {
    logout(context)
    val configStore = AccountApi.instance
    val storeContext = configStore.secureStore
    if (storeContext != null) {
        (StoreManagerLite.getInstance(storeContext.applicationContext, false) as IStoreManager)
            .saveString("fingerprint", "")
    }

    val editor = context.applicationContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit()
    editor.putString("account_info", "")
    editor.putString("last_login_req", "")
    editor.putBoolean("is_logged_in", false)
    editor.putBoolean("key_account_expire", true)
    editor.apply()

    configStore.clearAccount(context)
    // The change notice carries notify and is_login set to true and login set to -1.
    val extras = Bundle().apply {
        putBoolean("notify", true)
        putBoolean("is_login", true)
        putInt("login", -1)
    }
    Log.d("login_action", "LoginManager")
    val settingsUri = "content:///setting"
    Uri.parse(settingsUri)
    PalmIdNotifier.sendPalmIdChange(context, extras)
}

/**
 * Writes each char as two big-endian bytes, high then low; the array has room for one extra char,
 * so it ends in two zero bytes. ['A'] gives [0, 65, 0, 0]; null or empty input gives an empty
 * array.
 */
fun charsToBytes(charArray: CharArray?): ByteArray {
    return if (charArray != null && charArray.isNotEmpty()) {
        val bytes = ByteArray((charArray.size + 1) * 2)
        for (i in charArray.indices) {
            val char = charArray[i].code
            val bIdx = i * 2
            val high = char ushr 8
            bytes[bIdx] = high.toByte()
            val low = char
            bytes[bIdx + 1] = low.toByte()
        }
        bytes
    } else {
        ByteArray(0)
    }
}

/**
 * The message comes before the condition.
 */
fun checkArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

/**
 * The bounds are inclusive: checkRange(11, 0, 10, "n") throws "n is out of range of [0, 10] (too
 * high)".
 */
fun checkRange(value: Int, min: Int, max: Int, name: String) {
    if (value < min) {
        throw IllegalArgumentException(formatWithArgs("%s is out of range of [%s, %s] (too low)", name, min, max))
    }
    if (value > max) {
        throw IllegalArgumentException(formatWithArgs("%s is out of range of [%s, %s] (too high)", name, min, max))
    }
}

fun checkNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
}

fun requireNotNull(value: Any?, name: String) {
    if (value == null) throw NullPointerException(name)
}

/**
 * Odd sizes are rounded up to even first, and only the long side and the short-to-long ratio
 * matter, so 1080×1920 and 1920×1080 match.
 */
fun computeSampleSize(width: Int, height: Int): Int {
    var w = width
    var h = height
    if (w % 2 == 1) w++
    if (h % 2 == 1) h++
    val maxDim = max(w, h)
    val minDim = min(w, h)
    val aspectRatio = minDim.toFloat() / maxDim
    // For ratios above 0.5625, the long side sets the result: under 1664 gives 1, under 4990 gives
    // 2, and 4991 to 10239 gives 4. Exactly 4990, or 10240 and above, gives long side / 1280.
    return if (aspectRatio <= 1.0f && aspectRatio > 0.5625) {
        when {
            maxDim < 1664 -> 1
            maxDim < 4990 -> 2
            maxDim > 4990 && maxDim < 10240 -> 4
            else -> maxDim / 1280
        }
    } else if (aspectRatio <= 0.5625 && aspectRatio > 0.5) {
        val sizeBig = maxDim / 1280
        if (sizeBig == 0) 1 else sizeBig
    } else {
        // Narrower images divide the long side by 1280 / ratio and round up: 4000×1000 gives
        // ceil(4000 / 5120) = 1. A zero side gives a ratio of 0 and a result of 0, which
        // computeInSampleSize raises to 1.
        ceil(maxDim / (1280.0 / aspectRatio)).toInt()
    }
}

fun buildLogMessage(tag: String?, msg: String?): String {
    val sb = StringBuilder(80)
    sb.append("17.0.0.5 ")
    if (tag != null) {
        sb.append(tag)
    }
    if (tag != null && msg != null) {
        sb.append("_")
        sb.append(msg)
    } else if (msg != null) {
        sb.append(msg)
    }
    return sb.toString()
}

fun logDebug(tag: String?, msg: String?) {
    if (isLoggable(3)) {
        Log.d("os_widgets", buildLogMessage(tag, msg))
    }
}

/**
 * Entries keep the map's insertion order: {color=red, width=10px} gives "color: red; width:
 * 10px;", and an empty map gives "".
 */
fun toCssDeclarations(properties: LinkedHashMap<String, String>): String {
    val declarations = ArrayList<String>(properties.size)
    for (entry in properties.entries) {
        declarations.add("${entry.key}: ${entry.value};")
    }
    return declarations.joinToString(" ")
}

/**
 * Uses Kotlin's float text, so 2f becomes "2.0px".
 */
fun floatToPx(value: Float): String = "${value}px"

/**
 * Checks only display 0, which must report HDR and list type value 1 among its supported HDR
 * types; a missing service or display gives false.
 */
fun isHdrSupported(context: Context): Boolean {
    val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
    val display = dm?.getDisplay(0)
    if (display != null && display.isHdr) {
        val capabilities = display.hdrCapabilities
        val supportedTypes = capabilities.supportedHdrTypes
        for (type in supportedTypes) {
            if (type == 1) {
                return true
            }
        }
    }
    return false
}

fun logError(tag: String?, msg: String?, tr: Throwable?) {
    if (isLoggable(6)) {
        Log.e("os_widgets", buildLogMessage(tag, msg), tr)
    }
}

// Spreads the bits of an int into the even and odd bit halves of a long.
fun interleaveIntBits(value: Int): Long {
    // The swaps at distances 8, 4, 2 and 1 interleave the upper 16 bits with the lower 16: low bit
    // i lands at 2i and high bit i at 2i + 1. The return moves the odd positions down into the
    // upper 32 bits of the long and keeps the even ones in the lower 32. For example, 0x00010001
    // becomes 0x0000000100000001.
    var t = ((value ushr 8) xor value) and 0x0000FF00
    var result = value xor (t xor (t shl 8))
    t = ((result ushr 4) xor result) and 0x00F000F0
    result = result xor (t xor (t shl 4))
    t = ((result ushr 2) xor result) and 0x0C0C0C0C
    result = result xor (t xor (t shl 2))
    t = ((result ushr 1) xor result) and 0x22222222
    result = result xor (t xor (t shl 1))
    return (((result ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and result.toLong())
}

// Splits the bits of a long into two words stored at out[index] and out[index + 1].
fun deinterleaveIntoPair(index: Int, value: Long, out: LongArray) {
    // The swaps at distances 16, 8, 4, 2 and 1 interleave the high 32 bits with the low 32, so
    // out[index] receives the low word spread over even positions and out[index + 1] receives the
    // high word. For example, 0x0000000100000001 yields 1 and 1. out needs room at index + 1.
    var t = ((value ushr 16) xor value) and 0xFFFF0000L
    var tmp = value xor (t xor (t shl 16))
    t = ((tmp ushr 8) xor tmp) and 0xFF000000FF00L
    tmp = tmp xor (t xor (t shl 8))
    t = ((tmp ushr 4) xor tmp) and 0xF000F000F000F0L
    tmp = tmp xor (t xor (t shl 4))
    t = ((tmp ushr 2) xor tmp) and 0x0C0C0C0C0C0C0C0CL
    tmp = tmp xor (t xor (t shl 2))
    t = ((tmp ushr 1) xor tmp) and 0x2222222222222222L
    tmp = tmp xor (t xor (t shl 1))

    out[index] = tmp and 0x5555555555555555L
    out[index + 1] = (tmp ushr 1) and 0x5555555555555555L
}
