/*
 * Builds a JSON search request, posts it to the search endpoint with the common headers, passes
 * the response through checkErr and unwrap, and decodes the body as a BaseResp holding a list of
 * PostRaw.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Posts the search request for one page of results and returns the decoded posts, or an empty list. */
suspend fun RemoteApi.searchPostsResp(page: Int, size: Int, keyword: String): List<PostRaw> {
    // The trailing elvis covers only a null data field; an exception from the request, checkErr or
    // decoding propagates to the caller instead of producing an empty list.
    return buildJsonObject {
        put("page", JsonPrimitive(page))
        put("size", JsonPrimitive(size))
        // The keyword is sent under the key srchcont, and the whole object is encoded to a string
        // before it is passed to setBody.
        put("srchcont", keyword)
    }.let { Json.encodeToString(JsonObject.serializer(), it) }.let { searchPostsBody ->
        client.post {
            method = HttpMethod.Post
            url("/forumPlate/search/getSearchResult")
            setBody(searchPostsBody)
            headers(commonHeaders)
        }
    }.let { resp: HttpResponse ->
        checkErr(resp).bodyAsText()
    }.let { body: String ->
        json.decodeFromString(BaseResp.serializer(ListSerializer(PostRaw.serializer())), body)
            .apply { unwrap() }.data
    } ?: emptyList()
}
