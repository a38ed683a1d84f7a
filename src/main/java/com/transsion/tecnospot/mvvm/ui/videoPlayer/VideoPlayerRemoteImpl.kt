/*
 * Wraps the Service network calls behind the video player screen as suspend functions that each
 * return a Resource. Each method packs its argument into a JSON request body with JsonBodyFactory
 * and runs the matching Service call inside request, which comes from BaseRemoteData. It then
 * checks the runtime type of the reply and its data before wrapping it. The lazily built Service
 * is the only state the methods share. The methods differ only in how strictly they check data:
 * lists of VideoList, a single Boolean, a single VideoList, or untyped data passed through as it
 * is.
 */
package com.transsion.tecnospot.mvvm.ui.videoPlayer

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.TidBean
import com.transsion.lib_domain.entity.VideoList
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import kotlin.LazyThreadSafetyMode
import fi.JsonBodyFactory
import resource.Resource

/**
 * Each call runs inside request and turns the reply into a Resource. Every rejected reply gets
 * the same ErrorResult(1000) code, so callers see one error for any mismatch.
 */
class VideoPlayerRemoteImpl : BaseRemoteData() {

    //实现懒加载
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // SYNCHRONIZED mode makes coroutines that race on first use share one Service proxy
        // instead of each creating their own.
        getRetrofit().create(Service::class.java)
    }


    suspend fun queryVideoList(
        map: HashMap<String, String>,
    ) =
        request {
            service.queryVideoList(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                // The check tests data only for ArrayList, so an empty list still counts as
                // Success, while null or object data becomes ErrorResult(1000).
                Resource.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                Resource.ErrorResult(1000)
            }
        }


    suspend fun cancelFocusOn(
        map: HashMap<String, String>,
    ) =
        request {
            service.focusOn(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                // Any BaseResponse counts as success here, so data is passed on unchecked and may
                // be null.
                Resource.Success(responseBean.data)
            } else {
                Resource.ErrorResult(1000)
            }
        }


    suspend fun cancelLike(
        map: HashMap<String, String>,
    ) =
        request {
            service.cancelLike(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                // Testing data with is Boolean before the cast keeps a false reply as
                // Success(false); only a missing or non-Boolean value fails.
                Resource.Success(responseBean.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun deleteVideo(
        map: HashMap<String, String>,
    ) =
        request {
            service.deleteThread(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                // As with the follow calls, deletion does not inspect data, so the server's reply
                // payload reaches the caller whatever its type.
                Resource.Success(responseBean.data)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun doLike(
        map: HashMap<String, String>,
    ) =
        request {
            service.doLike(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                // A Boolean false is still Success(false), so callers must read the value to tell
                // whether the like took effect.
                Resource.Success(responseBean.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun favourite(
        map: HashMap<String, String>,
    ) =
        request {
            service.favourite(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                Resource.Success(responseBean.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        }


    suspend fun focusOn(
        map: HashMap<String, String>,
    ) =
        request {
            service.focusOn(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*>) {
                // Success wraps the raw data, so the caller must cast it to whatever type it
                // expects.
                Resource.Success(responseBean.data)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun getMyFavoriteDetails(
        map: HashMap<String, String>,
    ) =
        request {
            service.getMyFavoriteDetails(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                // Same list check as queryVideoList, so an empty result is Success with an empty
                // list rather than an error.
                Resource.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun getPlateFollowDetails(
        map: HashMap<String, String>,
    ) =
        request {
            service.getPlateFollowDetails(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                Resource.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                Resource.ErrorResult(1000)
            }
        }


    suspend fun getThreadPostFirst(
        map: HashMap<String, String>,
    ) =
        request {
            service.getThreadPostFirst(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is VideoList) {
                // Expects one VideoList object rather than a list, so a reply carrying an array
                // fails this check and becomes ErrorResult(1000).
                Resource.Success(responseBean.data as VideoList)
            } else {
                Resource.ErrorResult(1000)
            }
        }


    suspend fun getUserThreadDetails(
        map: HashMap<String, String>,
    ) =
        request {
            service.getUserThreadDetails(JsonBodyFactory.create(map))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is ArrayList<*>) {
                // The list shape is checked, but not the type of its elements.
                Resource.Success(responseBean.data as ArrayList<VideoList>)
            } else {
                Resource.ErrorResult(1000)
            }
        }

    suspend fun noticeBackEndToWatched(
        bean: TidBean
    ) =
        request {
            // Unlike the other calls, the body is built from a TidBean object rather than a string
            // map.
            service.noticeBackEndToWatched(JsonBodyFactory.create(bean))
        }.let { responseBean ->
            if (responseBean is BaseResponse<*> && responseBean.data is Boolean) {
                Resource.Success(responseBean.data as Boolean)
            } else {
                Resource.ErrorResult(1000)
            }
        }


}
