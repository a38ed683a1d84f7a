package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.respFetchAskPosts(reqParam: String?): BaseResp<List<Post>> {
    val clientEx = client
    val wResp = clientEx.get("/forumPlate/getPlateCommon") {
        // A GET carries no body (one set waited for bytes never sent): the request's fields go in
        // the query, a list as its items joined by commas.
        reqParam?.let { Json.parseToJsonElement(it).jsonObject }?.forEach { (key, value) ->
            parameter(key, (value as? JsonArray)?.joinToString(",") { it.jsonPrimitive.content } ?: value.jsonPrimitive.content)
        }
        headers(commonHeaders)
    }
    // Returns the decoded BaseResp itself, with no checkErr or unwrap here, so any status handling
    // falls to the caller.
    return wResp.bodyAsText().let { json ->
        SpecialUtil.json.decodeFromString<BaseResp<List<Post>>>(json)
    }
}
