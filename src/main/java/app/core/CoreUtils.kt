/*
 * Gathers static helpers for an Android SDK: screen and navigation-bar measurements,
 * character-class tests, stream and hex formatting, URL query encoding and parsing, and device,
 * app and signing identity. It also finds an installed app that can handle the authorization
 * action. getContentHeight combines getRealScreenHeight, hasNavigationBar and getStatusBarHeight,
 * and the status bar falls back to dpToPx. buildPalmAuthIntent gates every candidate through
 * compareSdkVersion, and parseAuthCallbackUrl hands the matched query or fragment to
 * parseQueryToBundle. No object state is kept; the only shared state is the palm_config
 * preferences that are read and the AccountPrefs file that getDeviceId reads and writes.
 */
package app.core

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.database.SQLException
import android.graphics.Point
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import util.DensityUtil
import identity.DeviceIdReader
import app.log.PalmUtils
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.UUID

abstract class CoreUtils {
    abstract fun dispatch(items: ArrayList<Any?>?, flag: Boolean)

    companion object {
        @JvmStatic
        fun isSpecialChar(ch: Char):Boolean {
            return ch == '\t' || ' ' <= ch && ch < '0' ||
                    ';' <= ch && ch < 'A' ||
                    '[' <= ch && ch < 'a' ||
                    '{' <= ch && ch < '\u007f'
        }

        // ':' is the code point right after '9', so the half-open range covers exactly '0' to '9';
        // digits from other scripts return false.
        @JvmStatic
        fun isDecimalDigit(ch: Char):Boolean {
            return '0' <= ch && ch < ':'
        }

        /**
         * 判断是否有导航栏
         *
         * @param context Context
         * @return true 有
         */
        @JvmStatic
        fun hasNavigationBar(context: Context): Boolean {
            // Only an Activity's window can be inspected, so any other Context returns false. The
            // method looks for a visible decor child whose resource entry name is
            // navigationBarBackground. Even when one is found, it returns false if the window has
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION set.
            if (context is Activity) {
                val decorView: ViewGroup = context.getWindow().getDecorView() as ViewGroup
                var hasNavigationBar = false
                for (i in 0 until decorView.childCount) {
                    val child = decorView.getChildAt(i)
                    val resourceId: Int = child.getId()
                    if (resourceId != -1) {
                        var string = ""
                        try {
                            // An id without a resolvable entry name throws here. The string then
                            // stays empty, fails the comparison, and that child is skipped.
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
                    return (systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
                }
                return false
            }
            return false
        }

        // Reads the platform's status_bar_height dimension through this context's resources. If
        // the identifier is missing or the size is 0, it falls back to 26 dp, which is 78 px at
        // density 3.
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            var height = 0
            if (resourceId > 0) {
                height = context.resources.getDimensionPixelSize(resourceId)
            }
            return if (height == 0) {
                dpToPx(context, 26f)
            } else height
        }

        // getRealSize reports the full display, including system bars, so getContentHeight
        // subtracts those bars itself. The application context lets any Context reach the window
        // service.
        @JvmStatic
        fun getRealScreenHeight(context: Context): Int {
            val windowManager = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = Point()
            windowManager.defaultDisplay.getRealSize(p)
            return p.y
        }

        // Works like getRealScreenHeight but returns the x component. The size follows the current
        // rotation, so width and height swap in landscape.
        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val windowManager = context.applicationContext
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = Point()
            windowManager.defaultDisplay.getRealSize(p)
            return p.x
        }

        // Returns the real screen height minus the status bar, and minus the navigation bar when
        // hasNavigationBar reports a visible one. A non-Activity context always takes the else
        // branch and subtracts only the status bar.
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
                    // Any orientation other than portrait, including undefined, uses the landscape
                    // dimension name.
                    val key = if (portrait) "navigation_bar_height" else "navigation_bar_height_landscape"
                    try {
                        val resourceId: Int = Resources.getSystem().getIdentifier(key, "dimen", "android")
                        if (resourceId > 0) {
                            // 应用资源中的NavigationBar高度
                            val actulNavigationHeight: Int = context.resources.getDimensionPixelSize(resourceId)
                            // 获取系统NavigationBar的高度
                            val systemNavigationBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
                            // The same platform dimension is read twice, through the app's
                            // resources and through Resources.getSystem(). The two differ when the
                            // app's display density differs from the system's. When the system
                            // value is at least as large, it is used unchanged.
                            if (systemNavigationBarHeight >= actulNavigationHeight) {
                                navigationBarHeight = systemNavigationBarHeight
                            } else {
                                // 按系统与应用的密度比例换算并四舍五入
                                val designDpi = context.resources.displayMetrics.density
                                // Otherwise the app value is scaled by the system-to-app density
                                // ratio and rounded half away from zero. For example, 150 px *
                                // 2.75 / 3.0 = 137.5, which becomes 138.
                                val scaled =
                                    actulNavigationHeight * Resources.getSystem().displayMetrics.density / designDpi
                                navigationBarHeight =
                                    (if (scaled >= 0.0f) scaled + 0.5f else scaled - 0.5f).toInt()
                            }
                        }
                    } catch (e: Resources.NotFoundException) {
                    }
                }
                // A missing dimension or a NotFoundException leaves navigationBarHeight at 0, so
                // in that case only the status bar is subtracted.
                bottomHeight = navigationBarHeight + statusHeight
            } else {
                bottomHeight = getStatusBarHeight(context)
            }
            return screenHeight - bottomHeight
        }

        @JvmStatic
        fun isSafeChar(ch: Char):Boolean {
            return ch in '\u0000'..'\u0008' || ch in '\n'..'\u001F' || ch in '0'..'9' || ch == ':' || ch in 'a'..'z' || ch in 'A'..'Z' || ch in '\u007F'..'ÿ'
        }

        @JvmStatic
        fun isEscapeFreeChar(ch: Char):Boolean {
            return ch in '\u0000'..'/' || ch in 'J'..'ÿ'
        }

        // Copies until read returns -1 and leaves the stream open, so the caller still owns
        // closing it. available() only sizes the first buffer, which is at least 8192 bytes. An
        // empty stream yields an empty array.
        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
            val buf = ByteArray(8192)
            var read = stream.read(buf)
            while (read >= 0) {
                output.write(buf, 0, read)
                read = stream.read(buf)
            }
            return output.toByteArray()
        }

        // Calls mutate on the given drawable, so its state is no longer shared with other users of
        // the same resource. Returns null when no state set contains state_pressed. Otherwise it
        // returns a new list with the same state sets in the same order.
        @JvmStatic
        fun getPressedStateDrawable(drawable: StateListDrawable): StateListDrawable? {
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
            if (pressedIndex < 0) return null
            val result = StateListDrawable()
            for (i in 0 until sd.stateCount) {
                val states = sd.getStateSet(i)
                val d = sd.getStateDrawable(i)
                if (d != null) {
                    // Only the first state set holding state_pressed gets a null drawable, which
                    // drops the pressed appearance. Entries whose own drawable is null are left
                    // out of the copy.
                    result.addState(states, if (i == pressedIndex) null else d.mutate())
                }
            }
            return result
        }

        // Never returns normally. Code 5 with message "busy" throws SQLException "Error code: 5,
        // message: busy", and a null message leaves off the suffix.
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
         * MurmurHash3 mixing step for a single int.
         */
        @JvmStatic
        fun murmurHash(value: Int): Int {
            // Multiplies, rotates left by 15 bits, then multiplies again. Int multiplication wraps
            // on overflow without error, and 0 always maps to 0 because every step keeps zero.
            var value = value
            value = value * -0x3361d2af
            value = Integer.rotateLeft(value, 15)
            value = value * 0x1b873593
            return value
        }

        @JvmStatic
        fun isTestMode(context: Context): Boolean? {
            // SystemProperties is reached by reflection, reading debug.palmsdk.test_mode with a
            // default of false. An IllegalArgumentException from invoke is rethrown. Any other
            // failure, such as the class or method being absent, falls through to false.
            try {
                val systemProperties = context.classLoader.loadClass("android.os.SystemProperties")
                return systemProperties.getMethod(
                    "getBoolean", String::class.java, Boolean::class.javaPrimitiveType
                )
                    .invoke(systemProperties, "debug.palmsdk.test_mode", false) as Boolean?
            } catch (ex: IllegalArgumentException) {
                throw ex
            } catch (ignored: Exception) {
            }

            return false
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
            // When the package is absent, NameNotFoundException lands in the empty catch and the
            // search moves on to the next source.
            try {
                val platformInfo: ApplicationInfo = packageManager.getApplicationInfo(
                    "tech.belraria.id", PackageManager.GET_META_DATA
                )
                val metaData = platformInfo.metaData
                if (metaData != null && metaData.getString("palm_sdk_version", "")
                        .let { compareSdkVersion(it, "1.0.0.4") } >= 0
                ) {
                    PalmUtils.logChainInfo(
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
                // The stored text must be a JSON object. Only its keys are used, each as a package
                // name, tried in the order keys() yields them; the values are ignored. Malformed
                // JSON is swallowed by the outer catch, and the search goes on to the host step.
                val json: String? = sharedPreferences.getString("palm_app_array", null)
                if (json != null && !json.isEmpty()) {
                    val jsonObj = JSONObject(json)
                    val keys: MutableIterator<String?> =
                        jsonObj.keys() as MutableIterator<String?>
                    while (keys.hasNext()) {
                        val key: String = keys.next()!!
                        // A failed lookup for one key skips only that key; the remaining keys are
                        // still tried.
                        try {
                            val othersInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                                key, PackageManager.GET_META_DATA
                            )
                            val otherMinSdkVersion = "1.0.0.4"
                            if (othersInfo != null && othersInfo.metaData != null && othersInfo.metaData.getString(
                                    "palm_sdk_version",
                                    ""
                                )
                                    .let { compareSdkVersion(it, otherMinSdkVersion) } >= 0
                            ) {
                                PalmUtils.logChainInfo("Auth", "发现云控Palm应用", "包名=$key")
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
                    // The host_palm_app global setting names the host app. An empty value, or this
                    // app's own package, is skipped so the intent never targets the caller.
                    val packageName = Settings.Global.getString(context.contentResolver, "host_palm_app")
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
                                    .let { compareSdkVersion(it, hostMinSdkVersion) } >= 0
                            ) {
                                PalmUtils.logChainInfo("Auth", "发现HOST Palm应用", "包名=" + packageName)
                                intent.setPackage(packageName)
                                // host_mode is true only on this path. Matches from the fixed
                                // package or from the cloud list carry false.
                                intent.putExtra("host_mode", true)
                                return intent
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                    PalmUtils.logException(e, "Auth", "查询HOST Palm应用失败")
                }
            }
            // Reached when every source is exhausted or failed. The caller receives null; nothing
            // is started here.
            PalmUtils.logInfo("Auth", "未找到可用的Palm应用")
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
            // A null query yields an empty Bundle. Each segment splits at its first '=', so
            // "a=b=c" gives a -> "b=c", and "code=ab%20c&state=" gives code "ab c" and state "".
            // Empty keys and the empty segments from "&&" are skipped. A later duplicate key
            // overwrites an earlier one. A segment that fails to decode is logged and skipped
            // without stopping the rest.
            val bundle = Bundle()
            if (query == null) return bundle
            for (param in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()) {
                val pair = param.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }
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
                        PalmUtils.logException(e, "Core", "URL参数解析失败")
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
            // Draws eight characters uniformly from 36 digits and lowercase letters using
            // java.util.Random, for 36^8, about 2.8 trillion, possible values. Uniqueness is not
            // checked.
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
            // Keys must be Strings and values must be non-null. If not, the exception is logged
            // and the text built so far is returned, so later pairs are lost. A null map returns
            // "". For example, {"a" to "b c", "x" to 1} gives "a=b+c&x=1", because URLEncoder
            // encodes space as '+'. Pair order follows the map's iteration.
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
                PalmUtils.logException(e, "Core", "URL编码失败")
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
            // The keys mcc, osVersion, buildNumber, androidVersion, brand, language and appVersion
            // are always put, though some values may be null when the platform returns null. gaid
            // is added only when the advertising id lookup succeeds.
            val deviceInfo = HashMap<String, String?>()

            // mcc is the first three characters of the operator numeric string. It is "" when that
            // string is missing or shorter than three.
            val mcc1: String? = DensityUtil.getOperatorNumeric()
            val mcc = if (TextUtils.isEmpty(mcc1)) ""
            else if (mcc1!!.length >= 3) mcc1.substring(0, 3) else ""
            deviceInfo["mcc"] = mcc

            // 获取OS版本号
            try {
                // Reads ro.tranos.version through reflection on SystemProperties.get, then
                // ro.os_product.version if the first is empty. The second may be empty as well,
                // and any failure stores "".
                val systemProperties: Class<*> = Class.forName("android.os.SystemProperties")
                val getMethod: Method = systemProperties.getMethod("get", String::class.java, String::class.java)
                val versionTran: Any? = getMethod.invoke(null, "ro.tranos.version", "")
                var version = versionTran as String?
                if (TextUtils.isEmpty(version)) {
                    val versionProduct: Any? = getMethod.invoke(null, "ro.os_product.version", "")
                    version = versionProduct as String?
                }
                deviceInfo["osVersion"] = version
            } catch (e: Exception) {
                PalmUtils.logWarn("Core", "读取OS版本号失败")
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
                PalmUtils.logWarn("Core", "读取应用版本号失败")
                deviceInfo["appVersion"] = ""
            }

            // 获取GAID
            try {
                // The advertising id client throws when called on the main thread. That exception
                // is caught here, so a main-thread call simply leaves gaid out of the map.
                val gaidInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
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
            // A package that is installed but disabled counts as not installed. Only
            // NameNotFoundException is caught; other exceptions propagate to the caller.
            try {
                val applicationInfo: ApplicationInfo? = context.applicationContext.packageManager
                    .getApplicationInfo("tech.belraria.id", 0)
                if (applicationInfo != null && applicationInfo.enabled) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return false
        }

        // On Android P and later it reads SigningInfo, using the PackageInfoFlags overload from
        // Tiramisu on. Older versions use the GET_SIGNATURES list and take its first entry. Empty
        // arrays and any exception are logged and return null.
        @JvmStatic
        fun getAppSignature(context: Context): Signature? {

            try {
                val pm: PackageManager = context.getPackageManager()
                val pkg: String = context.getPackageName()
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= Build.VERSION_CODES.P) {
                    val info: PackageInfo =
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong()))
                        else pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES)
                    val signingInfo: SigningInfo? = info.signingInfo
                    if (signingInfo == null) {
                        PalmUtils.logWarn("Core", "读取应用签名失败：SigningInfo为空")
                        return null
                    }
                    val hasMultiSigners: Boolean = signingInfo.hasMultipleSigners()
                    // With several signers, apkContentsSigners is used; otherwise
                    // signingCertificateHistory is used. In both cases the last array element is
                    // returned.
                    val sigArray: Array<Signature>? =
                        if (hasMultiSigners) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
                    if (sigArray == null || sigArray.isEmpty()) {
                        PalmUtils.logWarn("Core", "读取应用签名失败：签名证书列表为空")
                        return null
                    }
                    // Rotation and multiple signers only change the log message, not which element
                    // is returned.
                    val hasRotation: Boolean = signingInfo.hasPastSigningCertificates()
                    val sigCount: Int = sigArray.size
                    if (hasMultiSigners) {
                        PalmUtils.logInfo("Core", "应用存在多签名者，已取当前签名证书")
                    } else if (hasRotation || sigCount > 1) {
                        PalmUtils.logInfo("Core", "检测到签名证书轮换，证书链数量=" + sigCount + "，已取当前证书")
                    }
                    return sigArray[sigArray.size - 1] // always get the current signature
                }
                val info: PackageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES)
                val sigArray: Array<Signature>? = info.signatures
                if (sigArray == null || sigArray.isEmpty()) {
                    PalmUtils.logWarn("Core", "读取应用签名失败：旧版API未返回签名")
                    return null
                }
                return sigArray[0]
            } catch (e: Exception) {
                PalmUtils.logException(e, "Core", "获取应用签名失败")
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
            if (queryStart > 0) {
                val query = url.substring(queryStart + 1)
                // 检查是否包含授权码或错误参数
                if (query.startsWith("code=") || query.contains("&code=")) {
                    // The whole query is parsed, so parameters besides code or error come along in
                    // the Bundle.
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
                        return parseQueryToBundle(hash)
                    } else if (hash.startsWith("error=") || hash.contains("&error=")) {
                        return parseQueryToBundle(hash)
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
            // On Android P and later the name comes from Application directly. Older versions scan
            // the running processes for this pid, keeping the last match. A null or empty result,
            // or an exception, returns the package name instead.
            var processName: String? = null
            try {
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
                PalmUtils.logWarn("Core", "读取当前进程名失败")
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
            // The result rests only on the active network's transport: Wi-Fi, cellular, VPN or
            // Ethernet. No active network, missing capabilities, or an exception all end in a log
            // line and false.
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                PalmUtils.logWarn("Core", "网络不可用：ConnectivityManager为空")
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
                        val available = hasWifi || hasCellular || hasVpn || hasEthernet
                        PalmUtils.logInfo("Core", "网络状态检测完成，可用=" + PalmUtils.yesNo(available))
                        return available
                    }
                }
            } catch (e: Exception) {
                PalmUtils.logException(e, "Core", "网络状态检测异常")
            }
            PalmUtils.logInfo("Core", "网络状态检测完成，可用=否")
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
            // Returns false when the app is missing or disabled. Otherwise it takes the integer
            // before the first '.' of versionName: "14.2" gives 14, which is below 15, so the
            // result is false, while "15.0" gives true. An empty versionName, or a non-numeric
            // major part such as "beta", leaves isTarget false, so the method returns true.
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
                    PalmUtils.logWarn("Auth", "应用版本解析失败，包名=" + packageName)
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
            // The id is cached in AccountPrefs under key_device_id. A cached non-empty value other
            // than the literal all-zero UUID string returns at once, so the lookups below run only
            // while no usable value is stored.
            val appContext = context.applicationContext
            val sharedPreferences = appContext.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
            val deviceId: String? = sharedPreferences.getString("key_device_id", "")
            if (!TextUtils.isEmpty(deviceId) && "00000000-0000-0000-0000-000000000000" != deviceId)
                return deviceId!!
            var CPUID: String? = ""
            val contentResolver = context.contentResolver
            val deviceUri =
                Uri.parse("content://com.obdaza.DeviceInfoProvider")
            var cursor: Cursor? = null
            try {
                // The provider's first row supplies the cpuid column. A missing column or a failed
                // query is logged and leaves the id empty. A null or empty cursor falls back to
                // DeviceIdReader instead. The finally block closes the cursor on every path.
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
                PalmUtils.logWarn("Config", "查询设备信息Provider失败")
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }

            // 过短的ID视为无效
            if (CPUID != null && CPUID.length < 4)
                // Ids shorter than four characters, such as "abc", are cleared so the fallbacks
                // below take over.
                CPUID = ""

            if (TextUtils.isEmpty(CPUID))
                // Fallback order is provider or DeviceIdReader, then
                // DensityUtil.getFallbackDeviceId, then a random UUID, so the stored result is
                // never empty. A random UUID differs each time it is generated, which is why the
                // chosen value is saved.
                CPUID = DensityUtil.getFallbackDeviceId()
            if (TextUtils.isEmpty(CPUID) || "00000000-0000-0000-0000-000000000000" == CPUID) CPUID =
                UUID.randomUUID().toString()
            // 保存到共享偏好
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("key_device_id", CPUID)
            // apply writes to disk in the background, but the in-memory preferences update at
            // once, so a later call in the same process reads the saved id.
            editor.apply()
            return CPUID!!
        }

        /**
         * Returns the input in hex printable format, with colons between the values.
         *
         * @param bytes the input to be converted.
         * @return a hex string representation of the input.
         */
        /** The device's name as its owner set it, else its model; never empty. */
        @JvmStatic
        fun getDeviceName(context: Context): String {
            // A failed settings lookup is ignored. A blank name, or the literal "Android", falls
            // back to Build.MODEL, and "unknown" covers an empty model.
            var deviceName: String? = null
            try {
                deviceName = Settings.Global.getString(context.contentResolver, "device_name")
            } catch (e: Exception) {
            }
            if (TextUtils.isEmpty(deviceName) || TextUtils.equals(deviceName, "Android")) {
                deviceName = Build.MODEL
            }
            return if (TextUtils.isEmpty(deviceName)) "unknown" else deviceName!!
        }

        // Integer.toHexString sign-extends negative bytes, so -128 gives "ffffff80" and only the
        // last two characters are kept. Single digits get a leading zero. Bytes 0x0A and -128 give
        // "0A:80", and an empty array gives "".
        @JvmStatic
        fun toHexColonString(bytes: ByteArray): String{
            val sb = StringBuilder(2 * bytes.size)
            for (i in bytes.indices) {
                var s = Integer.toHexString(bytes[i].toInt())
                val l = s.length
                if (l == 1) s = "0$s"
                if (l > 2) s = s.substring(l - 2, l)
                sb.append(s.uppercase())
                if (i < bytes.size - 1) sb.append(':')
            }
            return sb.toString()
        }

        // Rounds half up for non-negative values: 26 dp at density 2.75 is 71.5 + 0.5 = 72 px.
        // Negative values truncate toward zero instead, so -1 dp at density 2 gives -1.
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.applicationContext.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }

        private fun compareSdkVersion(a: String?, b: String): Int {
            val x = (a ?: "").split(".")
            val y = b.split(".")
            for (i in 0 until maxOf(x.size, y.size)) {
                val p = x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                val q = y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
                if (p != q) return p.compareTo(q)
            }
            return 0
        }

    }
}
