/*
 * Passes the received home configuration list unchanged to the activity's applyHomeConfigure.
 */
package com.transsion.tecnospot.activity

import com.transsion.lib_domain.entity.HomeConfigureBean

internal suspend fun MainActivity.readCloudControlDataTask(it: List<HomeConfigureBean>) {
    applyHomeConfigure(it)
}
