/*
 * Fetches activity data from the remote Service as a Resource: the parameter map becomes a JSON
 * body, and only a BaseResponse carrying an ActivityEntity counts as success.
 */
package com.transsion.tecnospot.mvvm.ui.activity

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.ActivityEntity
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import resource.Resource
import kotlin.LazyThreadSafetyMode

class ActivityRemoteImpl: BaseRemoteData(){
    /**
     * Built on first use under a lock, so concurrent callers share one Service proxy.
     */
    val mService by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryActivity(paramMap: HashMap<String,String>): Resource<ActivityEntity> {
        val data = request {
            mService.queryActivity(JsonBodyFactory.create(paramMap))
        }
        if(data is BaseResponse<*>){
            val responseData = data.data
            if(responseData is ActivityEntity){
                return Resource.Success(responseData)
            }
        }
        // Reached for any other result, including a non-entity payload.
        return Resource.ErrorResult(1000)
    }
}
