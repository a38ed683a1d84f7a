package com.transsion.lib_net.config

import okhttp3.Interceptor

/**
 * The settings that [com.transsion.lib_net.remote.RetrofitManager] builds its client from: the
 * interceptors an app adds, the timeout in seconds and whether every certificate is trusted.
 */
object NetConfig {
    private val appInterceptors = mutableListOf<Interceptor>()
    private val netInterceptors = mutableListOf<Interceptor>()
    private var timeout = 30
    private var trustAllCertificates = false

    fun getAppInterceptors(): List<Interceptor> = appInterceptors

    fun getNetInterceptors(): List<Interceptor> = netInterceptors

    fun getTimeout(): Int = timeout

    fun isTrustAllCertificates(): Boolean = trustAllCertificates
}
