/*
 * Gathers Android helpers that the rest of the app reaches through the companion object: a
 * sanitized web user agent, an HTTPS host allow-list check, app and device info, clipboard access,
 * location and reverse geocoding, and activity or task switching. Location lookups layer one
 * another: getCurrentLocation tries the enabled providers in a fixed order and hands each
 * remaining slice of one shared timeout to getLocationCurrInner, which waits on main for a single
 * fix. Reverse geocoding runs on IO and shares a two-permit semaphore, so at most two lookups run
 * at once. The activity helpers start screens by class name and pick flags by whether the caller
 * is an Activity.
 */
package com.transsion.tecnospot.model

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityOptions
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import android.webkit.WebSettings
import com.transsion.tecnospot.MyApp
import java.net.URI
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import co.touchlab.kermit.Logger

/**
 * Never instantiated; every member lives in the companion and is called as AndroidUtil.name.
 */
abstract class AndroidUtil {
    companion object {
        /**
         * The user agent of the app's web pages, built once on first use: the system's, then
         * "mzt/<version> TecnoSpotApp/<version>".
         */
        val userAgent: String by lazy {
            // MyApp.instance must be set before this runs, or reading it throws.
            val context = MyApp.instance

            // Tries WebView's default agent and falls back to the http.agent system property; if
            // both fail or return null, agent becomes empty and no leading space is added.
            var agent: String? = runCatching {
                try {
                    WebSettings.getDefaultUserAgent(context)
                } catch (e: Exception) {
                    val http_agent = System.getProperty("http.agent")
                    http_agent
                }
            }.getOrNull()


            // A null versionName becomes "0", so the suffix always has a version.
            var versionName = getAppVersion(context).second ?: "0"

            if (agent != null) {
                agent += " "
            } else {
                agent = ""
            }

            val userAgent = agent + "mzt/" + versionName + " " + "TecnoSpotApp/" + versionName

            // Keep printable ASCII, URL-encode other non-control characters, drop the rest
            userAgent.map {
                // Printable ASCII passes as is; for example 'é' becomes "%C3%A9", while a tab
                // (0x09) or DEL (0x7F) is removed, so the header value holds only printable ASCII.
                if (it.code in 0x20..0x7e) {
                    it.toString()
                } else if (it.code > 0x1F && it.code != 0x7F) {
                    val encoded = URLEncoder.encode("$it", "UTF-8")
                    encoded
                } else {
                    ""
                }
            }.joinToString("")
        }

        /**
         * Caps concurrent reverse-geocoding lookups at two; callers over the limit wait, and that
         * wait counts against their timeout.
         */
        private val mutex = Semaphore(2)

        /**
         * 仅当链接为 https 且其主机名（或其任一上级域名）在白名单中时返回 true
         */
        fun isUrlInWhiteList(inputUrl: String, whiteList: Set<String>): Boolean {
            if (!inputUrl.startsWith("https://", ignoreCase = true)) {
                return false
            }
            // A URL that won't parse, or whose host URI can't extract, yields false instead of
            // throwing.
            val host = runCatching { URI(inputUrl).host }.getOrNull() ?: return false
            var domain = host.lowercase(Locale.ROOT)
            // Walks up one label at a time: for host "a.b.example.com" and list {"example.com"} it
            // checks "a.b.example.com", then "b.example.com", then "example.com" and returns true;
            // a host that runs out of dots without a match returns false.
            while (!whiteList.contains(domain)) {
                if (!domain.contains('.')) {
                    return false
                }
                domain = domain.substringAfter('.')
            }
            return true
        }

        /**
         * Any failure from the clipboard service is printed and swallowed, so callers get no
         * signal that the copy failed.
         */
        fun copyToClipboard(context: Context, label: String, content: String) {
            val clipboard = ClipData.newPlainText(label, content)
            runCatching {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipboard)
            }.onFailure { it.printStackTrace() }
        }

        fun getAppName(context: Context): String {
            val packageManager = context.packageManager
            val applicationInfo = try {
                packageManager.getApplicationInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // Falls back to "Unknown" when the package lookup fails.
            val appName = applicationInfo?.let { packageManager.getApplicationLabel(it) } ?: "Unknown"
            return appName as String
        }

        /**
         * Returns (versionCode, versionName) for the app's own package; the name part may be null.
         */
        fun getAppVersion(context: Context): Pair<Int, String?> {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            return Pair(packageInfo.versionCode, packageInfo.versionName)
        }

        /**
         * Locales without a region map to "us"; for example a bare "en" locale yields "us", while
         * fr_FR yields "FR".
         */
        fun getCountryOrDefault(locale: Locale) = locale.country.ifEmpty { "us" }

        /**
         * Returns null on any exception, such as a missing phone-state permission, after printing
         * it.
         */
        fun getImei(context: Context) = try {
            val imei: String?
            @Suppress("DEPRECATION") val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 it reads the IMEI and, if that is null, the MEID; older versions use
                // deviceId.
                imei = telephonyManager.imei ?: telephonyManager.meid
            } else {
                imei = telephonyManager.deviceId
            }
            imei
        } catch (e: Exception) {
            e.printStackTrace()
            println("!! get imei err: $e")
            null
        }

        fun getCurrentLocale(context: Context): Locale {
            val locales = context.resources.configuration.locales
            // Prefers the first entry of the configuration's locale list; only when that list is
            // empty does it read the older single locale field, then the JVM default.
            return if (!locales.isEmpty) {
                locales.get(0)
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale ?: Locale.getDefault()
            }
        }

        /**
         * Waits for one fix from a single provider, or returns null when timeoutMillis runs out
         * first.
         */
        suspend fun getLocationCurrInner(
            manager: LocationManager,
            provider: String,
            timeoutMillis: Long
        ): Location? {
            val completer = CompletableDeferred<Location>()
            // 定义位置监听
            val locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // Unregisters on the first fix so the listener delivers exactly one location.
                    manager.removeUpdates(this)
                    completer.complete(location)
                }

                @Deprecated("将会在 API 29 被移除.")
                override fun onStatusChanged(
                    provider: String,
                    status: Int,
                    extras: Bundle,
                ) {
                }

                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }
            }

            // requestLocationUpdates 传入的 looper 为 null, 需在主线程调用
            return withContext(Dispatchers.Main) {
                withTimeoutOrNull(timeoutMillis) {
                    // 尝试请求一次当前位置的更新
                    try {
                        // Zero minimum time and distance ask for the next available update as soon
                        // as possible.
                        manager.requestLocationUpdates(
                            provider,
                            0,
                            0f,
                            locationListener,
                            null
                        )
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        manager.removeUpdates(locationListener)
                        // Failing the deferred makes the await below rethrow the
                        // SecurityException, so it reaches the caller rather than turning into
                        // null.
                        completer.completeExceptionally(e)
                        // 在这里可以处理没有权限的情况
                    }
                    // A timeout cancels this await with a CancellationException; the catch
                    // unregisters the listener so no update arrives after the call returns.
                    try {
                        // 使用 CompletableDeferred 等待结果或取消
                        completer.await()
                    } catch (e: CancellationException) {
                        // 当取消操作时，确保移除位置更新监听器
                        manager.removeUpdates(locationListener)
                        println("==========getCurrentLocation canceled")
                        null
                    }
                }
            }
        }

        /**
         * Checks only enabled providers, in the order network, passive, gps, and returns the first
         * non-null cached fix without waiting for a new one.
         */
        fun getLastKnownLocationFromProviders(manager: LocationManager): Location? {
            val providers = manager.getProviders(true) // 获取所有可用的位置提供者
            val preferredProviders =
                listOf("network", "passive", "gps") // 定义位置提供者的优先级（从高到低）
            // 使用优先级顺序线性搜索提供者
            for (providerName in preferredProviders) {
                if (providers.contains(providerName)) {
                    val loc = manager.getLastKnownLocation(providerName)
                    if (loc != null) {
                        // 如果找到有效位置，立即返回，不再检查其他提供者
                        return loc
                    }
                }
            }
            // 如果所有提供者都没有返回有效位置，则返回 null
            return null
        }

        /**
         * 使用协程获取当前位置
         *
         * @param manager 位置管理器
         * @param timeoutMillis 超时时间（毫秒）
         * @return 位置信息或null
         */
        suspend fun getCurrentLocation(
            manager: LocationManager,
            timeoutMillis: Long,
        ): Location? {
            val providers = manager.getProviders(true)
            val preferredProviders = listOf("network", "passive", "gps")
            // Keeps the preferred order and drops disabled providers; with none enabled the loop
            // is skipped and the result is null.
            val enabledProviders = preferredProviders.filter { it in providers }

            // 依次尝试各可用位置提供者,返回第一个有效结果
            return withTimeoutOrNull(timeoutMillis) {
                // Elapsed time is measured from here so every provider shares a single timeout
                // budget.
                val startTime = TimeSource.Monotonic.markNow()
                var loc: Location? = null
                for (provider in enabledProviders) {
                    try {
                        // Each provider gets what is left of the budget: with 5000 ms total, if
                        // network returns null after 3000 ms, passive gets 2000 ms;
                        // coerceAtLeast(0) keeps the value from going negative.
                        loc = getLocationCurrInner(
                            manager,
                            provider,
                            timeoutMillis = (timeoutMillis - startTime.elapsedNow().inWholeMilliseconds)
                                .coerceAtLeast(0)
                        )
                    } finally {
                        // Logs in finally so the attempt and elapsed time are recorded even when
                        // the inner call throws or is cancelled.
                        Logger.d("!!getLocationCurr(): $provider, ${startTime.elapsedNow().inWholeMilliseconds}/$timeoutMillis, ${loc?.let { "latLng: ${it.latitude}, ${it.longitude}" }}")
                    }
                    if (loc != null) {
                        return@withTimeoutOrNull loc
                    }
                }
                return@withTimeoutOrNull null
            }

        }

        /**
         * 获取指定位置的地址信息
         */
        internal suspend fun getAddressFromLocation(
            timeMillis: Long,
            latLng: Pair<Double, Double>,
            context: Context
        ): Address? = withContext(Dispatchers.IO) {
            // The timeout also covers the wait for a semaphore permit, not only the lookup itself.
            withTimeoutOrNull(timeMillis) {
                mutex.withPermit {
                    val (lat, lng) = latLng
                    val geocoder = Geocoder(context, Locale.getDefault())
                    val completer = CompletableDeferred<Address?>()
                    // API 33 and later use the callback form; its result and error both complete
                    // the deferred, with an error giving null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        geocoder.getFromLocation(
                            lat,
                            lng,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    completer.complete(addresses.firstOrNull())
                                }

                                override fun onError(errorMessage: String?) {
                                    completer.complete(null)
                                }
                            })
                    } else {
                        // Older versions use the blocking call, which is acceptable here since
                        // this block runs on IO; any exception becomes null.
                        try {
                            // 获取地址信息
                            @Suppress("DEPRECATION")
                            val addresses = geocoder.getFromLocation(lat, lng, 1)
                            completer.complete(addresses?.firstOrNull())
                        } catch (_: Exception) {
                            completer.complete(null)
                        }
                    }
                    // Only the first address is returned because at most one result was requested.
                    completer.await()
                }
            }
        }

        /**
         * A missing package gives false; any other exception is printed and rethrown to the
         * caller.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        fun startImmediatelyFinishActivity(context: Context) {
            val intent = Intent().setClassName(
                context,
                /**
                 * 通过 ImmediatelyFinishActivity 来“跳转”前台, 可忽略界面跳转动画
                 * (by name: the start path's activities compile with it)
                 */
                "com.transsion.tecnospot.ImmediatelyFinishActivity"
            )
            // CLEAR_TOP removes activities above an existing instance of the target in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NEW_TASK brings the app's existing task, its screens kept, to the front. The 0,0
            // custom animation and NO_ANIMATION suppress the transition.
            intent.putExtra("immediatelyFinish", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    context,
                    0,
                    0
                ).toBundle()
            )
        }

        /**
         * CLEAR_TOP with SINGLE_TOP makes an existing MainActivity receive the intent instead of
         * being recreated.
         */
        fun startMainActivity(context: Context) {
            // By name: the start path's activities compile with it
            val intent = Intent().setClassName(
                context,
                "com.transsion.tecnospot.MainActivity"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // 用于清空当前 task 之上的所有 Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-Activity context requires NEW_TASK, so it is added
            // only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }


        /**
         * Looks for the app task whose base activity belongs to this package and moves it to the
         * front; failures are logged, not thrown.
         */
        fun bringAppToForeground(context: Context) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.appTasks
                .filter { it.taskInfo?.baseActivity?.packageName == context.packageName }
                .ifEmpty { am.appTasks }
                .firstOrNull()
                ?.runCatching { moveToFront() }
                ?.onFailure {
                    Logger.e("!!resumeAppToForeground(): $it", it)
                }
        }

        /** Leaves the app: each of its open activities is finished. */
        fun exitApp(context: Context) {
            common.AppManager.exitApp()
        }
    }


}
