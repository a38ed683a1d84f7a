/*
 * Sends a location query as a JSON body through the lazily created Retrofit Service. A
 * BaseResponse carrying Location data becomes Success. Any other result becomes ErrorResult(1000),
 * including a response with null data or data of another type.
 */
package com.transsion.tecnospot.mvvm.ui.location

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.Location
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import resource.Resource
import fi.JsonBodyFactory

class ChooseLocationRemoteImpl : BaseRemoteData()  {
    private val service by lazy { getRetrofit().create(Service::class.java) }
    suspend fun queryLocation(params: HashMap<String, String>): Resource<Location> {
        return when(val result = request { service.queryLocation(JsonBodyFactory.create(params)) }) {
            is BaseResponse<*> ->
                (result.data as? Location)?.let { Resource.Success(it) } ?: Resource.ErrorResult(1000)
            else -> Resource.ErrorResult(1000)
        }
    }
}
