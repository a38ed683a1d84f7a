/*
 * Sends a moderation decision for one piece of content to the forum's reviewThread endpoint on the
 * IO dispatcher, then decodes the reply into a BaseResp envelope and returns it.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun RemoteApi.reviewContent(contentId: Long, type: String, isPass: Boolean): BaseResp<JsonElement> {
    val resp = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("id", contentId)
            put("type", type)
            // isPass is sent as the string "1" or "0" rather than a JSON boolean, so true produces
            // "isPass":"1".
            put("isPass", isPass.let { if(it) "1" else "0" })
        }
        // The body is encoded with the default Json instance, while the reply is decoded with the
        // receiver's json.
        val bodyText = Json.encodeToString(body)
        val response = client.post("/forumPlate/reviewThread") {
            setBody(bodyText)
            headers(commonHeaders)
        }
        val str = checkResponse(response).bodyAsText(Charsets.UTF_8)
        // unwrap is called only for its effect, because also returns the same BaseResp, so the
        // caller still receives the raw JsonElement data.
        json.decodeFromString<BaseResp<JsonElement>>(str).also { it.unwrap() }
    }
    return resp
}
