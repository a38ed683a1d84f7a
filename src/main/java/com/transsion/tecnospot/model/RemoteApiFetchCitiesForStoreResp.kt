/*
 * Fetches the cities that have store activity by posting the raw request string, checking the
 * response with checkErr, and decoding the UTF-8 reply into a BaseResp holding a list of
 * ProvinceOfStore.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun RemoteApi.fetchCitiesForStoreResp(reqParam: String?) : Any?{
    val httpClient = client
    val response = httpClient.post(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("/mall/shop/queryActivityCity")
        setBody(reqParam)
        headers(commonHeaders)
    })
    val resText = checkErr(response).bodyAsText(Charsets.UTF_8)
    val resp = json.decodeFromString(BaseResp.serializer(ListSerializer(ProvinceOfStore.serializer())), resText)
    // Returns whatever unwrap yields, typed only as Any?; the assertion throws
    // NullPointerException if unwrap gives null, despite the nullable return type.
    return resp.unwrap()!!

}
