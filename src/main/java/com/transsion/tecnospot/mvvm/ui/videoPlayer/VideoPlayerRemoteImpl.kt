package com.transsion.tecnospot.mvvm.ui.videoPlayer

import body.RequestBodies
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.TidBean
import com.transsion.lib_domain.entity.VideoList
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import kotlin.LazyThreadSafetyMode
import result.ApiResult

/**
 * Each call runs inside safeCall and turns the reply into an ApiResult. Every rejected reply gets
 * the same Error(1000) code, so callers see one error for any mismatch.
 */
class VideoPlayerRemoteImpl : BaseRemoteData() {

    //实现懒加载
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED means that if several coroutines make their first call at once, the Service
        // instance is still created only once.
        getApiClient().create(Service::class.java)
    }


    suspend fun queryVideoList(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.queryVideoList(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                ApiResult.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                ApiResult.Error(1000)
            }
        }


    suspend fun cancelFocusOn(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.focusOn(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                // data is passed on without a type check, so this Success may carry null or any
                // payload type.
                ApiResult.Success(responseBean.data)
            } else {
                ApiResult.Error(1000)
            }
        }


    suspend fun cancelLike(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.cancelLike(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                ApiResult.Success(responseBean.data as Boolean)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun deleteVideo(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.deleteThread(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                ApiResult.Success(responseBean.data)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun doLike(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.doLike(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                ApiResult.Success(responseBean.data as Boolean)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun favourite(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.favourite(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                ApiResult.Success(responseBean.data as Boolean)
            } else {
                ApiResult.Error(1000)
            }
        }


    suspend fun focusOn(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.focusOn(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                ApiResult.Success(responseBean.data)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun getMyFavoriteDetails(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.getMyFavoriteDetails(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                ApiResult.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun getPlateFollowDetails(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.getPlateFollowDetails(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                ApiResult.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                ApiResult.Error(1000)
            }
        }


    suspend fun getThreadPostFirst(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.getThreadPostFirst(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is VideoList) {
                ApiResult.Success(responseBean.data as VideoList)
            } else {
                ApiResult.Error(1000)
            }
        }


    suspend fun getUserThreadDetails(
        map: HashMap<String, String>,
    ) =
        safeCall {
            service.getUserThreadDetails(RequestBodies.fromMap(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                ApiResult.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                ApiResult.Error(1000)
            }
        }

    suspend fun noticeBackEndToWatched(
        bean: TidBean
    ) =
        safeCall {
            // Unlike the other calls, the request body is built from the TidBean object rather
            // than from a string map.
            service.noticeBackEndToWatched(RequestBodies.fromObject(bean))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                ApiResult.Success(responseBean.data as Boolean)
            } else {
                ApiResult.Error(1000)
            }
        }


}
