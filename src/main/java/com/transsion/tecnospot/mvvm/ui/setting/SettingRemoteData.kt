/*
 * Sends a logout request for one user id and turns the reply into a Resource. The Service proxy is
 * created once, lazily and under a lock, from retrofitManager. A BaseResponse reply gives Success
 * with its data as a Boolean; any other result gives Error with code 1000.
 */
package com.transsion.tecnospot.mvvm.ui.setting

import com.transsion.lib_domain.base.BaseResponse
import resource.Resource
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.lib_net.util.RequestBodyUtils
import com.transsion.tecnospot.mvvm.net.Service
import kotlin.LazyThreadSafetyMode

class SettingRemoteData : BaseRemoteData(), SettingDataSource {

    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { retrofitManager.create(Service::class.java) }

    override suspend fun doLogout(uid: String): Resource<Boolean> {
        val arg = HashMap<String, String>()
        arg["uid"] = uid
        val result = executeRequest {
            val body = RequestBodyUtils.fromMap(arg)
            service.doLogout(body)
        }

        return if (result is BaseResponse<*>) {
            // A null data field counts as false, so Success(false) also covers a reply that
            // carries no data.
            Resource.Success((result.data ?: false) as Boolean)
        } else Resource.Error(1000)
    }
}
