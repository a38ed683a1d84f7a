package com.transsion.tecnospot.model.indep

import com.quanonia.composewebview.n_2
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.m0_2
import util.ensureContentType
import wp.c_2

/**
 * Type 0 configures the HttpClientConfig and installs a type 1 instance as its defaultRequest
 * block, so both branches run for one client.
 */
class RemoteApiClientConfigurer(
    private val api: IndependentSiteRemoteApi,

    private val type: Int
) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        when (type) {
            0 -> {
                val config = it as HttpClientConfig<*>

                config.install(m0_2.b, n_2(5))

                config.defaultRequest(
                    block = RemoteApiClientConfigurer(api, 1)
                )
            }
            else -> {
                val builder = it as DefaultRequest.DefaultRequestBuilder
                builder.url(api.baseUrl)
                val headers = builder.headers
                // Headers from configureHeaders are applied first, and ensureContentType runs
                // after them on the same headers.
                api.configureHeaders(headers)
                ensureContentType(
                    headers,
                    c_2.a.toString()
                )
            }
        }
    }
}
