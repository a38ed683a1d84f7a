/*
 * Loads the home configuration entries for the music screen and publishes only those for module
 * location 9 through LiveData. queryApplyInfo reads the cached JSON for the current site and
 * language. When that cache is empty it falls back to the bundled config.json. It then parses the
 * list, filters it and posts the result.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.util.FileUtils
import java.util.Locale
import json.JsonUtils

class MusicViewModel : BaseViewModel() {
    private var configLists = ArrayList<HomeConfigureBean>()
    private var needConfigLists = ArrayList<HomeConfigureBean>()
    private val _homeConfigureBean = MutableLiveData<ArrayList<HomeConfigureBean>>()
    /**
     * An empty or missing cached site gives "us"; otherwise the cached value is read a second time
     * and returned.
     */
    private fun lastSite(): String =
        if (TextUtils.isEmpty(
                CacheUtils.getInstance(MyApp.getInstance().getContext()).getString("current_site_new")
            )
        ) "us" else CacheUtils.getInstance(MyApp.getInstance().getContext())
            .getString("current_site_new")


    val homeConfigureBean: LiveData<ArrayList<HomeConfigureBean>>
        get() = _homeConfigureBean

    /**
     * Uses the language code of the app configuration's locale. For "es" it uses the full default
     * locale string, such as "es_MX", so Spanish regions get separate cache keys.
     */
    fun language(): String {
        val configuration = MyApp.getInstance().getContext().resources.configuration
        val locale = configuration.locale
        var language = locale.language
        if (TextUtils.equals(language, "es")) {
            language = Locale.getDefault().toString()
        }
        return language
    }

    fun queryApplyInfo() {
        // Cleared first so that repeated calls do not pile up entries; the same list object is
        // posted again each time.
        needConfigLists.clear()
        val json =
            CacheUtils.getInstance(MyApp.getInstance().appContext)
                .getString("KEY_APP_CONFIG_MUSIC_LIST" + lastSite() + language())
        // The key joins prefix, site and language, so site "us" with language "en" reads
        // "KEY_APP_CONFIG_MUSIC_LIST" + "usen".
        configLists = if (json.length > 0) {
            val homeConfigureBeans = JsonUtils.parseList(
                json, HomeConfigureBean::class.java
            ) as ArrayList<HomeConfigureBean>
            homeConfigureBeans
        } else {
            val fileString = FileUtils.readFile(
                MyApp.getInstance().appContext,
                CONFIG_FILE
            )
            val homeConfigureBeans = JsonUtils.parseList(
                fileString, HomeConfigureBean::class.java
            ) as ArrayList<HomeConfigureBean>
            homeConfigureBeans
        }
        for (homeConfigureBean in configLists) {
            if (homeConfigureBean.moduleLocation == MODULE_LOCATION) needConfigLists.add(homeConfigureBean)
        }
        // LiveData.setValue must run on the main thread, so callers must invoke queryApplyInfo
        // from it.
        _homeConfigureBean.value = needConfigLists
    }

    companion object {
        const val PAGE = "page"
        const val TID = "tid"
        const val UID = "uid"
        const val PID = "pid"
        const val REPORT_TYPE = "reportType"
        const val ONLINE_STORE = "Oline store"
        /**
         * queryApplyInfo keeps only the entries whose moduleLocation equals this value.
         */
        const val MODULE_LOCATION = 9
        const val CONFIG_FILE = "config.json"
    }
}
