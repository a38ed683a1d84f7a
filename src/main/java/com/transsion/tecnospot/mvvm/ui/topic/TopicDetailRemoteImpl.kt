/*
 * Fetches topic-screen data from the server through a lazily built Service: each suspend method
 * runs its call inside the inherited request block and then checks the result. Four of the five
 * methods first turn their string map into a JSON body with JsonBodyFactory, while getPermissions
 * sends no body. A result that is not a BaseResponse, or whose data is not the expected type,
 * becomes Resource.ErrorResult(1000); otherwise the payload is wrapped in Resource.Success.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.FavTopic
import com.transsion.lib_domain.entity.Permissions
import com.transsion.lib_domain.entity.TopicBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class TopicDetailRemoteImpl : BaseRemoteData() {
    /**
     * Created on first use from the inherited Retrofit instance, and the synchronized lazy gives
     * every later call the same Service.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }
    suspend fun getPermissions():Resource<ArrayList<Permissions>>{
        val resultData = request {
            service.getPermissions()
        }
        // A non-BaseResponse result, such as anything other than a parsed response coming back
        // from request, ends here with code 1000.
        val data = resultData as? BaseResponse<*> ?: return Resource.ErrorResult(1000)
        // The check covers only the list itself, so the elements are cast to Permissions as
        // declared without being inspected.
        if (data.data is ArrayList<*>) {
            return Resource.Success(data.data as ArrayList<Permissions>)
        }
        return Resource.ErrorResult(1000)
    }
    suspend fun queryHotTopicPost(
        map:HashMap<String,String>,
    ): Resource<ArrayList<NormalCommonBean>>{
        val resultData = request {
            // The body is built inside the request block, so it is created as part of that call.
            val body = JsonBodyFactory.create(map)
            service.hotTopics(body)
        }
        val data = resultData as? BaseResponse<*> ?: return Resource.ErrorResult(1000)
        if (data.data is ArrayList<*>) {
            return Resource.Success(data.data as ArrayList<NormalCommonBean>)
        }
        return Resource.ErrorResult(1000)
    }
    suspend fun queryLatestTopicPost(
        map: HashMap<String,String>,
    ): Resource<ArrayList<NormalCommonBean>>{
        val resultData = request {
            val body = JsonBodyFactory.create(map)
            service.newTopics(body)
        }
        val data = resultData as? BaseResponse<*> ?: return Resource.ErrorResult(1000)
        if (data.data is ArrayList<*>) {
            return Resource.Success(data.data as ArrayList<NormalCommonBean>)
        }
        return Resource.ErrorResult(1000)
    }
    suspend fun queryTopicDetail(
        map:HashMap<String,String>
    ):Resource<TopicBean>{
        val resultData = request {
            val body = JsonBodyFactory.create(map)
            service.getTopicDetail(body)
        }
        val data = resultData as? BaseResponse<*> ?: return Resource.ErrorResult(1000)
        // A null payload fails this type check and also yields code 1000.
        if (data.data is TopicBean) {
            return Resource.Success(data.data as TopicBean)
        }
        return Resource.ErrorResult(1000)
    }
    /**
     * Success carries only the FavTopic payload from the response.
     */
    suspend fun toFav(map:HashMap<String,String>):Resource<FavTopic>{
        val resultData = request {
            val body = JsonBodyFactory.create(map)
            service.favTopic(body)
        }
        val data = resultData as? BaseResponse<*> ?: return Resource.ErrorResult(1000)
        if (data.data is FavTopic) {
            return Resource.Success(data.data as FavTopic)
        }
        return Resource.ErrorResult(1000)
    }
}
