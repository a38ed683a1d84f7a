/*
 * Wraps four member-related calls to a lazily created Retrofit service. Each method turns its
 * parameter map into a JSON request body with JsonBodyFactory, runs the call through the inherited
 * request helper, and maps the reply to a Resource. A BaseResponse whose data has the expected
 * shape becomes Success: a UserInfo, a list, or any non-null value for focusOn and cancelFocusOn.
 * Every other outcome becomes Error with code 1000. The methods share only the service instance
 * and need no call order.
 */
package com.transsion.tecnospot.mvvm.ui.other

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class OtherRemoteImpl : BaseRemoteData() {
    /**
     * Built on first access from the inherited Retrofit; the synchronized mode ensures concurrent
     * first calls share one instance.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryUserInfo(map: HashMap<String, Any?>): Resource<UserInfo> {
        return when (val data = request { service.getMemberInfo(JsonBodyFactory.create(map)) }) {
            is BaseResponse<*> -> {
                // The type check also rejects a null payload, since null is not a UserInfo.
                when (data.data) {
                    is UserInfo -> {
                        Resource.Success(data.data as UserInfo)
                    }
                    else -> {
                        Resource.Error(1000)
                    }
                }
            }
            else -> {
                Resource.Error(1000)
            }
        }
    }

    suspend fun cancelFocusOn(map: HashMap<String, Any?>): Resource<Any> {
        return request {
            service.cancelFocusOn(JsonBodyFactory.create(map))
        }.let {
            when (it) {
                is BaseResponse<*> -> {
                    // Any non-null payload counts as success, whatever its type, so a reply with
                    // null data is reported as failure.
                    if (it.data != null) {
                        Resource.Success(it.data as Any)
                    } else Resource.Error(1000)
                }
                else -> {
                    Resource.Error(1000)
                }
            }
        }
    }

    suspend fun focusOn(map: HashMap<String, Any?>): Resource<Any> {
        return request {
            service.focusOn(JsonBodyFactory.create(map))
        }.let {
            when (it) {
                is BaseResponse<*> -> {
                    // Same rule as cancelFocusOn: success depends only on data being non-null.
                    if (it.data != null) {
                        Resource.Success(it.data as Any)
                    } else Resource.Error(1000)
                }
                else -> {
                    Resource.Error(1000)
                }
            }
        }
    }

    suspend fun getThread(map: HashMap<String, Any?>): Resource<ArrayList<NormalCommonBean>> {
        return when (val data = request { service.getMyThread(JsonBodyFactory.create(map)) }) {
            is BaseResponse<*> -> {
                // Only the list type is checked here; a null or non-list payload falls to
                // Error(1000).
                when (data.data) {
                    is ArrayList<*> -> {
                        Resource.Success(data.data as ArrayList<NormalCommonBean>)
                    }
                    else -> {
                        Resource.Error(1000)
                    }
                }
            }
            else -> {
                Resource.Error(1000)
            }
        }
    }
}
