/*
 * Fetches emoji lists and home banners through a Retrofit service and wraps each reply in a
 * Resource. Both queries run their call through the inherited request helper, then return Success
 * when the reply is a BaseResponse whose data is an ArrayList, and ErrorResult(1000) otherwise.
 */
package com.transsion.tecnospot.mvvm.ui.emoji

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.EmoList
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class EmoRemoteImpl : BaseRemoteData() {

    /**
     * The service is created only once, under a lock, the first time either query reads it.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    private val service: Service get() = serviceLazy.value


    suspend fun queryEmoList(): Resource<ArrayList<EmoList>> {
        val response = request {
            this.service.queryEmoList()
        }
        if (response is BaseResponse<*>) {
            if (response.data is ArrayList<*>) {
                return Resource.Success(response.data as ArrayList<EmoList>)
            }
            // A non-list payload and a non-BaseResponse reply give the same error code, so callers
            // cannot tell them apart.
            return Resource.ErrorResult(1000)
        }
        return Resource.ErrorResult(1000)
    }

    suspend fun queryHomeBanner(): Resource<ArrayList<HomeBannerBean>> {
        val response = request {
            // The JSON body sets bannerGroup to the string "2".
            this.service.queryHomeBanner(JsonBodyFactory.create(mapOf("bannerGroup" to "2")))
        }
        if (response is BaseResponse<*>) {
            if (response.data is ArrayList<*>) {
                return Resource.Success(response.data as ArrayList<HomeBannerBean>)
            }
            return Resource.ErrorResult(1000)
        }
        return Resource.ErrorResult(1000)
    }

}
