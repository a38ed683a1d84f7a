package com.transsion.tecnospot.model

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.ConnectionSpec

/**
 * The TLS set-up of the clients that only speak HTTPS: modern TLS, checked against the platform's
 * trusted certificates.
 */
object SslHelper {
    fun adaptSsl(config: HttpClientConfig<OkHttpConfig>) {
        config.engine {
            config {
                connectionSpecs(listOf(ConnectionSpec.MODERN_TLS))
            }
        }
    }
}
