/*
 * Marks in cache that a site was chosen, waits 500 ms, then runs proceed.
 */
package com.transsion.tecnospot.model

import com.transsion.tecnospot.MyApp
import com.transsion.lib_domain.CacheUtils
import kotlinx.coroutines.delay

internal suspend fun redirectDelayAndProceed(
    proceed: suspend () -> Unit,
) {
    val dataCache = CacheUtils.getInstance(MyApp.instance!!)
    dataCache.putBoolean("is_choose_site", true)

    delay(500)
    proceed()
}
