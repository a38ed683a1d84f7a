/*
 * Sends topic data to the server through the Retrofit Service interface. addTopic posts its
 * parameters as a JSON body, and uploadToS3 sends a file as a multipart part along with extra
 * parameters. Both unwrap the reply the same way: Success with the data when it is a String, and
 * ErrorResult(1000) otherwise.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import com.transsion.lib_domain.base.BaseResponse
import com.transsion.lib_net.remote.BaseRemoteData
import com.transsion.tecnospot.mvvm.net.Service
import fi.JsonBodyFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import resource.Resource

class AddTopicRemoteImpl:BaseRemoteData() {
    /**
     * Built on first use from the base class's Retrofit instance.
     */
    private val service: Service by lazy {
        createService()
    }

    private fun createService(): Service {
        return getRetrofit().create(Service::class.java)
    }

     suspend fun addTopic(params: MutableMap<String,String>): Resource<String> {
         when( val response= request{
             val json= JsonBodyFactory.create(params)
             service.createOrEditTopic(json)
         }
         ){
             is BaseResponse<*> -> {
                 val data=response.data
                 if (data is String){
                     return Resource.Success(data)
                 }else{
                     return Resource.ErrorResult(1000)
                 }
             }
             else  -> return Resource.ErrorResult(1000)
         }
     }

    suspend fun uploadToS3(file: File,params:MutableMap<String,String>): Resource<String> {
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The file goes under form field "file" with its own name as the filename, so avatar.png
        // is sent as avatar.png.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        when (val response=request{
            service.uploadToS3(body,params)
        } ){
            is BaseResponse<*> -> {
                val data=response.data
                if (data is String){
                    return Resource.Success(data)
                }else{
                    return Resource.ErrorResult(1000)
                }
            }
            else  -> return Resource.ErrorResult(1000)
        }

    }



}
