/*
 * Builds a JSON body for one page of posts from the paging values, forum ids, optional topic and
 * user filters and device details, then posts it to the path the caller gives. It decodes the
 * reply as a BaseResp holding a list of Post and returns that whole envelope.
 */
package com.transsion.tecnospot.model

import android.os.Build
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put

suspend fun RemoteApi.fetchPostsResp(apiPath: String, page: Int, pageSize: Int, fids: List<Int>, topicId: Long?, uid: Long?): BaseResp<List<Post>> {
    val reqParam = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
        put("page", page)
        put("size", pageSize)
        // The same pageSize value is sent under both the "size" and "pageSize" keys.
        put("pageSize", pageSize)
        put("fid", Json.encodeToJsonElement(fids))
        // When topicId or uid is null, its key is left out of the body rather than sent as JSON
        // null.
        if (topicId != null) {
            put("topicId", topicId)
        }
        if (uid != null) {
            put("uid", uid)
        }
        put("equipmentmodel", Build.MODEL)
        // The "mac" key is added only when resolveGoogleId returns a non-null value.
        SpecialModel.getInstance().resolveGoogleId()?.let { put("mac", it) }
        put("needAttlist", true)
        put("orderBy", 1)
    })

    return client.post {
        url(apiPath)
        setBody(reqParam)
        headers(commonHeaders)
    }.checkErr().bodyAsText(Charsets.UTF_8).let { json.decodeFromString(BaseResp.serializer(ListSerializer(Post.serializer())), it) }.also { it.unwrap() }
}
