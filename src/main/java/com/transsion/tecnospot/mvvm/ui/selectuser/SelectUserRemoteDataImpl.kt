/*
 * Fetches contacts from a remote service and wraps them in a Resource. The map is sent as a JSON
 * body through a lazily created Retrofit Service inside the base class's request wrapper. The
 * reply then becomes a Membership list on success, or an error.
 */
package com.transsion.tecnospot.mvvm.ui.selectuser

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory

class SelectUserRemoteDataImpl : BaseRemoteData() {
    /**
     * Created on first use only; the synchronized mode makes concurrent first calls share one
     * instance.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }
    suspend fun getContacts(map: HashMap<String, String>): Resource<ArrayList<Membership>> {
        val result = request {
            val body = JsonBodyFactory.create(map)
            service.getContacts(body)

        }
        // Anything other than a response carrying a list is reported as error 1000
        return if (result !is BaseResponse<*>) {
            Resource.ErrorResult(1000)
        } else {
            // A null or non-list data field is also an error.
            return if (result.data is ArrayList<*>) {
                Resource.Success(result.data as ArrayList<Membership>)
            } else {
                Resource.ErrorResult(1000)
            }

        }
    }
}
