/*
 * Stores each splash result from the repository flow as JSON through LoginGuard.setSplashInfo.
 * AdvertisingViewModel.querySplash later reads that JSON.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import com.transsion.lib_domain.entity.SplashInfoEntity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.utils.UserUtils as LoginGuard
import json.JsonUtils as JsonFormatter
import resource.Resource as ApiResult
import kotlinx.coroutines.flow.FlowCollector

object SplashInfoCollector : FlowCollector<ApiResult<ArrayList<SplashInfoEntity>>> {
    override suspend fun emit(value: ApiResult<ArrayList<SplashInfoEntity>>) {

        saveSplashInfo(value)

    }

    private fun saveSplashInfo(result: ApiResult<ArrayList<SplashInfoEntity>>) {
        val splashInfos = result.data ?: return
        // Null data or an empty list leaves the earlier cached list in place.
        if (splashInfos.size <= 0) return
        LoginGuard.setSplashInfo(MyApp.getInstance().context, JsonFormatter.toJson(splashInfos))

    }
}
