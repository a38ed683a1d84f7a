/*
 * Posts an empty JSON object to the recommended-member endpoint and decodes the reply as a
 * BaseResp wrapping a list of UserRecommended. It calls unwrap() on that wrapper and then returns
 * the whole wrapper.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlin.text.Charsets

internal suspend fun RemoteApi.fetchRecommendedUsersResp(): BaseResp<List<UserRecommended>> {
    // The endpoint expects an empty JSON object as body
    val body = Json.encodeToString(JsonObject.serializer(), JsonObject(LinkedHashMap()))
    val resp = client.post {
        url("/member/getRecommendMember")
        setBody(body)
        headers(commonHeaders)
    }
    val text = checkErr(resp).bodyAsText(Charsets.UTF_8)
    // The wrapper is returned rather than its data, and also keeps unwrap()'s return value out of
    // the result.
    return json.decodeFromString(BaseResp.serializer(ListSerializer(UserRecommended.serializer())), text)
        .also { it.unwrap() }
}
