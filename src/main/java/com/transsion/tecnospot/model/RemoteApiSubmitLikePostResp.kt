/*
 * Likes a post or cancels a like by posting pid and uid as JSON, choosing the endpoint from
 * cancelLike, then checking, decoding and validating the reply.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public suspend fun RemoteApi.submitLikePostResp(
    cancelLike: Boolean,
    pid: Long,
    uid: Long,
): BaseResp<BR> {

    val vars = buildJsonObject {
        put("pid", pid)
        put("uid", uid)
    }
    val reqParam = Json.encodeToString(vars)

    // True posts to /forumPlate/cancelPostRates and false to /forumPlate/postRates, with an
    // identical body either way.
    val resp = client.post(
        "/forumPlate${if (cancelLike) "/cancelPostRates" else "/postRates"}",
    ) {
        setBody(reqParam)
        url(basePath)
    }
    val txt = checkResponse(resp).bodyAsText()
    val result = api.decodeFromString<BaseResp<BR>>(txt)
    result.validate()
    return result
}
