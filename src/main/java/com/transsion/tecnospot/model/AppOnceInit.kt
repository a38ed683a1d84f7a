/*
 * Runs the app's one-time startup and reports its progress through a shared loading state. init
 * wraps initOnce, which uses a volatile flag and a lock so that initOnceUnsafe runs to completion
 * at most once. initOnceUnsafe first compares the stored version code with the current one and
 * runs the upgrade migrations for that gap. It then reconciles the site and API domain, and starts
 * analytics, the domain lookup helper and push. Finally it restores permission history, sets up
 * sign-in, installs the default request headers and refreshes the app configs, blocking until the
 * suspending steps finish.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.State
import analytics.Analytics
import analytics.AnalyticsTask
import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.firebase.messaging.FirebaseMessaging
import com.transsion.push.PushManager
import com.transsion.push.TPushListener
import com.transsion.push.bean.PushMessage
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.utils.SystemUtils
import gslb.GslbHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import logging.Logger2
import reporting.ReportConfig

internal abstract class AppOnceInit {
    companion object {
        /**
         * The single holder behind both initValue and initState, so both views always show the
         * same Loading, Ok or Err state.
         */
        private val loadableValue = LoadableValue<Unit>()

        /** The state of the one-time init, for the pages that wait for it (Loading, then Ok or Err). */
        @JvmField
        val initValue: LoadableValue<Unit> = loadableValue

        val initState: State<LoadingState<*>>
            get() = loadableValue.state

        /** Runs the one-time init; a failure ends in the Err state, and a later call tries again. */
        fun init() {
            try {
                initOnce()
            } catch (e: Throwable) {
                // Any Throwable from the init, including errors, is caught here and turned into
                // the Err state rather than rethrown.
                e.printStackTrace()
                runInMutableSnapshot {
                    loadableValue.setError(e)
                }
            }
        }

        @Volatile
        private var initialized = false
        /**
         * Double-checked locking: the volatile read skips the lock once init has finished. The
         * flag is set only after initOnceUnsafe returns, so a failed run leaves it false and the
         * next call starts over from Loading.
         */
        fun initOnce() {
            if (initialized) return
            synchronized(this) {
                if (!initialized) {
                    runInMutableSnapshot {
                        loadableValue.setLoading()
                    }
                    initOnceUnsafe()
                    runInMutableSnapshot {
                        loadableValue.setValue(Unit)
                    }
                    initialized = true
                }
            }
        }

        /**
         * Has no guard of its own. initOnce calls it under the lock, and any exception escapes to
         * that caller. It needs MyApp.instance to be set, or the first line throws.
         */
        fun initOnceUnsafe() {
            val app = MyApp.instance!!
            val appVersionCodeNow = SystemUtils.getVersionCode()

            // Zero means no previous version is known, which happens on a first install, when
            // nothing was recorded or when reading failed. Every exception here falls back to 0.
            val appVersionLast = try {
                CacheUtils.getInstance(app)
                var value = CacheUtils.getSp().getInt("last_app_version_code", 0)
                if (value == 0) {
                    // fall back to the highest version recorded in the Facebook SDK checksum keys
                    val fbPrev = app.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val maxChecksum = fbPrev?.let { prefs ->
                        prefs.all.keys.mapNotNull {
                            if (!it.startsWith("PCKGCHKSUM;")) null
                            else {
                                it.split(";")
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[1].split(".")
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray().also {
                                        if (it.size != 4) return@mapNotNull null
                                        else {
                                            //18.0.0.8
                                            if (it[3].length == 1) it[3] = "0" + it[3]
                                        }
                                    }.joinToString(separator = "").toInt()
                            }
                        }.maxOrNull()
                    } ?: 0
                    value = maxChecksum
                }
                value
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // With an equal version nothing is migrated. With no known version only the current
            // one is recorded. Otherwise every migration for the gap runs before the new version
            // is stored.
            if (appVersionLast != appVersionCodeNow) {
                if (appVersionLast == 0) {
                    CacheUtils.getInstance(app)
                    with(CacheUtils.getSp().edit()) {
                        putInt("last_app_version_code", appVersionCodeNow)
                        apply()
                    }
                } else {
                    // Clears the remembered upgrade-dialog info after each upgrade. A failure here
                    // is swallowed silently.
                    runCatching {
                        SpecialModel.instance.let {
                            it.lastUpgradeDialogInfo = 0L to 0
                            it.saveSettings()
                        }
                    }
                    runCatching {
                        // Major versions come from integer division by 1000. Going from 46200 to
                        // 47100 gives 46 to 47, a difference of 1, so KEY_IS_FIRST_GUIDE is set to
                        // false.
                        val appVersionLastMajor = appVersionLast / 1000
                        val appVersionCodeNowMajor = appVersionCodeNow / 1000
                        if (appVersionCodeNowMajor - appVersionLastMajor >= 1)
                            CacheUtils.getInstance(app).putBoolean("KEY_IS_FIRST_GUIDE", false)
                    }.onFailure {
                        it.printStackTrace()
                    }
                    // An empty or missing site defaults to "us". For Spanish the full default
                    // locale string is used, such as "es_US". With site "us" and language "en" the
                    // path ends in "APP_CONFIGUREusen/readMsg.txt".
                    if (appVersionLast <= 42101) {
                        //清理APP配置
                        CacheUtils.getInstance(app)
                        val site = CacheUtils.getSp().getString("current_site_new", "")
                            .let { if (TextUtils.isEmpty(it)) "us" else it }
                        val language = app.resources.configuration.locale.language.let {
                            if (TextUtils.equals(it, "es")) Locale.getDefault().toString()
                            else it
                        }
                        val fileDir =
                            "/sdcard/Android/data/com.transsion.tecnospot/APP_CONFIGURE" +
                                    "$site$language/" + "readMsg.txt"
                        // A file that exists but can't be deleted throws out of initOnceUnsafe.
                        // The version write below is then skipped, so this migration runs again on
                        // the next launch.
                        File(fileDir).takeIf { it.exists() }?.delete()
                            ?.takeIf { it == false }?.let {
                                throw Exception("Failed to remove App config")
                            }
                    }
                    // Copies six entries from the old plain preferences into encrypted ones. The
                    // old file is cleared only after the copy succeeds, and any failure is
                    // swallowed with the old data kept. A null value passed to putString removes
                    // that key.
                    if (appVersionLast <= 46200) {
                        val prevKey = "${app.packageName}_v4.6"
                        val nowKey = "${app.packageName}_v4.7"
                        val prev = app.getSharedPreferences(
                            prevKey,
                            Context.MODE_PRIVATE
                        )
                        val kvList = listOf(
                            "loggedInInfo" to prev.getString(
                                "loggedInInfo", null
                            ),
                            "_ccPalmToken" to prev.getString(
                                "_ccPalmToken", null
                            ),
                            "_ccPalmRefreshToken" to prev.getString(
                                "_ccPalmRefreshToken", null
                            ),
                            "gid" to prev.getString(
                                "gid", null
                            ),
                            "pushServiceClientId" to prev.getString(
                                "pushServiceClientId", null
                            ),
                            "siteItem" to prev.getString(
                                "siteItem", null
                            )
                        )
                        runCatching {
                            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                            EncryptedSharedPreferences.create(
                                nowKey,
                                masterKeyAlias,
                                app,
                                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                            ).let {
                                with(it.edit()) {
                                    kvList.forEach {
                                        putString(it.first, it.second)
                                    }
                                    apply()
                                }
                            }
                            prev.edit().clear().apply()
                        }
                    }

                    // The new version is stored only after the migrations above, so the next
                    // launch sees equal versions and skips them.
                    CacheUtils.getInstance(app)
                    with(CacheUtils.getSp().edit()) {
                        putInt("last_app_version_code", appVersionCodeNow)
                        apply()
                    }
                }
            }

            //old and new ones compatible
            val siteItemOld = SpecialModel.instance.siteItem
            // A negative site id, with a site code saved in current_site_new, rebuilds the site
            // item under id -1000 from that code and the old item's other fields. It also updates
            // the isIndia flag from the new item.
            if (siteItemOld.id < 0) {
                CacheUtils.getInstance(app)
                CacheUtils.getSp().getString("current_site_new", "").let { siteCode ->
                    if (siteCode != "") {
                        SiteItem(
                            -1000,
                            siteItemOld.country,
                            siteCode!!,
                            siteItemOld.countryCodeIso,
                            siteItemOld.language,
                            siteItemOld.languages,
                            siteItemOld.flag,
                            siteItemOld.memberBenefitAvailable,
                            siteItemOld.mallReservationAvailable,
                            siteItemOld.independentSiteMallApiUrl,
                            siteItemOld.description,
                            siteItemOld.banner,
                            siteItemOld.shop
                        ).also { newSiteItem ->
                            SpecialModel.instance.also { model ->
                                model.siteItem = newSiteItem
                                model.saveSettings()
                            }
                            SpecialModel.instance.isIndia = newSiteItem.isIndia
                        }
                    }
                }
            }
            //设置初始apiDomain
            OnceSharedPreference.getPreferences(app)
            val isIndia = SpecialModel.instance
                .isIndia
            // The API base URL follows the stored isIndia flag. When that flag disagrees with the
            // current site item, the site choice is reset and the site is switched to India or
            // global. The caller's thread is blocked until the switch finishes.
            SpecialUtil.switchApiBaseUrl2(isIndia)
            //when switch site but api domain has not been set
            if (isIndia != SpecialModel.instance.siteItem.isIndia) {
                CacheUtils.getInstance(app).putBoolean("is_choose_site", false)
                runBlocking {
                    SpecialUtil.switchSiteWithLock(
                        if (isIndia) SiteItem.INDIA_SITE else SiteItem.GLOBAL_SITE
                    )
                }
            }
            SpecialModel.instance.run {
                val isIndiaRemote = isIndia
            }
            //允许向bigquery导出数据
            // Firebase is set up only where the build carries its config; without it there is
            // nothing to export.
            runCatching { FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true) }
            val applicationContext = app.applicationContext
            applicationContext?.let {
                // Analytics is started with the application context only when it is non-null.
                Analytics.init(
                    it,
                    "tecno spot",
                    9492,
                    true
                )
            }
            CacheUtils.getInstance(applicationContext)
            // Analytics stays disabled until isShowPrivacyAgreementDialog is true, which is false
            // by default.
            Analytics.setEnable(
                CacheUtils.getSp().getBoolean("isShowPrivacyAgreementDialog", false)
            )
            ReportConfig.environment = "online"
            // In the main process an AnalyticsTask(0) is handed to the client's engine; a null
            // client is only logged.
            if (Analytics.processType == 0) {
                val client = Analytics.instance
                if (client == null) {
                    Logger2.error("Init method not called.")
                } else {
                    client.getHandler()?.post(AnalyticsTask(0))
                }
            }

            with(app.applicationContext) {
                GslbHelper.init(this)
            }

            // Of the push callbacks, only onSdkInitSuccess acts. It stores the push client id and
            // resets googleIdCache, then reads that cache's value.
            val pushManager = PushManager.getInstance()
            pushManager.init(app.applicationContext)
            PushManager.getInstance().registerPushListener(object : TPushListener {
                override fun onNotificationShow(id: Long, s: String) {
                }

                override fun onMessageReceive(id: Long, s: String, type: Int) {
                }

                override fun onClickException(id: Long, s: String) {
                }

                override fun onPushReceive(
                    id: Long, pushMessage: PushMessage,
                    type: Int
                ) {
                }

                override fun onSdkInitSuccess(
                    clientId: String,
                    firebaseToken: String
                ) {
                    with(SpecialModel.instance) {
                        with(prefs.edit()) {
                            putString("pushServiceClientId", clientId)
                            apply()
                        }
                        googleIdCache.reset()
                        googleIdCache.value
                    }
                }
            })

            //for PermissionManagerModel
            with(app) {
                PermissionManagerModel.sp = getSharedPreferences(
                    "permission_request_history",
                    Context.MODE_PRIVATE
                )
                // Restores the saved request history when a "data" JSON string exists. Without
                // one, requestHistory keeps whatever value it already has.
                PermissionManagerModel.sp.getString("data", null)
                    ?.let {
                        PermissionManagerModel.requestHistory = SpecialUtil.json.decodeFromString(
                            MapSerializer(String.serializer(), PermissionRequestHistory.serializer()),
                            it
                        ) as HashMap<String, PermissionRequestHistory>
                    }

                // Inside launch, this is the coroutine's scope, not app, since the innermost
                // receiver wins. The call runs later on the main thread and doesn't delay the rest
                // of init.
                GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                    PermissionManagerModel.init(this)
                }
            }
            // Set up as its init() does (the account kit's client, PalmID), so a kit screen opened
            // before any sign-in names its client.
            runBlocking { TecnoIdLoginModel.getInstance().init() }
            // IMEI, OS version and app version are read once here. The user agent is left to
            // newLazyAsync, and the headers lambda rebuilds the map from these values each time it
            // is invoked.
            val imei = AndroidUtil.getImei(app).orEmpty()
            // Both properties are concatenated with no separator. If both are unset or unreadable,
            // the result is empty.
            val osVersion = "${"ro.tranos.type".sysProp()}${"ro.os.version.release".sysProp()}"
            val userAgent = newLazyAsync {
                setDefaultHeadersUserAgent(app)
            }
            val appVersion = AndroidUtil.getAppVersion(app)
            RemoteApi.getInstance().defaultHeaders = {
                buildDefaultHeaders(imei, osVersion, userAgent, app, appVersion)
            }
            println("!!setDefaultHeaders")
            SpecialModel.instance.run {
                domainList
            }
            // Blocks until the app configs have been refreshed. This is the last step before
            // initOnce marks the init as Ok.
            runBlocking {
                SpecialUtil.updateAppConfigs(true)
            }

        }
    }
}

/** The system property of this name; empty when it is unset or can't be read. */
private fun String.sysProp(): String = try {
    // Looks up the system-properties getter by reflection and calls it as a static method with
    // this name as the key. Any failure, including a missing class or method, gives "".
    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
        .invoke(null, this) as String
} catch (e: Exception) {
    ""
}

/** The web view's user agent, which the API's requests carry. */
private fun setDefaultHeadersUserAgent(context: Context): String = WebSettings.getDefaultUserAgent(context)

/** The headers that every API request carries (RequestHeadersInjector). */
private fun buildDefaultHeaders(
    imei: String,
    osVersion: String,
    userAgent: _LazyAsyncImpl<String>,
    app: MyApp,
    appVersion: Pair<Int, String?>,
): Map<String, String> =
    mutableListOf<Pair<String, String>>()
        .also { RequestHeadersInjector(imei, osVersion, userAgent, app, appVersion).invoke(it) }
        .toMap()
