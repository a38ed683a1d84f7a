/*
 * Runs four remote calls through a lazily built Retrofit service and turns each reply into a
 * Resource. Each method wraps its call in the inherited request helper, then checks that the
 * result is a BaseResponse whose data has the expected runtime type. A match yields Success with
 * that data; anything else yields ErrorResult(1000).
 */
package com.transsion.tecnospot.mvvm.ui.topic

import android.os.Build
import resource.Resource
import resource.Resource.ErrorResult
import resource.Resource.Success
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.lib_domain.entity.LevelInfo
import com.transsion.lib_domain.entity.Topic
import com.transsion.lib_domain.entity.TopicBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory

class TopicRemoteImpl : BaseRemoteData() {

    /**
     * SYNCHRONIZED lazy means getRetrofit().create runs once, on first use by any method, even if
     * several coroutines start at the same time.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    /**
     * Search topic request
     *
     * @return Resource<ArrayList<TopicBean>>
     */
    suspend fun searchTopic(hashMap: HashMap<String, String>): Resource<ArrayList<TopicBean>> {
        // The map is sent as a JSON body; any result of request that is not a BaseResponse, or
        // whose data is not an ArrayList, becomes ErrorResult(1000).
        return when (val response = request { service.searchTopic(JsonBodyFactory.create(hashMap)) }) {
            is BaseResponse<*> -> when (response.data) {
                is ArrayList<*> -> {
                    Success(response.data as ArrayList<TopicBean>)
                }
                else -> ErrorResult(1000)
            }
            else -> ErrorResult(1000)
        }
    }

    /**
     * Query category request
     *
     * @return Resource<ArrayList<CategoriesBean>>
     */
    suspend fun queryCategories(): Resource<ArrayList<CategoriesBean>> {
        return when (val response = request {
            // The only field sent is the device model, taken from Build.MODEL under the key
            // "equipmentmodel".
            service.queryCategories(JsonBodyFactory.create(hashMapOf("equipmentmodel" to Build.MODEL)))
        }) {
            is BaseResponse<*> -> when (response.data) {
                is ArrayList<*> -> {
                    Success(response.data as ArrayList<CategoriesBean>)
                }
                else -> ErrorResult(1000)
            }
            else -> ErrorResult(1000)
        }
    }

    /**
     * Query level request
     *
     * @return Resource<LevelInfo>
     */
    suspend fun queryLevelInfo(): Resource<LevelInfo> {
        // No request body is sent; null data fails the LevelInfo check and so returns
        // ErrorResult(1000).
        return when (val response = request { service.getLevelInfo() }) {
            is BaseResponse<*> -> when (response.data) {
                is LevelInfo -> {
                    Success(response.data as LevelInfo)
                }
                else -> ErrorResult(1000)
            }
            else -> ErrorResult(1000)
        }
    }

    /**
     * My topic request
     *
     * @return Resource<Topic>
     */
    suspend fun queryTopicList(hashMap: HashMap<String, String>): Resource<Topic> {
        // Same flow as searchTopic, but data must be a single Topic object rather than a list.
        return when (val response = request { service.queryTopicList(JsonBodyFactory.create(hashMap)) }) {
            is BaseResponse<*> -> when (response.data) {
                is Topic -> {
                    Success(response.data as Topic)
                }
                else -> ErrorResult(1000)
            }
            else -> ErrorResult(1000)
        }
    }
}
