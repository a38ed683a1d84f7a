package com.transsion.lib_net.remote

import com.transsion.lib_net.error.ApiException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Base of the remote data sources: the shared Retrofit services and a call wrapper that turns a
 * failed call into an [ApiException] instead of throwing.
 */
open class BaseRemoteData {

    fun getRetrofit(): RetrofitManager = RetrofitManager.instance

    fun getRetrofitManager(): RetrofitManager = RetrofitManager.instance

    /**
     * Runs the call; returns its response (a Retrofit response's body, or an [ApiException] with
     * its HTTP code when it failed), or an [ApiException] with code 1000 when the call throws.
     */
    suspend fun request(call: suspend () -> Any?): Any? =
        try {
            when (val response = call()) {
                is retrofit2.Response<*> -> if (response.isSuccessful) response.body() else ApiException(response.code(), response.message())
                else -> response
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e as? ApiException ?: ApiException(1000, e.message ?: "", e)
        }

    suspend fun apiCall(call: suspend () -> Any?): Any? = request(call)
}
