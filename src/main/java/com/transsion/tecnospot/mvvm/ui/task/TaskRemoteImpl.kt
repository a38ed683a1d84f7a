/*
 * Fetches the task and points screen data from the network and turns each reply into a Resource.
 * Every suspend method runs one call on the shared Service through the inherited request helper
 * and then unwraps the BaseResponse. A non-null payload of the expected type becomes
 * Resource.Success. Anything else gives Resource.ErrorResult(1000). The only shared state is the
 * lazily created service, and the methods need no call order.
 */
package com.transsion.tecnospot.mvvm.ui.task

import resource.Resource
import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.LevelInfo
import com.transsion.lib_domain.entity.Points
import com.transsion.lib_domain.entity.SignBean
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import kotlin.LazyThreadSafetyMode

class TaskRemoteImpl : BaseRemoteData() {

    /**
     * Built from the inherited Retrofit instance on first use, and SYNCHRONIZED makes concurrent
     * coroutines share one proxy instead of creating several.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofit().create(Service::class.java)
    }


    /**
     * 签到接口
     */
    suspend fun doSign(): Resource<Any> {
        val baseResponse = request {
            service.toSignIn()
        }
        // A result that is not a BaseResponse goes to the else branch, so callers only ever see
        // Success or ErrorResult(1000).
        when (baseResponse) {
            is BaseResponse<*> -> {
                // There is no type check here, so any non-null payload counts as success, which is
                // why the return type is Resource<Any>.
                baseResponse.data?.let {
                    return Resource.Success(it)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }

    }


    /**
     * 获取积分
     */
    suspend fun getPointList(): Resource<Points> {
        val baseResponse = request {
            // The body is a fixed one-entry map serialized to JSON, not caller input.
            val map = mapOf(
                "" to ""
            )
            val jsonBody = JsonBodyFactory.create(map)
            service.getPointsLog(jsonBody)
        }
        when (baseResponse) {
            is BaseResponse<*> -> {
                baseResponse.data?.let {
                    // The check is needed because data is star-projected; a payload of another
                    // type, such as a list, yields ErrorResult(1000) even though the call itself
                    // succeeded.
                    if (it is Points) {
                        return Resource.Success(it)
                    }
                    return Resource.ErrorResult(1000)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }

    }


    /**
     * 签到数据接口
     */
    suspend fun getSignIn(): Resource<SignBean> {
        val baseResponse = request {
            service.getSignIn()
        }
        when (baseResponse) {
            is BaseResponse<*> -> {
                baseResponse.data?.let {
                    // Same unwrapping as for points: null or non-SignBean data yields
                    // ErrorResult(1000).
                    if (it is SignBean) {
                        return Resource.Success(it)
                    }
                    return Resource.ErrorResult(1000)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }

    }

    /**
     * 等级
     */
    suspend fun queryLevelInfo(): Resource<LevelInfo> {
        val baseResponse = request {
            service.getLevelInfo()
        }
        when (baseResponse) {
            is BaseResponse<*> -> {
                baseResponse.data?.let {
                    // Null or non-LevelInfo data yields ErrorResult(1000).
                    if (it is LevelInfo) {
                        return Resource.Success(it)
                    }
                    return Resource.ErrorResult(1000)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }
    }


    /**
     * 任务列表
     */
    suspend fun queryTaskLists(requestMap: HashMap<String, String>): Resource<ArrayList<*>> {
        val baseResponse = request {
            // The caller's map is sent unchanged as the JSON body, so its keys decide which tasks
            // come back.
            val jsonBody = JsonBodyFactory.create(requestMap)
            service.getIntegralTask(jsonBody)

        }
        when (baseResponse) {
            is BaseResponse<*> -> {
                baseResponse.data?.let {

                    // Only the list itself is type-checked, not its elements, so callers must cast
                    // each element themselves.
                    if (it is ArrayList<*>) {
                        return Resource.Success(it)
                    }
                    return Resource.ErrorResult(1000)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }
    }


    /**
     * member信息获取
     */
    suspend fun queryUserInfo(): Resource<UserInfo> {
        val baseResponse = request {
            service.getMemberInfo()
        }
        when (baseResponse) {
            is BaseResponse<*> -> {
                baseResponse.data?.let {
                    // Null or non-UserInfo data yields ErrorResult(1000).
                    if (it is UserInfo) {

                        return Resource.Success(it)
                    }
                    return Resource.ErrorResult(1000)
                } ?: return Resource.ErrorResult(1000)
            }
            else -> return Resource.ErrorResult(1000)
        }

    }

}
