/*
 * Wraps the network Service calls for the warranty screens and turns each reply into a Resource.
 * Both methods run their call through the inherited request helper. They then check that the reply
 * is a BaseResponse whose data has the expected type, and otherwise return Failure(1000).
 */
package com.transsion.tecnospot.mvvm.ui.warranty

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.ElectronicCard
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import resource.Resource
import java.util.HashMap

class WarrantyCheckRemoteImpl : BaseRemoteData() {

    /**
     * Creates the Service client on first access and caches it for this instance.
     * LazyThreadSafetyMode.SYNCHRONIZED safely handles initialization in multi-threaded environments.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getRetrofit().create(Service::class.java) }

    /**
     * Every access reads the same lazily created client, so Retrofit builds the Service at most
     * once per instance.
     */
    private val service: Service
        get() = serviceLazy.value


    suspend fun electronicCard(imei: String): Resource<ElectronicCard> {
        // The result of request is checked by type: a result that is not a BaseResponse, or one
        // whose data is null or not an ElectronicCard, ends as Failure(1000).
        when (val response = request { service.electronicCard(imei) }) {
            is BaseResponse<*> -> {
                val result = response.data
                return when(result){
                    is ElectronicCard ->{
                        Resource.Success(result)
                    }
                    else->{
                        Resource.Failure(1000)
                    }
                }
            }
            else -> {
                return Resource.Failure(1000)
            }
        }
    }

    suspend fun doLike(params: HashMap<String, String>):Resource<Boolean>{
        // The params map is turned into a JSON request body; the reply counts as success whenever
        // its data is a Boolean, so data of false still yields Success(false).
        when(val response = request { service.doLike(JsonBodyFactory.create(params)) }){
            is BaseResponse<*> ->{
                    val result = response.data
                    return when(result){
                        is Boolean ->{
                            Resource.Success(result)
                        }
                        else->{
                            Resource.Failure(1000)
                        }
                    }
                }
            else -> {
                return Resource.Failure(1000)
            }
            }
        }
}
