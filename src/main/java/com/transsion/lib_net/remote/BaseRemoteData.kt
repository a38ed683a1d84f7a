package com.transsion.lib_net.remote

import com.transsion.lib_net.error.ApiException

/**
 * Base of the remote data sources: the shared Retrofit services and a call wrapper that turns a
 * failed call into an [ApiException] instead of throwing.
 */
open class BaseRemoteData {

    fun getRetrofit(): RetrofitManager = RetrofitManager.instance

    fun getRetrofitManager(): RetrofitManager = RetrofitManager.instance

    /** Runs the call; returns its response, or an [ApiException] with code 1000 when it fails. */
    suspend fun request(call: suspend () -> Any?): Any? =
        try {
            call()
        } catch (e: Exception) {
            e as? ApiException ?: ApiException(1000, e.message ?: "", e)
        }

    suspend fun apiCall(call: suspend () -> Any?): Any? = request(call)
}
