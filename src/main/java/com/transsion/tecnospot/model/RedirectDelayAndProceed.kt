package com.transsion.tecnospot.model

import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.utils.CacheUtils
import kotlinx.coroutines.delay

internal suspend fun redirectDelayAndProceed(
    proceed: suspend () -> Unit,
) {
    val dataCache = CacheUtils.getDataCache(MyApp.instance!!)
    // The flag is set before the delay, even if proceed later fails.
    dataCache.put(key = "is_choose_site", true)

    delay(500)
    runCatching { proceed() }
}
