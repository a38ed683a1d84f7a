/*
 * Fetches the medal list through a lazily created Retrofit service and wraps the reply in a
 * Resource. A BaseResponse whose data is a list becomes Success. A null or non-list payload, or
 * any result of request that is not a BaseResponse, becomes Error with code 1000.
 */
package com.transsion.tecnospot.mvvm.ui.medal

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.MedalInfo
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import kotlin.LazyThreadSafetyMode

class MedalRemoteImpl : BaseRemoteData() {
    /**
     * Created on first access; the synchronized lazy mode gives concurrent first callers the same
     * single instance.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryMedal(): Resource<ArrayList<MedalInfo>> {
        return when (val data = request { service.queryMedal() }) {
            is BaseResponse<*> -> {
                when (data.data) {
                    is ArrayList<*> -> {
                        Resource.Success(data.data as ArrayList<MedalInfo>)
                    }
                    else -> {
                        Resource.Error(1000)
                    }
                }
            }
            else -> {
                Resource.Error(1000)
            }
        }
    }

}
