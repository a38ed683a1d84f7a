package com.transsion.tecnospot.model

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class RemoteApi (
    private val client: NetworkClient,
    private val userApi: UserApi,
    private val prefStorage: SharedPreferences,
    private val json: Json
) {

    suspend fun submitSharePost(
        topicId: Long,
        channel: String
    ) {
        withContext(Dispatchers.IO) {
            // The reply is discarded; only a thrown error reaches the caller.
            client.post<BaseResp<Any>>(
                Urls.sharePosts(),
                mapOf(
                    "tid" to JsonPrimitive(topicId),
                    "source" to JsonPrimitive(channel)
                )
            )
        }
    }

    suspend fun submitRedemptionOrder(
        productId: Long,
        contactInfo: Triple<String, Pair<String, String>, String>?
    ): Any {
        // This and the other string bodies use the default Json configuration, not the injected
        // json instance.
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("productId", JsonPrimitive(productId))
            // A null contactInfo sends only productId; otherwise all four contact fields are
            // added, and the pair's first and second items become phoneCc and phoneNumber.
            contactInfo?.let { (name, phoneParts, shopId) ->
                put("name", JsonPrimitive(name))
                put("phoneCc", JsonPrimitive(phoneParts.first))
                put("phoneNumber", JsonPrimitive(phoneParts.second))
                put("shopId", JsonPrimitive(shopId))
            }
        })
        return withContext(Dispatchers.IO) {
            client.post<Any>(Urls.productCreateOrder(), body)
        }
    }

    suspend fun submitPushOfPost(tid: Long): BaseResp<Any> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("tid", tid)
        })
        return withContext(Dispatchers.IO) {
            client.post<BaseResp<Any>>(Urls.pushOfPost(), body)
        }
    }

    suspend fun submitMeTooOfPost(tid: Long): BaseResp<Any> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("tid", tid)
        })
        return withContext(Dispatchers.IO) {
            client.post<BaseResp<Any>>(Urls.meToOfPost(), body)
        }
    }

    suspend fun submitLikePost(postId: Long, authorId: Long, isLiked: Boolean): Boolean {
        val resp = withContext(Dispatchers.IO) {
            // Built inside the IO block and encoded with the injected json instance, so the client
            // gets a JsonElement rather than a String.
            val body = json.encodeToJsonElement(buildJsonObject {
                put("isViewerLiked", isLiked)
                put("tid", postId)
                put("uid", authorId)
            })
            client.post<BaseResp<Boolean>>(Urls.toggleLikePost(), body)
        }
        // A reply with no data counts as false.
        return resp.data ?: false
    }

    suspend fun submitWatchedVideoList(list: List<VideoWatchBody>) {
        withContext(Dispatchers.IO) {
            client.post<Any>(Urls.watchedVideo(), json.encodeToJsonElement(list))
        }
    }

    suspend fun submitLogoutEvent(access: String) {
        // The access value travels in the body of a DELETE request.
        withContext(Dispatchers.IO) { client.delete<Any>(Urls.logout(), json.encodeToJsonElement(mapOf("access" to access))) }
    }

    suspend fun fetchProductDetail(code: String): ProductDetail2 {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("productCode", code)
        })
        return withContext(Dispatchers.IO) {
            client.post<ProductDetail2>(Urls.productDetail(), body)
        }
    }

    suspend fun fetchProductsTemplate(
        categoryId: Long?,
        type: String
    ): List<ProductsTemplate> {
        val jsonData = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // JsonPrimitive of a null categoryId still writes the key, as "categoryId": null,
            // rather than leaving it out.
            put("categoryId", JsonPrimitive(categoryId))
            put("type", type)
        })
        return withContext(Dispatchers.IO) {
            client.post<List<ProductsTemplate>>(Urls.productTemplates(), jsonData)
        }
    }

    suspend fun submitProductReservation(
        productCode: String,
        name: String,
        phone: String,
        shopId: String,
        timestamp: Long?
    ) {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("goodsCode", productCode)
            put("consignee", name)
            put("mobile", phone)
            put("shopId", shopId)
            // A null timestamp is sent as "arrivalTime": null; the key is always present.
            put("arrivalTime", JsonPrimitive(timestamp))
        })
        withContext(Dispatchers.IO) {
            client.post<BaseResp<Any>>(
                Urls.productReservations(),
                body
            )
        }
    }

    suspend fun fetchProductReservationList(
        page: Int,
        pageSize: Int
    ): List<ProductReservationItem?> = withContext(Dispatchers.IO) {
        // The map serializes to {"currentPage": page, "pageSize": pageSize}.
        client.post<List<ProductReservationItem?>>(Urls.productReservationList(), json.encodeToJsonElement(
            mapOf("currentPage" to page, "pageSize" to pageSize)
        ))
    }

    suspend fun fetchProductSeries(
        categoryId: Long
    ) : List<Series> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("categoryId", categoryId)
        })
        return withContext(Dispatchers.IO) {
            client.post<List<Series>>(Urls.productSeries(), body)
        }
    }

    suspend fun fetchPosts(
        type: String,
        page: Int,
        pageSize: Int,
        tab: List<Long>,
        majorId: Long?,
        minorId: Long?
    ) : Any {
        val resp = withContext(Dispatchers.IO) {
            client.post<BaseResp<Any>>(Urls.posts(), json.encodeToJsonElement(buildJsonObject {
                put("type", type)
                put("currentPage", page)
                put("pageSize", pageSize)
                // An empty tab list still sends "tagIds" as an empty array.
                putJsonArray("tagIds") { tab.forEach { add(it) } }
                // Unlike categoryId above, a null majorId or minorId leaves its key out of the
                // body entirely.
                majorId?.let { put("majorId", it) }
                minorId?.let { put("minorId", it) }
            }))
        }
        // Throws NullPointerException when the response has no data, so callers must expect this
        // call to fail on an empty reply.
        return resp.data!!
    }

    suspend fun fetchPostDetail(
        tid: Long
    ) : PostDetail {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("tid", tid)
        })
        return withContext(Dispatchers.IO) {
            client.post<PostDetail>(Urls.postDetail(), body)
        }
    }

    /**
     * A missing orderList yields an empty list, and null entries are dropped.
     */
    suspend fun redeemRecordList(): List<RedemptionRecord> = withContext(Dispatchers.IO) {
            (client.post<RedemptionRecordList>(Urls.redeemRecordList())).orderList
                ?.asSequence()
                ?.filterNotNull()
                // reads every field of each record
                ?.onEach { item ->
                    item.productsDetail?.type
                    item.type
                    item.code
                    item.name
                    item.count
                    item.coinCount
                    item.status
                    item.orderId
                    item.redeemTime
                    item.sellPrice
                    item.remark
                }
                ?.toList()
                ?: emptyList()
    }
}
