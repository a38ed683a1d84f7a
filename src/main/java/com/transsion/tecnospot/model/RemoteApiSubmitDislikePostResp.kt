/*
 * Sends the caller-built reqParam string as the body to the dislike endpoint, with no encoding
 * here. Returns the validated reply, decoded with a raw JsonElement payload.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

public suspend fun RemoteApi.submitDislikePostResp(
    reqParam: String?,
): BaseResp<JsonElement> {
    val resp = client.post("/forumPlate/doNotLikeThis") {
        setBody(reqParam)
        url(basePath)
    }
    val txt = checkResponse(resp).bodyAsText()
    val result = api.decodeFromString<BaseResp<JsonElement>>(txt)
    result.validate()
    return result
}
