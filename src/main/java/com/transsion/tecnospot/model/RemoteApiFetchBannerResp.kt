/*
 * Fetches banner items by posting the raw request string to the banner endpoint with the shared
 * headers, then decoding the UTF-8 reply as a BaseResp that holds a list of BannerItem.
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

internal suspend fun RemoteApi.fetchBannerResp(reqParam: String?) : List<BannerItem>{
    val httpClient = client
    val response = httpClient.post(HttpRequestBuilder().apply {
        method = HttpMethod.Post
        url("/forumPlate/getBanner")
        setBody(reqParam)
        headers(commonHeaders)
    })
    // The response passes through checkErr before its body is read as text.
    val resText = checkErr(response).bodyAsText(Charsets.UTF_8)
    val resp = json.decodeFromString(BaseResp.serializer(ListSerializer(BannerItem.serializer())), resText)
    // The return value of unwrap is ignored here.
    resp.unwrap()

    // A null data field gives an empty list, so callers never get null.
    return resp.data ?: listOf()
}
