package com.transsion.lib_net.jalvovia.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The place for query parameters that every request shares. The app's calls name none beyond
 * what [CommonHeaderInterceptor] sends as headers, so requests go on unchanged.
 */
class CommonParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
