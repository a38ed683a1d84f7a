package com.transsion.tecnospot.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RemoteApi {
    lateinit var client: xq.k

    @JvmField
    val cache: _LazyResetImpl

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first reads of instance still
         * construct only one RemoteApi.
         */
        private val lazyHolder by lazy(::RemoteApi)

        val instance: RemoteApi
            get() = lazyHolder
    }

    /**
     * 收藏的帖子
     */
    suspend fun fetchFavoriteTopics(page: Int, size: Int): List<Topic> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("page", page)
            put("size", size)
        })
        // The request runs on the IO dispatcher, so callers on the main thread are not blocked.
        val resp = withContext(Dispatchers.IO) {
            fetchFavoriteTopicsResp(body)
        }
        return resp
    }

    /**
     * 关注的用户
     */
    suspend fun fetchFollowingUsers(uid: Long, page: Int, size: Int): List<User> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("page", page)
            put("size", size)
            put("uid", uid)
        })
        val resp = withContext(Dispatchers.IO) {
            fetchFollowingUsersResp(body)
        }
        return resp
    }

    /**
     * 关注用户
     */
    suspend fun requestFollowUser(uid: Long, action: Boolean) {
        val resp = withContext(Dispatchers.IO) {
            requestFollowUserResp(action, uid)
        }
    }

    suspend fun fetchFollowersOfUser(uid: Long, page: Int, size: Int): List<User> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("page", page)
            put("size", size)
            put("uid", uid)
        })
        val resp = withContext(Dispatchers.IO) {
            fetchFollowersOfUserResp(body)
        }
        return resp
    }

    /**
     * 举报帖子
     */
    suspend fun reportContent(tid: Long, uid: Long?, type: ReportContentType) {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // When uid is null the key is left out of the body entirely rather than sent as a JSON
            // null.
            if (uid != null) {
                put("uid", uid)
            }
            put("tid", tid)
            put("reportType", type.type)
        })
        val resp = withContext(Dispatchers.IO) {
            reportContentResp(body)
        }
    }

    /**
     * 打包礼包
     */
    suspend fun requestCouponPackage(type: CouponPackageType) {
        // packageId is sent as giftBagId and label as giftBagType.
        val (giftBagId, giftBagType) = type.packageId to type.label
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("giftBagId", giftBagId)
            put("giftBagType", giftBagType)
        })
        val resp = withContext(Dispatchers.IO) {
            requestCouponPackageResp(body)
        }
    }

    /**
     * 领取优惠券
     */
    suspend fun requestCoupon(coupon: Coupon, userName: String, phoneNum: String, shopId: String): ReceivedCouponId {
        // A coupon that is already Received fails here, before any request is sent; only
        // NotReceived supplies the couponType.
        val (couponId, couponType) = when (val status = coupon.status) {
            is CouponStatus.NotReceived -> coupon.id to status.type
            is CouponStatus.Received -> throw Exception("coupon is Received")
        }
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("couponId", couponId)
            put("couponType", couponType)
            put("userName", userName)
            put("phoneNum", phoneNum)
            put("shopId", shopId)
        })
        val resp = withContext(Dispatchers.IO) {
            requestCouponResp(body)
        }
        // Pairs the id that was requested with the code the server returned for it.
        return ReceivedCouponId(couponId, resp.couponCode)
    }

    /**
     * The type numbers are sent as reportType, so changing them changes which category the server
     * records.
     */
    enum class ReportContentType(val type: Int) {
        ADVERTING(1),
        ILLEGAL_CONTENT(2),
        MALICIOUS_IRRIGATION(3),
        DUPLICATED_POST(4),
        ;
    }

    enum class VideoPostSource {
        ALL, FAVORITE_VID, FOLLOW, FROM_USER;

        companion object
    }

    /**
     * 获取h5内容
     */
    suspend fun fetchH5Content(h5Key: String, status: Boolean, userAgentInfo: Boolean, event: Boolean): String? {
        // If no URL is resolved for h5Key, no content request is made and null is returned.
        val url = fetchH5Url(h5Key, status, userAgentInfo, event) ?: return null
        return withContext(Dispatchers.IO) {
            fetchH5ContentResp(url)
        }
    }
}
