package com.transsion.tecnospot.model

import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class RemoteApi {
    private lateinit var client : HttpClient
    lateinit var json : Json

    private suspend fun fetchUserPointChangeListResp(reqParam: String?): BaseResp<JsonElement> {
        val response = client.post {
            url("/mall/points/selectPage")
            setBody(reqParam)
            setClient(clientConfig)
        }
        // apply hands back the decoded response itself, whatever unwrap returns.
        return json.decodeFromString(
            deserializer = BaseResp.serializer(JsonElement.serializer()),
            string = response.bodyAsText()
        ).apply {
            unwrap()
        }
    }

    suspend fun fetchUserPointChangeList(page: Int, pageSize: Int): List<PointChangeEvent> {
        val reqParams: String? = null
        val res = fetchUserPointChangeListResp(reqParams)
        // The !! throws NullPointerException if the response has no data.
        val eventList = res.data!!.jsonObject["list"]
        // A missing or JSON-null "list" returns an empty list instead of failing to decode.
        if (eventList == null || eventList is JsonNull) return ArrayList() else return json.decodeFromJsonElement(ListSerializer(PointChangeEvent.serializer()), eventList)
    }

    suspend fun followTopic(topicId:Long,cancelFollow:Boolean): BaseResp<JsonElement?> {
        return (client.post {
            url("/forumPlate/favTopic")
            // "favour" is "0" to cancel the follow and "1" to follow
            setBody(Json.encodeToString(JsonObject.serializer(), buildJsonObject {
                put("topicId", topicId)
                put("favour",if (cancelFollow) "0" else "1")
            }))
            setClient(clientConfig)
        }.checkErr().bodyAsText().let {
            json.decodeFromString(
                deserializer = BaseResp.serializer(JsonElement.serializer().nullable),
                string=it
            )
        }).apply { unwrap() }

    }

    suspend fun likeComment(commentId: Long, flag: Boolean, isTask: Boolean): BaseResp<Any>? {
        return null
    }

    suspend fun fetchVideoPosts(
        source: VideoPostSource,
        page: Int,
        pageSize: Int = 10,
        tid: Long? = null,
        authorId: Long? = null
    ): List<Post> {


        val reqParam = Json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                put("page", page)
                put("pageSize", pageSize)
                // A null tid or authorId leaves its key out of the body instead of sending JSON
                // null.
                tid?.let {
                    put("tid", it)
                }
                authorId?.let {
                    put("author", authorId)
                }
                if (source == VideoPostSource.ALL) {
                    // Only the ALL feed sends "mac", and only when resolveGoogleId returns a
                    // non-null value.
                    SpecialModel.getInstance().resolveGoogleId()?.let {
                        put("mac", it)
                    }
                }
            }
        )


        // The source alone picks the endpoint, and the when must cover every VideoPostSource
        // value.
        val url = when (source) {
            VideoPostSource.ALL -> "/forumPlate/getVideos"
            VideoPostSource.FAVORITE_VID -> "forumPlate/getMyFavoriteDetails"
            VideoPostSource.FOLLOW -> "forumPlate/getPlateFollowDetails"
            VideoPostSource.FROM_USER -> "forumPlate/getUserThreadDetails"
        }

        val res = client.post {
            url(url)
            setBody(reqParam)
            setClient(clientConfig)
        }.checkErr().bodyAsText().let {
            json.decodeFromString(
                BaseResp.serializer(ListSerializer(Post.serializer())),
                it
            )
        }

        res.unwrap()
        // The !! throws NullPointerException if the response has no data.
        return res.data!!

    }
}
