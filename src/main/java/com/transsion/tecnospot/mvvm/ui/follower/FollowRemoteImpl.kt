/*
 * Wraps five follow-related backend calls (followers, following, follow, unfollow, member info) so
 * that each returns a Resource. Each method builds a request body from its parameter map with
 * JsonBodyFactory, runs the call through the inherited request helper, then unwraps a
 * BaseResponse. A null payload, a payload of the wrong type, or a result that is not a
 * BaseResponse all become ErrorResult(1000). One lazily created Service proxy is shared by every
 * call.
 */
package com.transsion.tecnospot.mvvm.ui.follower

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import resource.Resource
import java.util.ArrayList
import java.util.HashMap

class FollowRemoteImpl : BaseRemoteData() {

    /**
     * SYNCHRONIZED means that if several threads first touch service at the same time, only one
     * Retrofit proxy is created.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryFollow(map: HashMap<String, String>): Resource<ArrayList<Membership>> {
        val result = request {
            service.getMyFollower(JsonBodyFactory.create(map))
        }
        // Anything request returns that is not a BaseResponse counts as failure.
        if (result is BaseResponse<*>) {
            val data = result.data ?: return Resource.ErrorResult(1000)
            if (data is ArrayList<*>)
                // Only the outer list type is checked here, so elements are not verified to be
                // Membership at runtime.
                return Resource.Success(data as ArrayList<Membership>)
            return Resource.ErrorResult(1000)
        } else
            return Resource.ErrorResult(1000)
    }

    suspend fun queryFollowing(map: HashMap<String, String>): Resource<ArrayList<Membership>> {
        val result = request {
            service.getMyFollowing(JsonBodyFactory.create(map))
        }
        if (result is BaseResponse<*>) {
            val data = result.data ?: return Resource.ErrorResult(1000)
            if (data is ArrayList<*>)
                return Resource.Success(data as ArrayList<Membership>)
            return Resource.ErrorResult(1000)
        } else
            return Resource.ErrorResult(1000)
    }

    /**
     * Any non-null payload counts as success without a type check, so a response with null data
     * still yields ErrorResult(1000).
     */
    suspend fun focusOn(map: HashMap<String, String>): Resource<Any> {
        val result = request {
            service.focusOn(JsonBodyFactory.create(map))
        }
        if (result is BaseResponse<*>) {
            val data = result.data ?: return Resource.ErrorResult(1000)
            return Resource.Success(data as Any)
        } else
            return Resource.ErrorResult(1000)
    }

    /**
     * Unwraps the response the same way as focusOn.
     */
    suspend fun cancelFocusOn(map: HashMap<String, String>): Resource<Any> {
        val result = request {
            service.cancelFocusOn(JsonBodyFactory.create(map))
        }
        if (result is BaseResponse<*>) {
            val data = result.data ?: return Resource.ErrorResult(1000)
            return Resource.Success(data as Any)
        } else
            return Resource.ErrorResult(1000)
    }

    suspend fun queryUserInfo(map: HashMap<String, String>): Resource<UserInfo> {
        val result = request {
            service.getMemberInfo(JsonBodyFactory.create(map))
        }
        if (result is BaseResponse<*>) {
            val data = result.data ?: return Resource.ErrorResult(1000)
            // Unlike the list calls, the payload's actual class is checked here, so another object
            // type yields ErrorResult(1000).
            if (data is UserInfo)
                return Resource.Success(data as UserInfo)
            return Resource.ErrorResult(1000)
        } else
            return Resource.ErrorResult(1000)
    }
}
