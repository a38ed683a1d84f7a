/*
 * Adds a suspending RemoteApi call that posts the given raw body to the member-info update path
 * and returns the decoded BaseResp, with untyped JsonElement data.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.json.JsonElement
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

suspend fun RemoteApi.editPersonalProfileResponse(reqParam: String?): BaseResp<JsonElement> {
    val res = getClient().post {
        url("member/updateMemberInfo")
        setBody(reqParam)
        headers(commonHeaders)
    }
    // checkErr is applied to the HTTP response before its body is read as text and decoded.
    return json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), res.checkErr().bodyAsText()).apply {
        this.unwrap()
    }
}
