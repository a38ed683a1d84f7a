/*
 * Posts the caller's ready-made request body to the thread-detail endpoint with the common
 * headers, decodes the UTF-8 reply as a BaseResp wrapping PostDetail, and returns its data.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

suspend fun RemoteApi.fetchPostDetailResp(reqParam: String): PostDetail {
    val resp = client.post {
        url("/forumPlate/getThreadPostFirst")
        setBody(reqParam)
        headers(commonHeaders)
    }.checkErr().bodyAsText(Charsets.UTF_8).let { json.decodeFromString(BaseResp.serializer(PostDetail.serializer()), it) }
    resp.unwrap()
    // The !! throws NullPointerException if the decoded response carries null data once unwrap has
    // run.
    return resp.data!!
}
