/*
 * Backs a splash/advertising screen. initUserInfo clears cached user info that is not JSON, then
 * launches three repository flows in viewModelScope and sends request and exposure tracking
 * events. The flows' collectors store splash entries and version data in the cache and log config.
 * querySplash later reads the cached splash JSON and either posts one unexpired entry to
 * splashInfo or posts true to showDefaultSplash. The splash list fetched by initUserInfo is
 * visible to querySplash only after SplashInfoCollector has stored it.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.entity.SplashInfoEntity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.mvvm.ui.advertising.AdvertisingRepositoryImpl
import com.transsion.tecnospot.utils.TrackUtils
import com.transsion.tecnospot.utils.UserUtils as LoginGuard
import json.JsonUtils
import kotlinx.coroutines.launch
import java.util.Locale

class AdvertisingViewModel : BaseViewModel() {


    companion object {

        const val USER_INFO_KEY = "user_info"
    }

    /**
     * The repository is built on the first query call, not when the view model is constructed.
     */
    private val advertisingRepositoryDelegate = lazy { AdvertisingRepositoryImpl() }
    private fun getAdvertisingRepositoryImpl() = advertisingRepositoryDelegate.value

    /**
     * Both LiveData values are set with .value, so querySplash must run on the main thread.
     */
    private val splashInfoData = MutableLiveData<SplashInfoEntity>()
    private val showDefaultSplashData = MutableLiveData<Boolean>()
    val showDefaultSplash: LiveData<Boolean> get() = showDefaultSplashData
    val splashInfo: LiveData<SplashInfoEntity> get() = splashInfoData

    /**
     * Set only when the chosen entry's urlType is not "0"; otherwise it keeps its earlier value,
     * which starts as null.
     */
    var useSplashInfo: SplashInfoEntity? = null

    val site: String =
        CacheUtils.getInstance(MyApp.getInstance().getContext()).getString("current_site_new")
    /**
     * Read once at construction; an empty "current_site_new" value gives "us".
     */
    private val lastSite: String =
        if (TextUtils.isEmpty(site)) "us" else site


    fun initUserInfo() {
        val userInfo = CacheUtils.getInstance(MyApp.getInstance().context)
            .getString(USER_INFO_KEY)
        if (!TextUtils.isEmpty(userInfo)) {
            // cached user info that is not JSON gets cleared
            if (!(userInfo?.startsWith("{"))!!) {

                LoginGuard.clearUser(MyApp.getInstance().context)
            }
        }
        // None of these calls waits for another: the three queries run as coroutines and their
        // results go to the collectors, not to this view model's LiveData.
        querySplashInfo()
        queryVersion()
        requestConfig()
        trackingEvent()
    }

    /**
     * Returns the configuration locale's language code, e.g. "fr". For "es" it returns the full
     * default locale string instead, e.g. "es_MX".
     */
    fun language(): String {
        val locale = MyApp.getInstance().getContext().resources.configuration.locale
        return locale.language.let {
            if (TextUtils.equals(it, "es")) Locale.getDefault().toString() else it
        }
    }

    fun querySplash() {
        // An empty cached string shows the default splash without parsing.
        if (LoginGuard.getSplashInfo(MyApp.getInstance().context).isEmpty() && LoginGuard.getSplashInfo(MyApp.getInstance().context) != null) {
            showDefaultSplashData.value = true
            return
        }
        val splashInfos = JsonUtils.fromJsonList(
            LoginGuard.getSplashInfo(MyApp.getInstance().context),
            SplashInfoEntity::class.java
        )

        if (splashInfos.isEmpty()) {
            showDefaultSplashData.value = true
        } else if (splashInfos.size == 1) {
            // endTime is compared in seconds. A single entry is kept unless its endTime is
            // strictly before now, e.g. endTime 100 at now 150 is expired.
            if (splashInfos[0].endTime < System.currentTimeMillis() / 1000) {
                showDefaultSplashData.value = true
            } else {
                // splashInfo is posted whatever the urlType; only useSplashInfo depends on it.
                splashInfoData.value = splashInfos[0]
                if (splashInfos[0].urlType != "0") {
                    useSplashInfo = splashInfos[0]

                }
            }
        } else {
            // In the multi-entry case an entry must end strictly after now to be kept.
            val information = mutableListOf<SplashInfoEntity>()
            for (p in splashInfos) {
                if (p.endTime > System.currentTimeMillis() / 1000) {
                    information.add(p)
                }
            }
            // one entry taken from the shuffled list of entries that have not expired
            val splashInfo = information.takeIf { it.isNotEmpty() }?.shuffled()?.take(1)
            // When no entry is still unexpired, takeIf yields null and the default splash is
            // shown.
            if (splashInfo != null) {
                // take(1) leaves one element, so this loop runs once.
                for (p in splashInfo) {
                    splashInfoData.value = p
                    if (p.urlType != "0") {
                        useSplashInfo = p

                    }
                }
            } else {
                showDefaultSplashData.value = true
            }
        }
    }

    private fun querySplashInfo() {
        var countryCode = ""
        // countryCode stays empty when there is no user or the user has no country code, and the
        // empty string is still sent.
        if (LoginGuard.getUserInfo(MyApp.getInstance().context) != null) {
            if (!LoginGuard.getUserInfo(MyApp.getInstance().context)!!.countryCode.isNullOrEmpty()) {
                countryCode = LoginGuard.getUserInfo(MyApp.getInstance().context)!!.countryCode
            }
        }
        viewModelScope.launch {
            // SplashInfoCollector writes the result to the cache and posts nothing here.
            getAdvertisingRepositoryImpl().querySplashInfo(countryCode).collect(SplashInfoCollector)
        }
    }

    private fun queryVersion() {
        viewModelScope.launch {
            getAdvertisingRepositoryImpl().queryVersion().collect(VersionCollector)
        }
    }

    private fun requestConfig() {
        viewModelScope.launch {
            getAdvertisingRepositoryImpl().queryConfig().collect(ConfigCollector)
        }
    }


    /**
     * The exposure event carries the splash JSON cached when it is called, which can be from an
     * earlier run because the splash query is still in flight.
     */
    private fun trackingEvent() {
        TrackUtils.track(
            "tspot_common_request", mapOf(
                "action" to "splash_ad_request",
                "page" to "splash",
                "event_ts" to "${System.currentTimeMillis()}",
                "uid" to LoginGuard.getUid(MyApp.getInstance().context),
                "dur" to "",
                "status" to "1",
            )
        )

        TrackUtils.track(
            "tspot_common_exposure",
            mapOf(
                "action" to "splash_ad_exposure",
                "page" to "splash",
                "event_ts" to "${System.currentTimeMillis()}",
                "uid" to LoginGuard.getUid(MyApp.getInstance().context),
                "dur" to "",
                "status" to "1",
                "ad_info" to adInfo(),
            )
        )
    }


    fun splashClick() {

        TrackUtils.track(
            "tspot_common_click",
            mapOf(
                "action" to "splash_ad_click",
                "page" to "splash",
                "event_ts" to "${System.currentTimeMillis()}",
                "uid" to LoginGuard.getUid(MyApp.getInstance().context),
                "dur" to "",
                "status" to "1",
                "ad_info" to adInfo(),

                )
        )
    }

    /**
     * Unlike splashClick, this event has no dur or status keys.
     */
    fun skipEvent() {

        TrackUtils.track(
            "tspot_common_click",
            mapOf(
                "action" to "splash_to_page_click",
                "page" to "splash",
                "event_ts" to "${System.currentTimeMillis()}",
                "uid" to LoginGuard.getUid(MyApp.getInstance().context),
                "ad_info" to adInfo(),

                )
        )
    }

    private fun adInfo(): String {

        // Returns the whole cached splash JSON list, or "" when none is cached.
        return if (LoginGuard.getSplashInfo(MyApp.getInstance().context).isNullOrEmpty())
            ""
        else
            LoginGuard.getSplashInfo(MyApp.getInstance().context)


    }


}
