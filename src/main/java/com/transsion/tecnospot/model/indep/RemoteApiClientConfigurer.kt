/*
 * Configures a Ktor HttpClient for IndependentSiteRemoteApi in two stages. Type 0 receives the
 * client config, installs HttpTimeout and registers a type-1 instance as the defaultRequest block.
 * Type 1 then sets the base URL and headers on the default request builder for each request.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.HttpClientConfigurator
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class RemoteApiClientConfigurer(
    private val api: IndependentSiteRemoteApi,

    private val type: Int
) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        when (type) {
            0 -> {
                // The argument is cast without a check, so passing the wrong object for the type
                // throws ClassCastException.
                val config = it as HttpClientConfig<*>

                config.install(HttpTimeout) { HttpClientConfigurator(10).invoke(this) }

                config.defaultRequest(
                    block = RemoteApiClientConfigurer(api, 1)
                )
            }
            else -> {
                val builder = it as DefaultRequest.DefaultRequestBuilder
                builder.url(api.baseUrl)
                val headers = builder.headers
                // Headers from configureHeaders are applied first, and the content type check runs
                // after them on the same headers.
                api.configureHeaders(headers)
                // JSON is only a fallback, so a Content-Type already set by configureHeaders is
                // kept.
                if (!headers.contains(HttpHeaders.ContentType)) {
                    headers.append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
                }
            }
        }
    }
}
