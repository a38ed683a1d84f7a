/*
 * Asks the server for the category tree for this device's model and turns the reply into a
 * Resource.
 */
package com.transsion.tecnospot.mvvm.ui.selectCategories

import android.os.Build
import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.CategoriesBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory

class SelectCategoriesRemoteImpl : BaseRemoteData() {

    /**
     * The Retrofit proxy is built on first use; synchronized mode ensures concurrent first calls
     * create only one.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryCategories(): Resource<ArrayList<CategoriesBean>> {
        val result = request {
            val map = HashMap<String, String>()
            // The device model string is sent as the equipmentmodel field of the JSON body.
            map["equipmentmodel"] = Build.MODEL
            service.queryCategories(JsonBodyFactory.create(map))
        }
        // Any result that is not a BaseResponse, or whose data is not an ArrayList, becomes
        // ErrorResult(1000); only the list type is checked, not its elements.
        return when (result) {
            is BaseResponse<*> -> {
                if (result.data is ArrayList<*>)
                    Resource.Success(result.data as ArrayList<CategoriesBean>)
                else
                    Resource.ErrorResult(1000)
            }
            else -> Resource.ErrorResult(1000)
        }
    }
}
