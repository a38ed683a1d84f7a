package com.transsion.tecnospot.utils

import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.MyApp

/** Keeps a config as the server sent it (JSON), under its key, across starts. */
object ConfigCacheUtils {
    @JvmStatic
    fun save(json: String?, key: String) {
        CacheUtils.getInstance(MyApp.getInstance().appContext).putString(key, json ?: "")
    }
}
