/*
 * Logs the data list from each config result of the view model's config flow. A result with null
 * data returns without logging, and nothing is stored.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import com.transsion.lib_domain.entity.HomeConfigureBean
import resource.Resource as ApiResult
import logging.LogUtils
import kotlinx.coroutines.flow.FlowCollector

object ConfigCollector:FlowCollector<ApiResult<ArrayList<HomeConfigureBean>>> {
    override suspend fun emit(value: ApiResult<ArrayList<HomeConfigureBean>>) {
        handleConfigs(value)
    }

    private fun handleConfigs(value: ApiResult<ArrayList<HomeConfigureBean>>) {
        val configs=value.data?:return
            LogUtils.d("requestConfig:$configs")

        if(configs.size<=0) return

    }
}
