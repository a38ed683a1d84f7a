package com.transsion.lib_net.utils

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** What RetrofitManager uses when NetConfig says to trust every certificate and host. */
object SslUtils {
    class SslParams(val sSLSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    /** A socket factory whose trust manager accepts any certificate. */
    fun sslParams(): SslParams {
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trustManager), SecureRandom())
        return SslParams(context.socketFactory, trustManager)
    }

    val UnSafeHostnameVerifier = HostnameVerifier { _, _ -> true }
}
