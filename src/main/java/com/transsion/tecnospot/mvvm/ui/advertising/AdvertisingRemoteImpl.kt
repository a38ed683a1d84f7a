/*
 * Loads startup data from the remote Service, such as the app version, config versions, home
 * config and splash entries, and wraps each as a Resource. Every method sends its call through the
 * inherited request helper and accepts only a BaseResponse whose data has the expected type.
 * Anything else yields ErrorResult(1000). The methods share one lazily built Service proxy and
 * need no call order.
 */
package com.transsion.tecnospot.mvvm.ui.advertising

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.AppConfigVersion
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.lib_domain.entity.SplashInfoEntity
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.Version
import com.transsion.tecnospot.mvvm.net.Service
import com.transsion.tecnospot.utils.AppVersionUtil
import fi.JsonBodyFactory
import resource.Resource
import kotlin.LazyThreadSafetyMode

class AdvertisingRemoteImpl: BaseRemoteData() {

    /**
     * Created once on first access under a lock, so all four methods reuse the same Service proxy.
     */
    private val mService by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        getRetrofit().create(Service::class.java)
    }

    suspend fun getAppVersion(): Resource<Version> {
        val data = request {
            // The current version name is read inside the request block, so it is taken each time
            // the call runs.
            val paraMap = hashMapOf("app_version" to AppVersionUtil.getVersionName())
//        获取对应的version
            mService.queryVersion(JsonBodyFactory.create(paraMap))
        }
        // A result that is not a BaseResponse, or whose data is of another type, falls through to
        // the shared error code below.
        if(data is BaseResponse<*>){
            val responseData = data.data
            if(responseData is Version){
                return Resource.Success(responseData)
            }
        }
        return Resource.ErrorResult(1000)
    }

    suspend fun getAppConfigVersion(): Resource<ArrayList<AppConfigVersion>> {
        val data = request {
            mService.getAppConfigVersion()
        }
        if(data is BaseResponse<*>){
            val responseData = data.data
            // Only the container type is tested here. Generic element types are erased at runtime,
            // so the cast on the next line does not inspect the elements.
            if(responseData is ArrayList<*>){
                return  Resource.Success(responseData as ArrayList<AppConfigVersion>)
            }
        }
        return Resource.ErrorResult(1000)
    }

    suspend fun getAppConfig(): Resource<ArrayList<HomeConfigureBean>> {

        val data = request {
            mService.getAppConfig()
        }
        if(data is BaseResponse<*>){
            val responseData = data.data
            if(responseData is ArrayList<*>){
               return Resource.Success(responseData as ArrayList<HomeConfigureBean>)
            }
        }
        return Resource.ErrorResult(1000)
    }

    suspend fun querySplashInfo(countryCode: String): Resource<ArrayList<SplashInfoEntity>>{
        val data = request {
            // The country code is sent under the key "countryCode", and an empty string is sent as
            // given.
            val paraMap = HashMap<String,String>()
            paraMap["countryCode"] = countryCode
            mService.querySplashInfo(JsonBodyFactory.create(paraMap))
        }
        if(data is BaseResponse<*>){
            val responseData = data.data
            if(responseData is  ArrayList<*>){
                return Resource.Success(responseData as ArrayList<SplashInfoEntity>)
            }
        }
        return Resource.ErrorResult(1000)
    }
}
