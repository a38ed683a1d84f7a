/*
 * Adds or removes a thread from favorites by posting a JSON body with the thread id and a delete
 * flag. The response goes through checkResponse, and the body text is decoded into BaseResp<BR>
 * with the api decoder and then validated.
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

public suspend fun RemoteApi.submitAddToFavoriteResp(
    tid: Long,
    removeFromFav: Boolean,
): BaseResp<BR> {
    val vars = buildJsonObject {
        put("tid", tid)
        put("delete", if (removeFromFav) 1 else 0) // 设置为0 是表示添加
    }
    // The body is encoded with the default Json instance while the reply is decoded with api; tid
    // 5 added to favorites gives {"tid":5,"delete":0}.
    val reqParam = Json.encodeToString(vars)
    val resp =
        client.post("/forumPlate/favtimesPlate") {
            setBody(reqParam)
            url(basePath)
        }
    val txt = checkResponse(resp).bodyAsText()
    val result = api.decodeFromString<BaseResp<BR>>(txt)
    result.validate()
    return result
}
