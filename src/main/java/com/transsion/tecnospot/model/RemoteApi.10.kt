package com.transsion.tecnospot.model

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class RemoteApi private constructor() {

    val resettable: _LazyResetImpl
    val json: Json
    lateinit var listener: (Any?) -> Unit

    companion object {
        var current: RemoteApi? = null

        /**
         * Built once on first access; Kotlin's lazy synchronizes this by default.
         */
        val instance: RemoteApi by lazy { RemoteApi() }
    }

    suspend fun fetchMemberInfoRaw(params: Triple<*, *, *>): MemberInfo {
        // Always sends an empty JSON object, "{}".
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        val resp = withContext(Dispatchers.IO) {
            client.post {
                url(params.first.toString())
                contentType(ContentType.Application.Json)
                setBody(body)
            }.body<MemberInfo>()
        }
        return resp
    }

    /**
     * Searches users without login; the first value is the id of the last user in the page, or 0.
     */
    suspend fun searchUsersNoLogin(keyword: String, page: Int, pageSize: Int): Pair<Long, List<UserInfo>> {
        val resp = withContext(Dispatchers.IO) {
            client.get {
                parameter("page", page)
                parameter("size", pageSize)
                // A blank keyword is left out, so the search is not filtered by key.
                if (keyword.isNotBlank()) parameter("key", keyword)
            }.body<List<UserInfo>>()
        }
        // An empty page yields 0 as the last id.
        val last = resp.lastOrNull()
        return Pair(last?.uid ?: 0L, resp)
    }

    suspend fun fetchMyPosts(type: Int, page: Int): List<Post> {
        val resp = withContext(Dispatchers.IO) {
            client.get {
                parameter("type", type)
                parameter("page", page)
            }.body<List<Post>?>()
        }
        return resp!!
    }

    suspend fun submitAddToFavorite(fid: Long, add: Boolean): Boolean {
        val resp = withContext(Dispatchers.IO) {
            client.post {
                parameter("fids", fid)
                parameter("action", if (add) "add" else "remove")
            }.body<BaseResp<Boolean>>()
        }
        // A response without data counts as false.
        return resp.data ?: false
    }

    suspend fun fetchNotReceivedCouponDetail(couponId: String): Coupon {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("couponId", couponId)
        })
        val resp = withContext(Dispatchers.IO) {
            client.post {
                contentType(ContentType.Application.Json)
                setBody(body)
            }.body<Coupon>()
        }
        return resp
    }

    /**
     * 页面点击dislike
     */
    suspend fun submitDislikePost(tid: Long) {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("tid", tid)
        })
        val resp = withContext(Dispatchers.IO) {
            client.post {
                contentType(ContentType.Application.Json)
                setBody(body)
            }.body<BaseResp<JsonElement>>()
        }
    }

    /**
     * 获取评论回复
     */
    suspend fun fetchPostComments(
        post: Post,
        comment: PostComment?,
        page: Int,
        count: Int,
        lastId: String
    ): MutableList<PostComment> {
        val resp: HttpResponse = withContext(Dispatchers.IO) {
            client.get {
                parameter("tid", post.tid)
                parameter("page", page)
                parameter("count", count)
                // last_id is sent only when non-blank, so the first page omits it.
                if (lastId.isNotBlank()) parameter("last_id", lastId)
                // from_type 1 asks for main comments; from_type 2 asks for replies and also needs
                // the parent comment's id.
                if (comment == null) {
                    parameter("from_type", 1)
                } else {
                    parameter("from_type", 2)
                    parameter("parent_post_id", comment.id)
                }
            }
        }
        // Turns sub replies into comments under the given parent
        val toReplies: (List<FetchPostCommentsSub>, PostComment?) -> List<PostComment> = { subs, parent ->
            subs.map { sub ->
                PostComment(
                    sub.pid, parent, null, sub.isRate, sub.rates,
                    UserMin(sub.authorId, sub.author, sub.authorImg, sub.badgeImg, sub.authorImgLv),
                    sub.message, sub.dateline * 1_000L, sub.attList, sub.atUsers, 0, mutableListOf()
                ).apply {
                    // A reply counts as already loaded only when its author is the post's author.
                    repliesLoaded = sub.authorId == post.authorId
                }
            }
        }
        // Replies are parented to the given comment, while replies nested in main comments get a
        // null parent.
        if (comment != null) {
            // Sub replies
            val text = checkResponse(resp).bodyAsText(Charsets.UTF_8)
            val baseResp = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
            baseResp.unwrapResponse()
            // Throws if the response has no data after unwrapping.
            val data = baseResp.data!!
            // A JSON null "list" is treated like a missing one, so the result is an empty list
            // instead of a decode failure.
            val list = data.jsonObject["list"]?.let {
                if (it is JsonNull) null else it
            }?.let {
                json.decodeFromJsonElement(ListSerializer(FetchPostCommentsSub.serializer()), it)
            }
            return toReplies(list ?: emptyList(), comment).toMutableList()
        }
        // Main comments
        val text = checkResponse(resp).bodyAsText(Charsets.UTF_8)
        val baseResp = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
        baseResp.unwrapResponse()
        val data = baseResp.data!!
        // A JSON null "list" is treated like a missing one, so the result is an empty list.
        val list = data.jsonObject["list"]?.let {
            if (it is JsonNull) null else it
        }?.let {
            json.decodeFromJsonElement(ListSerializer(FetchPostCommentsMain.serializer()), it)
        }
        // The server's dateline is in seconds and PostComment takes milliseconds, so 1_700_000_000
        // becomes 1_700_000_000_000.
        return (list ?: emptyList()).map { item ->
            PostComment(
                item.pid, null, null, item.isRate, item.rates,
                UserMin(item.authorId, item.author, item.authorImg, item.badgeImg, item.authorImgLv),
                item.message, item.dateline * 1_000L, item.attList, item.atUsers, item.commentNum,
                toReplies(item.postComments, null).toMutableList()
            ).apply {
                // A main comment counts as loaded only when written by the post's author.
                repliesLoaded = item.authorId == post.authorId
            }
        }.toMutableList()
    }
}
