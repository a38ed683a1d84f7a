/*
 * Fetches the home configuration list through a Retrofit service and wraps the reply in a
 * Resource: Success only for a BaseResponse whose data is an ArrayList, ErrorResult(1000)
 * otherwise.
 */
package com.transsion.tecnospot.mvvm.ui.phone

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service

class PhoneRemoteImpl :BaseRemoteData() {
    /**
     * Created on first use, so getRetrofit runs only when the first request is made.
     */
    private val service: Service by lazy {
        getRetrofit().create(Service::class.java)
    }

    suspend fun getAppConfig(map: HashMap<String, String>): Resource<ArrayList<HomeConfigureBean>> {
        return request {
            service.getAppConfig(map)
        }.let { response ->
            if (response is BaseResponse<*>){
                val data = response.data
                // A null data also passes this test, so a reply without data yields
                // ErrorResult(1000) rather than an empty list.
                if (data !is ArrayList<*>) {
                    Resource.ErrorResult(1000)
                } else {
                    Resource.Success(data as ArrayList<HomeConfigureBean>)
                }
            }else{
                Resource.ErrorResult(1000)
            }
        }
    }
}
