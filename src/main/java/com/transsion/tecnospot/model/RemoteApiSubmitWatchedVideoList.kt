/*
 * Reports a list of watched video post ids to the forum endpoint as one JSON array on the
 * RemoteApi's host. It checks and decodes the reply as a BaseResp with a nullable string payload,
 * and returns nothing.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.host
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

private suspend fun RemoteApi.submitWatchedVideoListRequest(tids: List<Long>) {
    val reqParam = Json.encodeToString(buildJsonObject {
        // For example, ids 3 and 7 give {"tidList":[3,7]}, and an empty list sends an empty array.
        put("tidList", JsonArray(tids.map { JsonPrimitive(it) }))
    })

    val client = getClient()

    val response = client.post("/forumPlate/reportVideo") {
        setBody(reqParam)
        host = this@submitWatchedVideoListRequest.host
    }

    val rawBody = checkResponse(response).bodyAsText()
    val parsed = json.decodeFromString(BaseResp.serializer(String.serializer().nullable), rawBody)

    // The unwrapped value is dropped, so this call is the function's last step.
    parsed.unwrap()
}
