/*
 * Reports a share of a post to the forum share endpoint. It sends a JSON body with the post id and
 * an optional target, on the RemoteApi's own host. The reply is decoded into a BaseResp whose
 * payload is any JSON or null, and that envelope is returned as is.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.host
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun RemoteApi.submitSharePostResponse(
    tid: Long,
    target: String?,
): BaseResp<JsonElement?> {

    val reqParam = Json.encodeToString(buildJsonObject {
        put("tid", tid)
        // When target is null the key is left out rather than sent as null.
        if (target != null) put("target", target)
    })

    val client = getClient()
    val response = client.post("/forumPlate/share") {
        setBody(reqParam)
        // The labelled this picks RemoteApi's host over the request builder's own host property.
        host = this@submitSharePostResponse.host
    }
    val rawBody = checkResponse(response).bodyAsText()
    val parsed = json.decodeFromString(
        BaseResp.serializer(JsonElement.serializer().nullable),
        rawBody
    )

    // The result of unwrap is discarded, and the caller gets the whole envelope, code included.
    parsed.unwrap()
    return parsed
}
