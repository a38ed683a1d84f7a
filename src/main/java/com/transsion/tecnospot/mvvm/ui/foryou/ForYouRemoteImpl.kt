/*
 * Sends the home feed's requests to the server and turns each reply into a Resource. Every suspend
 * method serialises a map into a JSON body with JsonBodyFactory, runs the matching Service call
 * inside the inherited request wrapper, then checks that the result is a BaseResponse whose data
 * has the expected type. A match yields Resource.Success with that data, and anything else yields
 * Resource.ErrorResult(1000). The methods share only the lazily built service and need no call
 * order.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.ShopEntranceBean
import com.transsion.tecnospot.mvvm.net.Service
import resource.Resource
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class ForYouRemoteImpl : BaseRemoteData() {
    /**
     * SYNCHRONIZED means the Retrofit proxy is built once, on first use, even if coroutines on
     * several threads reach it at the same moment.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getRetrofit().create(Service::class.java) }

    suspend fun doNotLikeThis(body: Map<String, Any>): Resource<Int> {
        val response =
            request { service.doNotLikeThis(JsonBodyFactory.create(body)) }
        // A result that is not a BaseResponse and a payload of the wrong type both give code 1000,
        // so callers cannot tell the two apart.
        return if (response is BaseResponse<*>) {
            val data = response.data
            // Only an Int payload counts as success, so a null or any other type falls to the
            // error branch.
            if (data is Int) {
                Resource.Success(data)
            } else {
                Resource.ErrorResult(1000)
            }

        } else {
            Resource.ErrorResult(1000)
        }

    }

    suspend fun doReport(map: Map<String, Any>): Resource<Int> {
        val response = request {
            service.doReport(JsonBodyFactory.create(map))
        }
        return if (response is BaseResponse<*>) {
            val data = response.data
            if (data is Int) {
                Resource.Success(data)
            } else {
                Resource.ErrorResult(1000)
            }

        } else {
            Resource.ErrorResult(1000)
        }
    }

    suspend fun getDiversionConfig(): Resource<ArrayList<ShopEntranceBean>> {
        val response = request {
            service.queryShopEntrance(JsonBodyFactory.create(mapOf("location" to "home")))
        }
        return if (response is BaseResponse<*>) {
            val data = response.data
            // Element types are erased, so this check sees only ArrayList and the cast is
            // unchecked. A wrong element type shows up as a ClassCastException only when an
            // element is read.
            if (data is ArrayList<*>) {
                Resource.Success(data as ArrayList<ShopEntranceBean>)
            } else {
                Resource.ErrorResult(1000)
            }

        } else {
            Resource.ErrorResult(1000)
        }

    }

    /*请求banner*/
    suspend fun queryHomeBanner(): Resource<ArrayList<HomeBannerBean>> {
        val response = request {
            service.queryHomeBanner(JsonBodyFactory.create(mapOf("bannerGroup" to "2")))
        }
        return if (response is BaseResponse<*>) {
            val data = response.data
            if (data is ArrayList<*>) {
                Resource.Success(data as ArrayList<HomeBannerBean>)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }

    }

    /*请求帖子*/
    suspend fun queryPost(body: Map<String, Any>): Resource<ArrayList<NormalCommonBean>> {
        val response = request {
            // The caller's map is sent as is, so any paging or filter keys must already be in it.
            service.queryPost(JsonBodyFactory.create(body))
        }
        return if (response is BaseResponse<*>) {
            val data = response.data
            if (data is ArrayList<*>) {
                Resource.Success(data as ArrayList<NormalCommonBean>)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    // 获取 Tecno token
    suspend fun queryTenCoToKen(): Resource<Any> {
        val response = request {
            service.getTecnoToken()
        }
        return if (response is BaseResponse<*>) {
            val data = response.data
            // Unlike the other methods, any non-null payload succeeds here without a type check,
            // which is why the result type is Resource<Any>.
            if (data == null) {
                Resource.ErrorResult(1000)
            } else {
                Resource.Success(data)
            }
        } else {
            Resource.ErrorResult(1000)
        }

    }
}
