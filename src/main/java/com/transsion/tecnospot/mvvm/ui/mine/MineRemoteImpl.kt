/*
 * Performs the profile screen's network calls through a single Service proxy and wraps each reply
 * in a Resource. Every method follows the same path: build the request input, run the Service call
 * inside the inherited request wrapper, then return Success with the response data if the result
 * is a BaseResponse, or Error(1000) otherwise. The lazily created Service proxy is the only shared
 * state.
 */
package com.transsion.tecnospot.mvvm.ui.mine

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_domain.entity.HomeConfigureBean
import resource.Resource
import com.transsion.lib_net.remote.BaseRemoteData
import fi.JsonBodyFactory
import com.transsion.tecnospot.bean.home.MineFragmentActivity
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.net.Service

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlin.LazyThreadSafetyMode

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineRemoteImpl : BaseRemoteData(), MineRemoteInter {

    /**
     * The proxy is built once, on first use. SYNCHRONIZED mode makes concurrent first calls share
     * that one instance.
     */
    private val service: Service by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getRetrofitManager().create(Service::class.java)
    }

    /**
     * 上传背景图片
     * @param file File
     * @return Resource<Any>
     */
    override suspend fun upLoadImage(file: File): Resource<Any> {
        // The whole file is sent as the multipart part named "file", under the file's own name.
        val reqFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val builder: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            reqFile
        )
        // Any result from request that is not a BaseResponse falls through to the shared error
        // code 1000.
        val responseData = request {
            service.uploadBackground(
                builder
            )
        }
        if (responseData is BaseResponse<*>) {
            // Unlike the other methods, null data here still counts as success and is replaced by
            // an empty string.
            return Resource.Success(responseData.data ?: "")
        }
        return Resource.Error(1000)
    }

    /**
     * 查询活动状态和数据
     */
    override suspend fun queryActivity(): Resource<MineFragmentActivity> {
        val responseData = request {
            service.getLotteries(
                JsonBodyFactory.create(HashMap<String, Any>())
            )
        }
        if (responseData is BaseResponse<*>) {
            // Null data returns Error before the cast. Non-null data of another type makes the
            // cast throw instead.
            return Resource.Success((responseData.data ?: return Resource.Error(1000)) as MineFragmentActivity)
        }
        return Resource.Error(1000)
    }


    /**
     * 获取应用配置
     * @param map HashMap<String, String>
     * @return Resource<ArrayList<HomeConfigureBean>>
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getAppConfig(map: HashMap<String, String>): Resource<ArrayList<HomeConfigureBean>> {
        val responseData = request {
            service.getAppConfig(map)
        }
        if (responseData is BaseResponse<*>) {
            // The unchecked cast only checks the list type, not its elements. A wrongly typed
            // element fails later, when it is read.
            return Resource.Success((responseData.data ?: return Resource.Error(1000)) as ArrayList<HomeConfigureBean>)
        }
        return Resource.Error(1000)
    }


    /**
     * 查询用户信息
     * @return Resource<UserInfo>
     */
    override suspend fun queryUserInfo(): Resource<UserInfo> {
        val responseData = request {
            service.getMemberInfo()
        }
        if (responseData is BaseResponse<*>) {
            return Resource.Success((responseData.data ?: return Resource.Error(1000)) as UserInfo)
        }
        return Resource.Error(1000)
    }

}
