/*
 * Copies RemoteApi's default headers onto each request. When a login exists, it then sets three
 * token headers from it, before passing the rebuilt request down the chain.
 */
package com.transsion.lib_net.jalvovia.interceptor

import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the app's headers on every request: the ones RemoteApi sends, and the logged-in tokens. */
class CommonHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        RemoteApi.getInstance().defaultHeaders().forEach { (name, value) -> builder.header(name, value) }
        // header() replaces rather than appends, so these token values override any default header
        // of the same name set just above.
        TecnoIdLoginModel.getInstance().getLoggedInInfo()?.let {
            builder.header("accessToken", it.palmIdToken)
            builder.header("Authorization", it.tspotToken)
            builder.header("tokens", it.oldTspotToken)
        }
        return chain.proceed(builder.build())
    }
}
