package com.transsion.tecnospot.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import network.BBSNetwork2
import kotlin.Pair

// Suspending request functions for redemption items and orders, self posts,
// sign tasks, sites, stores, daily sign-in, user bans and comment deletion.
// Where a request needs a JSON body it is built first; the call itself runs
// on the IO dispatcher.
class RemoteApi {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var client: BBSNetwork2

    suspend fun fetchRedemptionItems(
        pointsRange: Pair<Int, Int>?,
        tabIndex: Int,
        pageSize: Int
    ) = run {
        val body = buildJsonObject {
            putJsonArray("pointsRangeList") {
                // The range object is always sent; it stays empty without a range.
                addJsonObject {
                    if (pointsRange != null) {
                        put("lowerLimit", pointsRange.first)
                        put("upperLimit", pointsRange.second)
                    }
                }
            }
            // Calling put with a null String writes an explicit JSON null, so "salesStatus" is
            // always present in the body rather than left out.
            put("salesStatus", null as String?)
            put("pageNum", tabIndex)
            put("pageSize", pageSize)
        }
        // JSON encoding happens on the caller's dispatcher; only the request itself moves to IO.
        val encoded = Json.encodeToString(body)
        withContext(Dispatchers.IO) {
            // tabIndex is passed on its own as well as being sent as pageNum in the body.
            redemptionItemsResponse(tabIndex, encoded)
        }
    }

    suspend fun fetchRedemptionOrderDetail(orderId: Long) = withContext(Dispatchers.IO) {
        redemptionOrderDetailResponse(orderId)
    }

    suspend fun fetchRedemptionOrderList(pageIndex: Int, pageSize: Int) = withContext(Dispatchers.IO) {
        redemptionOrderListResponse(pageIndex, pageSize)
    }

    suspend fun fetchSelfPostDetail(postId: Long) = run {
        val body = Json.encodeToString(buildJsonObject { put("tid", postId) })
        withContext(Dispatchers.IO) {
            selfPostDetailResponse(body)
        }
    }

    suspend fun fetchSignTasks(isCritical: Boolean) = run {
        // The type is sent as 2 when isCritical is true and as 1 otherwise.
        val body = Json.encodeToString(buildJsonObject { put("type", if (isCritical) 2 else 1) })
        withContext(Dispatchers.IO) {
            signTasksResponse(body)
        }
    }

    suspend fun fetchSiteByGid() = withContext(Dispatchers.IO) {
        siteByGidResponse()
    }

    suspend fun banUser(userId: Long) {
        withContext(Dispatchers.IO) {
            banUserResponse(userId)
        }
    }

    suspend fun fetchSites() = run {
        // An empty object encodes to "{}".
        val body = Json.encodeToString(buildJsonObject { })
        withContext(Dispatchers.IO) {
            sitesResponse(body)
        }.map { it }
    }

    /**
     * The response is discarded, so callers get Unit.
     */
    suspend fun dailySign() {
        val body = Json.encodeToString(buildJsonObject { })
        withContext(Dispatchers.IO) {
            dailySignResponse(body)
        }
    }

    suspend fun fetchStoreList() = run {
        val body = Json.encodeToString(buildJsonObject { })
        withContext(Dispatchers.IO) {
            storeListResponse(body)
        }
    }

    suspend fun deleteComment(commentId: Long, isReply: Boolean) {
        // The id goes under "cid" for a reply and "pid" otherwise, and the same flag also picks
        // the request in deleteCommentResponse.
        val body = Json.encodeToString(buildJsonObject { put(if (isReply) "cid" else "pid", commentId) })
        withContext(Dispatchers.IO) {
            deleteCommentResponse(isReply, body)
        }
    }

    companion object {
        @JvmField
        var sharedInstance: RemoteApi? = null

        private val instance by lazy {
            RemoteApi()
        }
    }
}
