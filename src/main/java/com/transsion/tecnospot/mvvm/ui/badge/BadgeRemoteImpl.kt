/*
 * Fetches the user's badges and sends wear or remove requests for a badge id, wrapping each raw
 * reply in a Resource: a reply is a Success only when it is a BaseResponse whose data has the
 * expected type, and otherwise it becomes ErrorResult(1000).
 */
package com.transsion.tecnospot.mvvm.ui.badge

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.BadgeBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import resource.Resource

class BadgeRemoteImpl : BaseRemoteData(){

    /**
     * Created on first use and reused afterwards; SYNCHRONIZED keeps concurrent first calls from
     * building two.
     */
    private val service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }

    suspend fun queryUserBadge(): Resource<ArrayList<BadgeBean>> {
        val baseResponse = request {
            service.queryUserBadge()
        }
        if (baseResponse is BaseResponse<*>) {
             val dataList = baseResponse.data
            // The elements are treated as BadgeBean without their own check.
            if (dataList is ArrayList<*>) {
                return Resource.Success(dataList as ArrayList<BadgeBean>)
            }
        }

        return Resource.ErrorResult(1000)
    }

    suspend fun removeBadge(badgeId: Int): Resource<Boolean> {
        val baseResponse = request {
            service.removeBadge(badgeId)
        }
        if (baseResponse is BaseResponse<*>) {
            val dataList = baseResponse.data
            // A false reply is still a Success; null or non-Boolean data gives the error.
            if (dataList is Boolean) {
                return Resource.Success(dataList as Boolean)
            }
        }
        return Resource.ErrorResult(1000)
    }

    suspend fun wearBadge(badgeId: Int): Resource<Boolean> {
        val baseResponse = request {
            service.wearBadge(badgeId)
        }
        if (baseResponse is BaseResponse<*>) {
            val dataList = baseResponse.data
            if (dataList is Boolean) {
                return Resource.Success(dataList as Boolean)
            }
        }

        return Resource.ErrorResult(1000)
    }
}
