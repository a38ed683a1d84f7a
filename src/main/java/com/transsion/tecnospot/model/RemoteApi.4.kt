package com.transsion.tecnospot.model

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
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
import kotlin.time.TimeSource

class RemoteApi(
    private val client: HttpClient,
    val json: Json,
) {

    /**
     * get topic detail
     * @param topicId the topic id
     * @return TopicDetail object
     */
    suspend fun fetchTopicDetail(topicId: Long): TopicDetail {
        // Network call, body read and decoding all run on the IO dispatcher, so callers may invoke
        // this from the main thread.
        val resp: TopicDetail = withContext(Dispatchers.IO) {
            val reqParam = Json.encodeToString(
                JsonObject.serializer(),
                buildJsonObject { put("topicId", topicId) }
            )
            val response = checkResponse(
                client.get("/forumPlate/getTopicDetail") {
                    setBody(reqParam)
                    up.e_2.a(this, requestDefaults)
                }
            )
            val baseResp = json.decodeFromString(
                BaseResp.serializer(TopicDetail.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.checkSuccess()
            // Throws NullPointerException if a response passes the success check but has no data.
            baseResp.data!!
        }
        return resp
    }

    /**
     * get topics for posting
     * @return List<TopicDetail>
     */
    suspend fun fetchTopicsForPosting(): List<TopicDetail> {
        // Sends an empty JSON object "{}" as the body.
        val reqParam = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        val resp: List<TopicDetail> = withContext(Dispatchers.IO) {
            val response = checkResponse(
                client.get("/forumPlate/category/getTopicsNew") {
                    setBody(reqParam)
                    up.e_2.a(this, requestDefaults)
                }
            )
            val baseResp = json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.checkSuccess()
            // a missing or null "topics" entry yields an empty list
            baseResp.data?.let { data ->
                data.jsonObject["topics"]
                    ?.takeIf { it !is JsonNull }
                    ?.let { json.decodeFromJsonElement(ListSerializer(TopicDetail.serializer()), it) }
            } ?: emptyList()
        }
        return resp
    }

    /**
     * get tspot list
     * @param page page
     * @param size size
     */
    suspend fun fetchTspotActivities(
        page: Int,
        size: Int?,
    ): List<TspotActivity> {
        val reqParam = Json.encodeToString(
            JsonObject.serializer(),
            buildJsonObject {
                put("page", page)
                // A null size is written as JSON null, so the key is always sent.
                put("size", size)
            }
        )
        val resp: List<TspotActivity> = withContext(Dispatchers.IO) {
            val response = client.get("/mall/activity/getActivities") {
                setBody(reqParam)
                up.e_2.a(this, requestDefaults)
            }
            val baseResp = json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.checkSuccess()
            // A missing or null "list" entry yields an empty list, but missing data throws.
            val list = baseResp.data!!.jsonObject["list"]
                ?.takeIf { it !is JsonNull }
                ?.let { json.decodeFromJsonElement(ListSerializer(TspotActivity.serializer()), it) }
            if (list != null) {
                list.forEach { item ->
                    item.currentTime = baseResp.timestamp!!
                    // Pairs the server time with a monotonic mark taken on receipt, so elapsed
                    // time since then can be measured regardless of device clock changes.
                    item.countdownTimer = TimeSource.Monotonic.markNow()
                }
                list
            } else {
                ArrayList<TspotActivity>()
            }
        }
        return resp
    }

}
