/*
 * Wraps six backend calls for the photography screens. Each suspend method turns its arguments
 * into a JSON body with JsonBodyFactory, runs the Service call inside the inherited request block,
 * and converts the reply into a Resource. A BaseResponse whose data has the expected runtime type
 * becomes Resource.Success. Any other outcome becomes Resource.ErrorResult(1000): a result that is
 * not a BaseResponse, null data, or data of another type. The methods share only the lazily built
 * Service and need no call order.
 */
package com.transsion.tecnospot.mvvm.ui.photography

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory

/**
 * 摄影模块网络请求
 */
class PhotographyRemoteImpl : BaseRemoteData() {

    /**
     * The Retrofit proxy is created on first use and then reused by every method of this instance.
     */
    private val service: Service by lazy {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryBanner(): Resource<ArrayList<HomeBannerBean>> = request {
        // The banner group is fixed here, so callers cannot ask for a different group.
        service.queryHomeBanner(JsonBodyFactory.create(mapOf("bannerGroup" to "3")))
    }.let {
        if (it is BaseResponse<*>) {
            // Null data fails this test and yields the error result; only the list class is
            // checked, so its elements are taken to be HomeBannerBean.
            if (it.data is ArrayList<*>) {
                Resource.Success(it.data as ArrayList<HomeBannerBean>)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    /**
     * The caller's map is sent unchanged as the JSON body, with no keys added.
     */
    suspend fun queryThreads(queryMap: Map<String, Any?>): Resource<ArrayList<NormalCommonBean>> = request {
        service.getPlateCommon(JsonBodyFactory.create(queryMap))
    }.let {
        if (it is BaseResponse<*>) {
            if (it.data is ArrayList<*>) {
                Resource.Success(it.data as ArrayList<NormalCommonBean>)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    suspend fun pushThread(params: HashMap<String, Any?>): Resource<Boolean> = request {
        service.upThread(JsonBodyFactory.create(params))
    }.let {
        if (it is BaseResponse<*>) {
            // Success(false) comes only from a literal false in the reply; null or non-Boolean
            // data gives ErrorResult(1000).
            if (it.data is Boolean) {
                Resource.Success(it.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    suspend fun getThreadDetail(queryMap: Map<String, Any?>): Resource<TopicDetail> = request {
        service.getPostDetail(JsonBodyFactory.create(queryMap))
    }.let {
        if (it is BaseResponse<*>) {
            if (it.data is TopicDetail) {
                Resource.Success(it.data as TopicDetail)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    suspend fun meTooThread(params: HashMap<String, Any?>): Resource<Boolean> = request {
        service.supportThread(JsonBodyFactory.create(params))
    }.let {
        if (it is BaseResponse<*>) {
            if (it.data is Boolean) {
                Resource.Success(it.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }

    suspend fun finish(params: HashMap<String, Any?>): Resource<Boolean> = request {
        service.completedTask(JsonBodyFactory.create(params))
    }.let {
        if (it is BaseResponse<*>) {
            if (it.data is Boolean) {
                Resource.Success(it.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        } else {
            Resource.ErrorResult(1000)
        }
    }
}
