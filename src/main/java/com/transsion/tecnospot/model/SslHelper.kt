package com.transsion.tecnospot.model

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec

/**
 * The TLS set-up of the clients that only speak HTTPS: modern TLS, in a TLS context of their own
 * that checks the server against the platform's trusted certificates as they stand when the
 * client is made.
 */
object SslHelper {
    fun adaptSsl(config: HttpClientConfig<OkHttpConfig>) {
        val trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        config.engine {
            config {
                connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
                sslSocketFactory(tls.socketFactory, trustManager)
            }
        }
    }
}
