package com.transsion.tecnospot.model

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.http.HttpHeaders
import io.ktor.util.cio.readChannel
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class RemoteApi private constructor() {

    companion object {
        /**
         * lazy defaults to synchronized initialisation, so only one RemoteApi is ever built.
         */
        private val lazyHolder = lazy { RemoteApi() }
    }


    val json = Json {
        ignoreUnknownKeys = true
        // coerceInputValues replaces nulls or unknown enum values with defaults for non-nullable
        // fields that have them.
        coerceInputValues = true
        useAlternativeNames = true
        explicitNulls = false
    }




    private suspend fun sendLike(like: Boolean, req: String): BaseResp<JsonElement> =
        get(BASE_API_HOST + if(like) API_LIST_LIKE else API_DELETE_LIKE, req, "v1/content/like")

    suspend fun likeComment(
        commentId: Long,
        isLike: Boolean,
        isMessage: Boolean,
    ) {
        val req = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("pid", commentId)
        })

        val resp = withContext(Dispatchers.IO) { sendLike(isLike, req) }
    }



    private suspend fun sendDailySign(req: String): DailySignInfo =
        get(BASE_API_HOST+API_DAILY_SIGN, req, API_DAILY_SIGN)

    /**
     * An empty object encodes as "{}", the same body the other parameterless calls send.
     */
    suspend fun fetchDailySignInfo() = buildJsonObject {  }.let {
        val req = Json.encodeToString(JsonObject.serializer(), it)
        withContext(Dispatchers.IO) { sendDailySign(req) }
    }



    /**
     * A null id is concatenated as the text "null", giving a path segment like ".../null/read".
     */
    private suspend fun sendMarkRead(id: Long?): BaseResp<JsonElement> =
        get(BASE_API_HOST+ API_COMMUNITY_MARK_READ+ id+ "/read", "{}","v1/message/read")

    suspend fun markCommunityMessageRead(id: Long?) {
        val resp = withContext(Dispatchers.IO) { sendMarkRead(id) }
    }



    private suspend fun sendWhitelist(req: String): List<DomainWhitelistData?> =
        get(BASE_API_HOST+ API_DOMAIN_WHITELIST, req, API_DOMAIN_WHITELIST)

    suspend fun fetchDomainWhitelist() = buildJsonObject { }.let {
        val req = Json.encodeToString(JsonObject.serializer(), it)
        withContext(Dispatchers.IO) { sendWhitelist(req) }
    }


    //=============个人中心
    suspend fun modifyUserAvatar(uri: String): String {
        // The uri is treated as a plain filesystem path; building the File runs on the IO
        // dispatcher.
        val (file, type) = withContext(Dispatchers.IO) { prepareAvatarFile(uri) }

        return try {
            val size = file.length()
            val name = file.name
            println("!!uploading file: $size")
            val result = uploadFileRaw<String>(
                "/member/uploadAvatarImage", "file",
                ChannelProvider(size) { file.readChannel() },
                { append(HttpHeaders.ContentType, type) },
                name
            )
            // A null upload result is returned as an empty string, so callers never get null.
            result ?: ""
        } catch (e: RemoteApiException) {
            if(e.code == 411) throw e
            throw e
        }
    }


    private suspend fun sendExtraAppConfig(): BaseResp<JsonElement> =
        get(BASE_API_HOST+ API_APP_IF_CONFIG, "{}", API_APP_IF_CONFIG)

    // A missing, unparsable or non-boolean "isVerification" flag counts as true.
    suspend fun fetchExtraAppConfig(): Boolean {
        val resp = withContext(Dispatchers.IO) { sendExtraAppConfig() }
        return runCatching {
            // jsonObject and jsonPrimitive throw when the element is another kind, so runCatching
            // maps a non-object body or non-primitive flag to true as well.
            resp.data?.jsonObject?.get("isVerification")?.jsonPrimitive?.booleanOrNull ?: true
        }.getOrDefault(true)
    }



    /**
     * A non-null tid selects the message endpoint instead of the comment endpoint; the body key at
     * "message"/"comment" must follow the same rule.
     */
    private suspend fun sendComment(tid: Long?, req: String?): Long =
        get(BASE_API_HOST+ (if(tid != null) API_LIST_MESSAGE else API_LIST_COMMENT), req,"v1/comment/add")

    suspend fun postComment(
        tid: Long?,
        ids: Pair<Number, Long?>?,
        content: String,
        imgs: ArrayList<Long>,
        atUsers: ArrayList<JsonElement?>
    ) = buildJsonObject {
        tid?.let {
            put("tid", it)
        }

        ids?.let {
            put("pid", it.first)
            // replyId is only sent together with pid, and only when the second element is
            // non-null.
            it.second?.let { rid ->
                put("replyId", rid)
            }
        }

        put(if(tid != null) "message" else "comment", content)

        put("aids", json.encodeToJsonElement(ListSerializer(Long.serializer()), imgs))

        putJsonArray("atUsers") {
            for(it in atUsers) {
                // Null mentions are dropped, so the array may be shorter than atUsers or empty.
                it ?: continue
                add(it)
            }
        }
    }.let { Json.encodeToString(JsonObject.serializer(), it) }.let {
        withContext(Dispatchers.IO) { sendComment(tid, it) }
    }





    private suspend fun sendFavorites(req: String): List<Favorite?> =
        get(BASE_API_HOST+ API_LIST_FAVORITE, req, "v1/post/favourites")

    suspend fun fetchFavoritePosts(page: Int, size: Int) = buildJsonObject {
        put("page", page)
        put("size", size)
    }.let {
        val req = Json.encodeToString(JsonObject.serializer(), it)
        withContext(Dispatchers.IO) { sendFavorites(req) }
    }




    private suspend fun sendRawContent(
        pid: Long?, sortId: Long,
        title: String, description: String,
        refUsers: ArrayList<JsonElement?>,
        imgs: List<String>, stags: PostRecommendedItems,
        vails: List<String>, thirdVails: ArrayList<String>
    ): Long = post(
        formUpload(
            BASE_API_HOST+ API_LIST_CHARTS,
            "contentJson" to buildJsonObject {
                pid?.let {
                    put("pid", it)
                }

                putJsonArray("picInJson") { imgs.forEach { add(it) } }
                putJsonArray("atUsers") {
                    for(it in refUsers) {
                        // Null entries are skipped, matching the comment payload.
                        it ?: continue
                        add(it)
                    }
                }
                putJsonArray("videoObject") { vails.forEach { add(it) } }
                putJsonArray("url") { thirdVails.forEach { add(it) } }

                put("title", title)

                put("sort", sortId)

                put("content", description)
            }.let {
                Json.encodeToString(JsonObject.serializer(), it)
            }
        ),
        API_LIST_CHARTS
    )

    suspend fun postCommonContentRaw(
        pid: Long?, title: String, description: String,
        sortid: Long, refUsers: ArrayList<JsonElement?>,
        imgs: List<String>, third: ArrayList<String>,
        sTags: PostRecommendedItems,
        over: List<String>
    ) = withContext(Dispatchers.IO) {
        // Arguments are reordered for sendRawContent: over fills "videoObject" and third fills
        // "url".
        sendRawContent(
            pid, sortid, title,  description,
            refUsers,
            imgs, sTags, over, third
        )
    }






}

private fun prepareAvatarFile(uri: String): Pair<File, String> {
    val file = File(uri)
    return file to (URLConnection.guessContentTypeFromName(file.name) ?: "image/*")
}
