/*
 * Adds a suspending RemoteApi call that posts the given raw body to the thread-deletion path and
 * decodes the reply as a BaseResp whose data stays an untyped JsonElement.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.json.JsonElement
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

suspend fun RemoteApi.deletePostResponse(reqParam: String?): BaseResp<JsonElement> {
    val res = getClient().post {
        url("/forumPlate/deleteThread")
        setBody(reqParam)
        headers(commonHeaders)
    }
    // apply runs unwrap only for its side effect, so the decoded response itself is returned, not
    // unwrap's result.
    return json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), res.checkErr().bodyAsText()).apply {
        this.unwrap()
    }
}
