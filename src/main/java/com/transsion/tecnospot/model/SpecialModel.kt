package com.transsion.tecnospot.model

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The app-wide settings of the community: the site (country) the user chose, the sites on offer,
 * the domains that the in-app web pages may open, the forum API's base URL and the current network
 * type. The choices are kept in preferences; [refresh] loads the sites and domains from the server.
 */
class SpecialModel(val context: Context) {

    enum class NetworkType { None, Wifi, Mobile }

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val networkTypeState = mutableStateOf(NetworkType.None)

    var networkType: NetworkType by networkTypeState

    private val siteItemState = mutableStateOf(loadSiteItem())

    /** The chosen site; the global site until the user picks one. */
    var siteItem: SiteItem
        get() = siteItemState.value
        set(value) {
            val wasIndia = siteItemState.value.isIndia
            prefs.edit()
                .putString(KEY_SITE, json.encodeToString(SiteItem.serializer(), value))
                .putBoolean(KEY_INDIA, value.isIndia)
                .apply()
            siteItemState.value = value
            if (value.isIndia != wasIndia) indiaSiteChannel.trySend(value.isIndia)
        }

    /** The chosen site, as the View screens read it. */
    fun getSiteInfo(): SiteItem = siteItem

    private var siteModel: IndependentSiteModel? = null

    /** The model of the chosen site's own mall (its account, cart and pages); null when it has none. */
    val independentSiteModel: IndependentSiteModel?
        get() = siteItem.takeIf { it.isIndependentSiteMallAvailable }?.let { site ->
            siteModel?.takeIf { it.siteItem == site } ?: IndependentSiteModel(context, site).also { siteModel = it }
        }

    /** Sends the India flag each time the chosen site moves to or from the India site. */
    private val indiaSiteChannel = Channel<Boolean>(Channel.CONFLATED)

    fun getIndiaSiteChannel(): ReceiveChannel<Boolean> = indiaSiteChannel

    /** The bottom-bar modules of the View home (AppConfig), as the server last sent them. */
    private var viewHomeConfigs: List<com.transsion.lib_domain.entity.HomeConfigureBean> = emptyList()

    fun getHomeConfigs(): List<com.transsion.lib_domain.entity.HomeConfigureBean> = viewHomeConfigs

    fun setHomeConfigs(configs: List<com.transsion.lib_domain.entity.HomeConfigureBean>) {
        viewHomeConfigs = configs
    }

    /** The View home's modules at [location] (a HomeConfigureBean.ModuleLocation value), in the server's order. */
    fun getModuleConfigs(location: Int): List<com.transsion.lib_domain.entity.HomeConfigureBean> =
        viewHomeConfigs.filter { it.moduleLocation == location }

    /** How many community messages are unread, as the home's message button last learned. */
    var messageCount: Long = 0L

    /** Whether the India site is in use; it has its own content and API. */
    var isIndia: Boolean
        get() = prefs.getBoolean(KEY_INDIA, false)
        set(value) {
            prefs.edit().putBoolean(KEY_INDIA, value).apply()
        }

    /** The forum API that RemoteApi talks to. */
    var apiBaseUrl: String
        get() = prefs.getString(KEY_API_BASE, null) ?: DEFAULT_API_BASE
        set(value) {
            prefs.edit().putString(KEY_API_BASE, value).apply()
        }

    /** The device's Google advertising id as stored at start; null when there is none. */
    fun resolveGoogleId(): String? = prefs.getString(KEY_GID, null)

    /** The device id that the forum's recommendation requests send as "mac"; null until known. */
    fun getMac(): String? = resolveGoogleId()

    /** The push service's client id, read once from the preferences; reset() reads it again. */
    val googleIdCache = _LazyResetImpl { prefs.getString(KEY_PUSH_CLIENT_ID, null) }

    /** The client id that requests carry when the push service has given none: the Google id. */
    val fallbackClientIdProvider = _LazyResetImpl { resolveGoogleId() }

    /** When the upgrade dialog last showed (millis) and for which version code; see [saveSettings]. */
    var lastUpgradeDialogInfo: Pair<Long, Int> =
        prefs.getLong(KEY_UPGRADE_TIME, 0L) to prefs.getInt(KEY_UPGRADE_VERSION, 0)

    /** Stores the settings that are kept in fields ([lastUpgradeDialogInfo]); the others store as they are set. */
    fun saveSettings() {
        prefs.edit()
            .putLong(KEY_UPGRADE_TIME, lastUpgradeDialogInfo.first)
            .putInt(KEY_UPGRADE_VERSION, lastUpgradeDialogInfo.second)
            .apply()
    }

    /** The site's home configs (modules of the home and mine pages); SpecialUtil.updateAppConfigs loads them. */
    var homeConfigures: List<HomeConfigureBean> by mutableStateOf(emptyList())

    /** The sites the server offers; null until [refresh] has loaded them. */
    val sitesFlow = MutableStateFlow<SitesData?>(null)

    /** The hosts that in-app web pages may open; the built-in list until the server sends one. */
    var domainList: Set<String> = loadDomainList()
        set(value) {
            prefs.edit()
                .putString(KEY_WHITE_LIST, json.encodeToString(ListSerializer(String.serializer()), value.toList()))
                .apply()
            field = value
        }

    private fun loadSiteItem(): SiteItem {
        val stored = prefs.getString(KEY_SITE, null) ?: return SiteItem.GLOBAL_SITE
        return try {
            json.decodeFromString(SiteItem.serializer(), stored)
        } catch (e: Exception) {
            e.printStackTrace()
            SiteItem.GLOBAL_SITE
        }
    }

    private fun loadDomainList(): Set<String> {
        val stored = prefs.getString(KEY_WHITE_LIST, null) ?: return buildDomainWhiteList()
        return try {
            json.decodeFromString(ListSerializer(String.serializer()), stored).toSet()
        } catch (e: Exception) {
            e.printStackTrace()
            buildDomainWhiteList()
        }
    }

    /**
     * Takes the sites loaded from the server. The chosen site is replaced by its fresh copy (same
     * id), so that changed flags and store links take effect; a site that is gone stays chosen.
     */
    fun onSitesLoaded(sites: List<SiteItem>) {
        sitesFlow.value = SitesData(sites)
        val current = siteItem
        sites.firstOrNull { it.id == current.id }?.let { if (it != current) siteItem = it }
    }

    /** Takes the domain white list loaded from the server; the built-in hosts always stay in. */
    fun onDomainsLoaded(domains: List<String>) {
        domainList = buildDomainWhiteList() + domains
    }

    companion object {
        private const val PREFS_NAME = "special"
        private const val KEY_SITE = "siteItem"
        private const val KEY_INDIA = "isIndiaSite"
        private const val KEY_API_BASE = "apiBaseUrl"
        private const val KEY_WHITE_LIST = "whiteList"
        private const val KEY_GID = "gid"
        private const val KEY_PUSH_CLIENT_ID = "pushServiceClientId"
        private const val KEY_UPGRADE_TIME = "lastUpgradeDialogTime"
        private const val KEY_UPGRADE_VERSION = "lastUpgradeDialogVersion"
        const val DEFAULT_API_BASE = "https://api.forum.example"

        private val json = Json { ignoreUnknownKeys = true }

        @Volatile
        private var model: SpecialModel? = null

        @JvmStatic
        fun getInstance(): SpecialModel =
            model ?: synchronized(this) {
                model ?: SpecialModel(MyApp.getGlobalContext()).also { model = it }
            }

        val instance: SpecialModel
            @JvmName("instance") get() = getInstance()

        /** The hosts of the forum API and of the sites' own stores. */
        @JvmStatic
        fun buildDomainWhiteList(): Set<String> =
            (listOf(DEFAULT_API_BASE) + SitesData.defaults().urlByCountryCode.keys)
                .mapNotNull { Uri.parse(it).host }
                .toSet()
    }
}
