/*
 * Posts a read notice for community messages with no request body, only auth headers. The UTF-8
 * reply is decoded into a BaseResp whose data may be null JSON, and checkOk runs on it before it
 * is returned.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlin.text.Charsets

/**
 * Marks one community message as read, or all of them when [messageId] is null.
 */
internal suspend fun markCommunityMessageReadResp(api: RemoteApi, messageId: Long?): BaseResp<JsonElement?> {
    val client = RemoteApi.getClient(api)
    // With messageId 42 the path becomes /member/checkNotice/42; with null the suffix is empty and
    // the bare /member/checkNotice path is used.
    val idSuffix = messageId?.let { "/$it" } ?: ""
    val path = "/member/checkNotice$idSuffix"
    val response = client.preparePost {
        method = HttpMethod.Post
        url(path)
        headers(api.updateAuthHeaders)
    }.execute()
    val checked = RemoteApi.checkErr(api, response)
    val body = checked.bodyAsText(Charsets.UTF_8)
    val resp = api.json.decodeFromString(BaseResp.serializer(JsonElement.serializer().nullable), body)
    resp.checkOk()
    return resp
}
