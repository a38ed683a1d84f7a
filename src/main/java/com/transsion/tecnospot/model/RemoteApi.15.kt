package com.transsion.tecnospot.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RemoteApi() {
    lateinit var client: xq.k

    suspend fun fetchBadges(): List<Badge> {
        // Every fetch encodes its body on the caller's dispatcher and does only the request on
        // Dispatchers.IO. Here the body is the empty object "{}".
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchBadgesResp(body)
        }
    }

    suspend fun fetchUpgradeInfo(): UpgradeInfo {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchUpgradeInfoResp(body)
        }
    }


    suspend fun fetchBanner(targetGroup: Int): List<Banner> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("bannerGroup", targetGroup)
        })
        return withContext(Dispatchers.IO) {
            fetchBannerResp(body)
        }
    }

    suspend fun fetchUserInfo(uid: Long): UserInfo? = withContext(Dispatchers.IO) {
        fetchUserInfoResp(uid)
    }

    suspend fun fetchCategoriesTemplate(id: Long?, level: Int): List<CategoriesTemplate> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("level", level)
            // A null id is written as JSON null under "pid", not omitted.
            put("pid", id)
        })
        return withContext(Dispatchers.IO) {
            fetchCategoriesTemplateResp(body)
        }
    }


    suspend fun fetchUserPermissions(): List<Permission> = withContext(Dispatchers.IO) {
        fetchUserPermissionsResp()
    }

    suspend fun fetchCitiesForStore(): List<CitiesResp> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchCitiesForStoreResp(body)
        }
    }

    suspend fun fetchUserPointChangeList(pageNum: Int, pageSize: Int): List<UserPointChangeResp> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        })
        return withContext(Dispatchers.IO) {
            fetchUserPointChangeListResp(body)
        }
    }

    suspend fun fetchCommunityMessages(
        category: CommunityMessageType,
        page: Int,
        size: Int,
    ): List<CommunityMessageResp> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("page", page)
            put("size", size)
        })
        return withContext(Dispatchers.IO) {
            // category is passed beside the body, not inside it.
            fetchCommunityMessagesResp(category, body)
        }
    }

    enum class VideoPostSource {
        ALL,
        FAVORITE_VID,
        FOLLOW,
        FROM_USER;

        companion object
    }

    suspend fun fetchVideoPosts(
        page: Int, size: Int, objectId: Long?, currentvid: Long?, source: VideoPostSource,
    ): VideoPostsData? = withContext(Dispatchers.IO) {
        // Exhaustive over the enum, so a new VideoPostSource value will not compile until it gets
        // a branch here.
        when (source) {
            VideoPostSource.ALL -> {
                fetchAllVideoPostsResp(page, size, object_id = objectId, current_vid = currentvid)
            }

            VideoPostSource.FOLLOW -> {
                fetchFollowVideoPostsResp(
                    page,
                    size,
                    object_id = objectId,
                    current_vid = currentvid
                )
            }

            VideoPostSource.FAVORITE_VID -> {
                fetchFavoriteVideoPostsResp(
                    page,
                    size,
                    object_id = objectId,
                    current_vid = currentvid
                )
            }

            // Only this source sends a JSON body. objectId goes both in the body and as uid, and
            // null ids become JSON null.
            VideoPostSource.FROM_USER -> {
                val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
                    put("page", page)
                    put("size", size)
                    put("object_id", objectId)
                    put("current_vid", currentvid)
                })
                fetchFromUserVideoPostsResp(uid = objectId, body)
            }
        }
    }

    suspend fun fetchCommunityUnreadMessagesCount(): Int {
        // Unread counters per message category
        @Serializable
        class Resp(val thumb: Int, val feed_reply: Int, val vid_reply: Int)

        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        // Decoding runs on the IO dispatcher together with the request.
        val resp = withContext(Dispatchers.IO) {
            Json.decodeFromString(Resp.serializer(), fetchCommunityUnreadMessagesCountResp(body))
        }
        // Example: thumb 2, feed_reply 3 and vid_reply 1 give 6. With the default Json, a missing
        // or extra field makes decoding throw.
        return resp.thumb + resp.feed_reply + resp.vid_reply
    }

    suspend fun followTopic(objectId: Long, isFollow: Boolean): Unit {
        // The result of followTopicResp is discarded; failures still propagate as exceptions.
        withContext(Dispatchers.IO) {
            followTopicResp(objectId, isFollow)
        }
    }

    suspend fun fetchCouponPackages(): List<CouponPackageResp> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchCouponPackagesResp(body)
        }
    }
}
