/*
 * Sends a post rating, or its withdrawal, as a POST carrying the raw request string and the API's
 * auth headers. The UTF-8 reply is then decoded into a BaseResp whose data stays untyped JSON.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import kotlin.text.Charsets

/**
 * Rates a post, or withdraws the rating when [likeOrDislike] is false.
 */
internal suspend fun likeCommentResp(api: RemoteApi, likeOrDislike: Boolean, reqParam: String): BaseResp<JsonElement> {
    val client = RemoteApi.getClient(api)
    // The flag only picks the endpoint; the same reqParam body goes to both.
    val path = if (likeOrDislike) "/forumPlate/postRates" else "/forumPlate/cancelPostRates"
    val response = client.preparePost {
        method = HttpMethod.Post
        url(path)
        setBody(reqParam)
        headers(api.updateAuthHeaders)
    }.execute()
    // The response passes through RemoteApi.checkErr before its body is read.
    val checked = RemoteApi.checkErr(api, response)
    val text = checked.bodyAsText(Charsets.UTF_8)
    val resp = api.json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
    resp.checkOk()
    return resp
}
