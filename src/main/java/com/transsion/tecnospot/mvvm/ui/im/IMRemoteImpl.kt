/*
 * Fetches the chat room list and a user's location through the Retrofit Service and wraps each
 * reply in a Resource. Each method passes its call to the inherited request, then returns Success
 * with the data only if the result is a BaseResponse whose data has the expected type, and
 * ErrorResult(1000) otherwise.
 */
package com.transsion.tecnospot.mvvm.ui.im

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.ChatRoomList
import com.transsion.lib_domain.entity.Location
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class IMRemoteImpl : BaseRemoteData() {


    /**
     * Built on first use and shared by both queries; SYNCHRONIZED keeps concurrent first calls
     * from creating it twice.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(
            Service::class.java
        )
    }



    /**
     * 查询聊天室
     */
    suspend fun queryChatRoom(): Resource<*> {
        val responseBaseResponse = request { service.getIMChartRoom() }
         // Any result that is not a BaseResponse returns the same ErrorResult(1000) as bad data.
         if(responseBaseResponse is BaseResponse<*>){
             if(responseBaseResponse.data is ArrayList<*>){
                 return Resource.Success(responseBaseResponse.data as java.util.ArrayList<ChatRoomList>)
             }else{
                 return Resource.ErrorResult(1000)
             }
         }else{
             return Resource.ErrorResult(1000)
         }
    }

    /**
     * 查询用户位置
     */
    suspend fun queryLocation(map: HashMap<String, String>): Resource<*> {
        // The map's entries become the JSON request body.
        val responseBaseResponse = request { service.queryLocation(
            JsonBodyFactory.create(map)) }
        if(responseBaseResponse is BaseResponse<*>){
            // Null data fails this check, so it returns ErrorResult(1000) rather than
            // Success(null).
            if(responseBaseResponse.data is Location){
                return Resource.Success(responseBaseResponse.data as Location)
            }else{
                return Resource.ErrorResult(1000)
            }
        }else{
            return Resource.ErrorResult(1000)
        }
    }


}
