/*
 * Sends news-related requests to a remote service and wraps each reply in a Resource. Each method
 * turns its map into a request body, runs the matching Service call inside callRemote, and checks
 * the result. A BaseResponse becomes Success with its data, and anything else becomes
 * Failure(1000). The service is created lazily on first use.
 */
package com.transsion.tecnospot.mvvm.ui.news

import com.transsion.lib_domain.base.BaseResponse
import resource.Resource
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.lib_net.util.RequestBodies
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.mvvm.net.Service

import kotlin.LazyThreadSafetyMode

class NewsDataRemoteImpl: BaseRemoteData(), NewsDataRemoteInter {
    /**
     * SYNCHRONIZED makes coroutines on different threads share one service instance.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofitOf().create(Service::class.java) }


    override suspend fun querySiteDefaultThread(map: Map<String, Int>): Resource<ArrayList<NormalCommonBean>> {
        val result = callRemote {
            service.getSiteDefaultThread(RequestBodies.create(map))
        }
        if (result is BaseResponse<*>) {
            // Null data becomes an empty list, so the caller still gets Success.
            val r = (result.data ?: ArrayList<NormalCommonBean>()) as ArrayList<NormalCommonBean>
            return Resource.Success(r)
        }
        return Resource.Failure(1000)
    }

    override suspend fun doReport(map: Map<String, String>): Resource<Int> {
        val result = callRemote { service.doReport(RequestBodies.create(map)) }
        if (result is BaseResponse<*>) {
            // Null data becomes 0 rather than a failure; doNotLikeThis handles it the same way.
            val r = (result.data ?: 0) as Int
            return Resource.Success(r)
        }
        return Resource.Failure(1000)
    }

    override suspend fun doNotLikeThis(map: Map<String, Int>): Resource<Int> {
        val result = callRemote { service.doNotLikeThis(RequestBodies.create(map)) }
        if (result is BaseResponse<*>) {
            val r = (result.data ?: 0) as Int
            return Resource.Success(r)
        }
        return Resource.Failure(1000)
    }
}
