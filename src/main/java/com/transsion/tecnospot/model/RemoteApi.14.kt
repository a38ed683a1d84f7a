package com.transsion.tecnospot.model

import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RemoteApi(
    @JvmField val json: vr.s_2,
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var client: xq.k

    suspend fun fetchStoreListV2(
        page: Int,
        pageSize: Int,
        location: Pair<Double, Double>?,
        keyword: String?,
        region: Pair<ProvinceOfStore, CityOfStore?>?,
        source: StoreListSource,
        shopIds: List<String>?,
    ): List<Store> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("pageNum", page)
                put("pageSize", pageSize)
                // Coordinates are sent as strings, e.g. 12.5 becomes "12.5".
                location?.also { (lat, lng) ->
                    put("latitude", lat.toString())
                    put("longitude", lng.toString())
                }
                keyword?.also {
                    put("keyword", it)
                }
                region?.also { (province, city) ->
                    put("state", province.id)
                    // city is sent only together with its province, never on its own.
                    city?.also {
                        put("city", it.id)
                    }
                }
                put("bizType", source.bizType.value)
                // bizId is added only for RedemptionItem and Coupon sources; every other source
                // sends bizType alone.
                when (source) {
                    is StoreListSource.RedemptionItem -> source.id
                    is StoreListSource.Coupon -> source.id
                    else -> null
                }?.also {
                    put("bizId", it)
                }
                // An empty shopIds list is treated like null and the key is omitted, not sent as
                // an empty array.
                shopIds?.takeIf {
                    it.isNotEmpty()
                }?.also {
                    put("shopIds", SpecialUtil.json.encodeToJsonElement(ListSerializer(String.serializer()), it))
                }
            },
        )
        // The request body is built on the caller's dispatcher; only the call itself moves to IO.
        return withContext(Dispatchers.IO) {
            fetchStoreListV2Resp(req = req)
        }
    }

    suspend fun deletePost(id: Long) {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("tid", id)
            },
        )
        withContext(Dispatchers.IO) {
            deletePostResp(req = req)
        }
    }

    suspend fun editPersonalProfile(type: String, value: Any) {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("type", type)
                // Only String, Int, Long, Float and Double values are accepted; any other type
                // throws before a request is made.
                when (value) {
                    is String -> put("txt", value)
                    is Int -> put("txt", value)
                    is Long -> put("txt", value)
                    is Float -> put("txt", value)
                    is Double -> put("txt", value)
                    else -> throw Exception("err type")
                }
            },
        )
        withContext(Dispatchers.IO) {
            editPersonalProfileResp(req)
        }
    }

    suspend fun fetchTopicDetail(id: Long): TopicDetail {
        return withContext(Dispatchers.IO) {
            fetchTopicDetailResp(id)
        }
    }

    suspend fun fetchActivityBanners(): List<ActivityBanner> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                // Banners come from a single request, so at most 100 are returned.
                put("pageNum", 1)
                put("pageSize", 100)
            },
        )
        return withContext(Dispatchers.IO) {
            fetchActivityBannersResp(req)
        }
    }

    suspend fun fetchTopicsForPosting(): List<TopicForPosting> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                // categoryId is always sent as an explicit JSON null, never omitted.
                put("categoryId", JsonNull)
            },
        )
        return withContext(Dispatchers.IO) {
            fetchTopicsForPostingResp(req)
        }
    }

    suspend fun fetchAppConfigs(element: String): List<ApkConfig> {
        var requestElement = element
        return withContext(Dispatchers.IO) {
            fetchAppConfigsResp(requestElement, element)
        }
    }

    suspend fun fetchTspotActivities(page: Int, labelType: Int?): List<Activity> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("pageNum", page)
                // Pages are fixed at 10 items, with isAsc false.
                put("pageSize", 10)
                put("sort", 1)
                put("isAsc", false)
                // A null labelType is still sent, as an explicit JSON null, rather than being left
                // out.
                put("labelType", labelType)
            },
        )
        return withContext(Dispatchers.IO) {
            fetchTspotActivitiesResp(req)
        }
    }

    suspend fun fetchAskPosts(page: Int, fids: List<Int>): BaseResp<List<Post>> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("page", page)
                put("fid", Json.encodeToJsonElement(ListSerializer(Int.serializer()), fids))
                put("needAttlist", true)
                put("orderBy", 1)
            },
        )
        return withContext(Dispatchers.IO) {
            fetchAskPostsResp(req)
        }
    }

    suspend fun fetchTspotLoginToken(boolean: Boolean, string: String): TspotLoginToken {
        return withContext(Dispatchers.IO) {
            fetchTspotLoginTokenResp(login = boolean, token = string)
        }
    }

}
