/*
 * Wraps the app's forum, member and mall HTTP endpoints in suspend functions that share one lazily
 * built Ktor client on the OkHttp engine, held by the lazily created RemoteApi.instance. A typical
 * call builds a JSON body with buildJsonObject and switches to Dispatchers.IO. It then applies
 * commonHeaders, which are the default headers plus the logged-in account's tokens, and lets
 * checkErr turn a non-2xx status into ExceptionWithErrCode. Finally it decodes the text as a
 * BaseResp and returns the data after unwrap(). The helpers send, postBaseReq, post, decodeSuccess
 * and uploadFileRaw carry that path for many endpoints, while other methods spell out their own
 * variants inline. Until defaultHeaders is replaced, requests carry only the token headers, since
 * its initial value is an empty map.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import io.ktor.client.HttpClient
import io.ktor.client.request.preparePost
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.JsonObject
import kotlin.time.TimeSource
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.parameters
import com.transsion.lib_domain.entity.AppConfigVersionBean
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonArray
import io.ktor.client.request.request
import io.ktor.client.engine.okhttp.OkHttp
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonPrimitive
import io.ktor.client.call.body
import io.ktor.http.contentType
import android.content.SharedPreferences
import kotlinx.serialization.json.add
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.putJsonArray
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormBuilder
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlinx.serialization.json.addJsonObject
import kotlin.Pair
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import java.net.URLConnection
import kotlinx.serialization.json.booleanOrNull

/**
 * The client cache, the Json format and the header suppliers are instance state. Calls written as
 * client.post<T>(…) or client.delete<T>(…) resolve to the private top-level extensions at the end,
 * which route through RemoteApi.instance.send rather than through the instance whose client is
 * named.
 */
class RemoteApi() {

    companion object {

		/**
		 * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls to
		 * instance or getInstance() still create a single RemoteApi.
		 */
		@JvmField
		val lazyHolder = lazy { RemoteApi() }

		/** The community (v1) API lies on the same base as the rest. */
		const val BASE_API_HOST = "/"
		// A comment's like, its withdrawal and the sign-in days are on the paths of their compiled
		// forms (the comment rating and the sign-in fetch).
		const val API_LIST_LIKE = "forumPlate/postRates"
		const val API_DELETE_LIKE = "forumPlate/cancelPostRates"
		const val API_DAILY_SIGN = "member/getSignIn"
		/**
		 * sendMarkRead appends the message id and "/read" after "/" and this prefix, so id 42
		 * reaches "/v1/message/42/read"; a null id is concatenated as the text "null".
		 */
		const val API_COMMUNITY_MARK_READ = "v1/message/"
		const val API_DOMAIN_WHITELIST = "forumPlate/appDomainWhitelist"
		const val API_APP_IF_CONFIG = "forumPlate/getAppStatus"
		/**
		 * This and API_LIST_COMMENT hold the same path, so sendComment reaches one endpoint with
		 * or without a tid; postComment's body, which keys the text as message or comment, is what
		 * differs.
		 */
		const val API_LIST_MESSAGE = "v1/comment/add"
		const val API_LIST_COMMENT = "v1/comment/add"
		const val API_LIST_FAVORITE = "v1/post/favourites"
		/**
		 * sendRawContent uses this path both as the form's URL, after the "/" base, and as the tag
		 * it hands to post.
		 */
		const val API_LIST_CHARTS = "v1/post/add"

		/**
		 * true becomes state "3" and false "2", the strings reviewContent sends; isTopic is fixed
		 * false, so the content id goes to reviewPosts inside a one-element postIds array.
		 */
		suspend fun reviewContentFlag(remoteApi: RemoteApi, contentId: Long, isReviewing: Boolean) {
			val state = if (isReviewing) "3" else "2"
			remoteApi.reviewContent(contentId, state, false)
		}

		/**
		 * Fixes the page size at 10 and the tag list empty; url is passed on as fetchPosts' type
		 * field and the two times as its majorId and minorId, so the request itself goes to the
		 * getPlateCommon path.
		 */
		suspend fun fetchPostsPage(
			remoteApi: RemoteApi, url: String, page: Int, fromTime: Long? = null,
			toTime: Long? = null
		) = remoteApi.fetchPosts(url, page, 10, emptyList(), fromTime, toTime)

		/**
		 * A 2xx status returns the same response for chaining. Any other status reads the body as
		 * UTF-8 and throws ExceptionWithErrCode carrying the numeric status, so a 404 whose body
		 * is "gone" throws code 404 with message "Http Err (404) (gone)".
		 */
		suspend fun checkErr(remoteApi: RemoteApi, httpResponse: HttpResponse): HttpResponse {
			val httpStatusCode = httpResponse.status
			val isValid = httpStatusCode.isSuccess()
			val respStatusCode = httpStatusCode.value
			if (isValid) return httpResponse
			val content = httpResponse.bodyAsText(Charsets.UTF_8)
			throw ExceptionWithErrCode(
				respStatusCode, "Http Err ($respStatusCode) ($content)"
			)
		}

		/**
		 * isHot picks hotTopics or newTopics, and fromTime becomes the lower bound with no upper
		 * bound; through fetchPostsPage the chosen path ends up as fetchPosts' type field.
		 */
		suspend fun fetchTopics(
			remoteApi: RemoteApi, fromTime: Long, isHot: Boolean, page: Int
		) = fetchPostsPage(
			remoteApi, if (isHot) "/forumPlate/hotTopics" else "/forumPlate/newTopics", page, fromTime, null
		)

		fun getClient(remoteApi: RemoteApi): HttpClient = remoteApi.cache.value

		/**
		 * Each header is removed before it is set again because HttpRequestBuilder.header()
		 * appends, so without the removal a request that already carries commonHeaders would send
		 * two values under each name.
		 */
		fun updateAuthHeaders(
			remoteApi: RemoteApi, httpRequest: HttpRequestBuilder, newUserName: String,
			newAuth: String, newTokens: String
		) {
			with(httpRequest.headers) {
				remove("Authorization")
				remove("accessToken")
				remove("tokens")
				// newAuth goes to Authorization, newUserName to accessToken and newTokens to
				// tokens; createSignature passes palmToken, tspotToken and oldTspotToken into
				// those slots in the same placement commonHeaders uses.
				httpRequest.header("Authorization", newAuth)
				httpRequest.header("accessToken", newUserName)
				httpRequest.header("tokens", newTokens)
			}
		}


		/**
		 * Resolves to the fetchStoreListV2 overload that takes a StoreListSource: page and
		 * pageSize pass through, sort becomes its keyword, blockList its source and secLabels its
		 * shopIds, while location and region are null.
		 */
		suspend fun fetchPostList(
			remoteApi: RemoteApi, page: Int, htmType: Pair<Int, String>,
			sort: String? = null, secLabel: Pair<Int, String>? = null, blockList: StoreListSource,
			secLabels: List<String>? = null, pageSize: Int = 20
		) = remoteApi.fetchStoreListV2(
			page, pageSize, null, sort, null, blockList, secLabels
		)
        @JvmStatic
        fun getInstance(): RemoteApi = lazyHolder.value

        val instance: RemoteApi
            @JvmName("instance") get() = lazyHolder.value
    }

    /**
     * The client is built on first use from the API base that SpecialModel holds; reset() drops it
     * so that the next request builds one on the current base.
     */

    val client: HttpClient
        /**
         * Requests read cache.value on each use instead of keeping the client in a field, so every
         * method sends through whichever client the cache currently holds.
         */
        @JvmName("client") get() = cache.value

    fun getClient(): HttpClient = cache.value

    suspend fun checkErr(httpResponse: HttpResponse): HttpResponse = checkErr(this, httpResponse)

    /**
     * The extension lets a call chain end in .checkErr(); the JvmName keeps its JVM signature,
     * checkErr(HttpResponse, Continuation), from clashing with the member checkErr above.
     */
    @JvmName("checkErrOf")
    suspend fun HttpResponse.checkErr(): HttpResponse = checkErr(this@RemoteApi, this)


    /** Headers that every request carries (device, app version, user agent); set by AppOnceInit. */
    var defaultHeaders: () -> Map<String, String> = { emptyMap() }

    /** The default headers, then the tokens of the logged-in account, if any. */
    val commonHeaders: HeadersBuilder.() -> Unit = {
        defaultHeaders().forEach { (name, value) -> set(name, value) }
        TecnoIdLoginModel.getInstance().getLoggedInInfo()?.let {
            set("accessToken", it.palmIdToken)
            set("Authorization", it.tspotToken)
            set("tokens", it.oldTspotToken)
        }
    }

    /** The paths of the calls that post through [post] and [delete] below. */
    private object Urls {
        fun sharePosts() = "/forumPlate/share"
        /**
         * These two match API_LIST_LIKE and API_DELETE_LIKE under the "/" base, so submitLikePost
         * and sendLike post to the same two endpoints.
         */
        fun toggleLikePost() = "/forumPlate/postRates"
        fun cancelLikePost() = "/forumPlate/cancelPostRates"
        fun watchedVideo() = "/forumPlate/reportVideo"
        fun logout() = "/member/Logout"
        fun productDetail() = "/mall/product/getProduct"
        fun productTemplates() = "/mall/product/listSelect"
        fun productReservations() = "/mall/order/addOrder"
        fun productReservationList() = "/mall/order/selectPage"
        fun productSeries() = "/mall/product/listOnce"
        fun posts() = "/forumPlate/getPlateCommon"
        fun postDetail() = "/forumPlate/getThreadPostFirst"
        fun redeemRecordList() = "/mall/integralOrder/selectPage"
    }

    /**
     * Serializes body by its runtime type, sends it with verb and the common headers, and decodes
     * the reply as a BaseResp. T chooses what comes back: the whole envelope, the raw data
     * element, or data decoded as T. A Map must hold JsonElement values, or the cast throws
     * ClassCastException, and any other body type fails through error() with
     * IllegalStateException.
     */
    suspend inline fun <reified T> send(verb: HttpMethod, url: String, body: Any?): T {
        val text = when (body) {
            // A null body still goes out as the empty object "{}".
            null -> "{}"
            is String -> body
            is JsonElement -> body.toString()
            is Map<*, *> -> JsonObject(body.entries.associate { (k, v) -> k.toString() to v as JsonElement }).toString()
            else -> error("unsupported body $body")
        }
        // checkErr throws on a non-2xx status before any decoding is tried.
        val response = checkErr(client.request(url) {
            method = verb
            setBody(text)
            headers(commonHeaders)
        })
        // The envelope is parsed first with JsonElement data, so even when T is BaseResp a reply
        // that is not valid BaseResp JSON fails here.
        val resp = json.decodeFromString<BaseResp<JsonElement>>(response.bodyAsText())
        // For a BaseResp T the text is decoded again as T and returned before unwrap() is called,
        // leaving the envelope's fields for callers such as fetchPosts and submitLikePost to read.
        if (T::class == BaseResp::class) return json.decodeFromString<T>(response.bodyAsText())
        // A null result from unwrap() becomes JsonNull, so a nullable T decodes to null while a
        // non-null T fails in decodeFromJsonElement.
        val data = resp.unwrap() ?: JsonNull
        // A caller that reads no data (Any) takes it as it came.
        if (T::class == Any::class) return data as T
        return json.decodeFromJsonElement<T>(data)
    }

    /** The host of the API base that SpecialModel holds (the calls that set the host themselves). */
    val apiHost: String
        get() = Url(SpecialModel.instance.apiBaseUrl).host

    /** The port of that API base, which a request that sets its host must set too. */
    val apiPort: Int
        get() = Url(SpecialModel.instance.apiBaseUrl).port

    /** Puts the three tokens of an account on a request that is sent before they are stored. */
    fun createSignature(request: HttpRequestBuilder, palmToken: String, tspotToken: String, oldTspotToken: String) =
        updateAuthHeaders(this, request, palmToken, tspotToken, oldTspotToken)

    /** The member info of the account whose app token is [token], or of the logged-in account. */
    suspend fun fetchMemberInfoRaw(token: String?): MemberInfo = fetchMemberInfoRaw(null, tokensFor(token))

    /** The member levels, read with the account whose app token is [token], or the logged-in one. */
    suspend fun fetchMemberClasses(token: String?): List<MemberClass2> = fetchMemberClassesRaw(null, tokensFor(token))

    /**
     * With no token, the logged-in account's three tokens are returned, or null when nobody is
     * logged in. With a token, it takes the middle (Authorization) slot and the outer two come
     * from the logged-in account, or are empty strings without one, so token "t" while logged out
     * gives ("", "t", "").
     */
    private fun tokensFor(token: String?): Triple<String, String, String>? {
        val info = TecnoIdLoginModel.getInstance().getLoggedInInfo()
        if (token == null) return info?.let { Triple(it.palmIdToken, it.tspotToken, it.oldTspotToken) }
        return Triple(info?.palmIdToken.orEmpty(), token, info?.oldTspotToken.orEmpty())
    }

    /** The versions of the configs that the server keeps for the app (OpenScreen, AppConfig ...). */
    suspend fun getCloudControl(): List<AppConfigVersionBean> = withContext(Dispatchers.IO) {
        // The version list is read with a GET that carries no body; checkErr throws on a non-2xx
        // status before parsing.
        val response = checkErr(client.get("/forumPlate/getAppConfigVersion") { headers(commonHeaders) })
        // A data element that is not an array, including null, yields an empty list; each entry
        // must be a JSON object, or jsonObject throws.
        val data = json.decodeFromString<BaseResp<JsonElement>>(response.bodyAsText()).unwrap()
        (data as? JsonArray).orEmpty().map {
            val item = it.jsonObject
            // A missing version, or one whose text is not an integer, becomes 0, and a missing
            // configType becomes null, so entries with gaps still map to beans.
            AppConfigVersionBean(
                item["version"]?.jsonPrimitive?.intOrNull ?: 0,
                item["configType"]?.jsonPrimitive?.contentOrNull
            )
        }
    }

    /** The home configs of the site, as the JSON text of their list. */
    suspend fun getAppConfig(): String = withContext(Dispatchers.IO) {
        // The endpoint is posted an empty JSON object as its body.
        val response = checkErr(client.post("/forumPlate/getAppConfig") {
            setBody("{}")
            headers(commonHeaders)
        })
        // The data element is handed back re-serialized as JSON text, and "[]" stands in when
        // unwrap() yields null, so callers get the text of an empty list rather than null.
        json.decodeFromString<BaseResp<JsonElement>>(response.bodyAsText()).unwrap()?.toString() ?: "[]"
    }

    // The requests that the members above hand their bodies to, each on its path.
    // The server sends the coupon as a CouponReceivedDetail, made a Coupon against the response's server time.
    private suspend fun receivedCouponDetailResp(body: String): Coupon =
        json.decodeFromString<BaseResp<CouponReceivedDetail>>(checkErr(client.post("/mall/coupon/couponReceivedDetail") { setBody(body); headers(commonHeaders) }).bodyAsText())
            .let { resp -> resp.unwrap()!!.create(resp.timestamp!!.toLong()) }
    // The server sends a coupon not yet received as a CouponNotReceivedDetail, made against the response's server time.
    private suspend fun notReceivedCouponDetailResp(body: String): Coupon =
        json.decodeFromString<BaseResp<CouponNotReceivedDetail>>(checkErr(client.post("/mall/coupon/couponNotReceivedDetail") { setBody(body); headers(commonHeaders) }).bodyAsText())
            .let { resp -> resp.unwrap()!!.create(resp.timestamp!!.toLong()) }
    // The server sends each coupon as a CouponReceived; each becomes a Coupon against the response's server time.
    private suspend fun receivedCouponsResp(body: String): List<Coupon> =
        json.decodeFromString<BaseResp<List<CouponReceived>>>(checkErr(client.post("/mall/coupon/couponReceived") { setBody(body); headers(commonHeaders) }).bodyAsText())
            .let { resp -> resp.unwrap().orEmpty().map { it.create(resp.timestamp!!.toLong()) } }
    /**
     * The badge id travels in the query string, e.g. badgeId 12 gives
     * "/member/wearBadge?badgeId=12"; the body is the text wearBadge passes, an empty JSON object.
     */
    private suspend fun wearBadgeResp(body: String, badgeId: Long): JsonElement? = postBaseReq("/member/wearBadge?badgeId=$badgeId", body)
    private suspend fun recommendedPostsResp(body: String): List<Post> = postBaseReq("/forumPlate/getRecommendThread", body)
    /**
     * Returns the whole BaseResp without calling unwrap(); fetchRecommendedUsers takes data from
     * it with !!, so null data throws NullPointerException there.
     */
    private suspend fun recommendedUsersResp(): BaseResp<MutableList<UserRecommended>> =
        json.decodeFromString(checkErr(client.post("/member/getRecommendMember") { setBody("{}"); headers(commonHeaders) }).bodyAsText())
    /**
     * The item id is the only body field, sent as {"id": itemId}; redemptionOrderDetailResponse
     * uses the same shape for an order id.
     */
    private suspend fun redemptionItemDetailResp(itemId: Long): RedemptionItemDetail? =
        postBaseReq("/mall/integralProduct/getProduct", buildJsonObject { put("id", itemId) }.toString())
    /**
     * The data is a page object whose list field is decoded. Null data, a missing list or a JSON
     * null list all give an empty list, while data that is not an object throws from jsonObject.
     * fetchRedemptionItems has already placed tabIndex in the body as pageNum.
     */
    private suspend fun redemptionItemsResponse(tabIndex: Int, body: String): List<RedemptionItem> =
        postBaseReq<JsonElement?>("/mall/integralProduct/pageSelect", body)?.jsonObject?.get("list")
            ?.takeIf { it !is JsonNull }?.let { json.decodeFromJsonElement<List<RedemptionItem>>(it) } ?: emptyList()
    private suspend fun redemptionOrderDetailResponse(orderId: Long): RedemptionOrder =
        postBaseReq("/mall/integralOrder/detail", buildJsonObject { put("id", orderId) }.toString())
    /**
     * The banned user's id goes under uid, the same key requestFollowUserResp uses.
     */
    private suspend fun banUserResponse(userId: Long): JsonElement? =
        postBaseReq("/member/banUser", buildJsonObject { put("uid", userId) }.toString())
    private suspend fun dailySignResponse(body: String): JsonElement? = postBaseReq("/member/toSignIn", body)
    /**
     * isReply picks deleteReply or deletePost, and deleteComment keys the id as cid or pid by the
     * same flag, so when called from there, path and key agree.
     */
    private suspend fun deleteCommentResponse(isReply: Boolean, body: String): JsonElement? =
        postBaseReq(if (isReply) "/forumPlate/deleteReply" else "/forumPlate/deletePost", body)
    private suspend fun fetchUpgradeInfoResp(body: String): UpgradeInfo = postBaseReq("/member/getVersion", body)
    /**
     * The category goes in the query as its ordinal plus one, so the first CommunityMessageType
     * constant is sent as category=1 and the third as category=3; reordering that enum changes the
     * numbers the server receives.
     */
    private suspend fun fetchCommunityMessagesResp(category: CommunityMessageType, body: String): List<CommunityMessage> =
        postBaseReq("/member/getMessages?category=${category.ordinal + 1}", body)
    /**
     * Returns the data element as JSON text for fetchCommunityUnreadMessagesCount to decode; a
     * null data becomes the text "null" through toString().
     */
    private suspend fun fetchCommunityUnreadMessagesCountResp(body: String): String =
        postBaseReq<JsonElement?>("/member/checkNotice", body).toString()
    /**
     * Shared by the video lists and by fetchPostsPage and fetchTopics. The data may be a bare
     * array or an object holding the array under list, and null data, a missing list or a JSON
     * null list give an empty list.
     */
    private suspend fun videoPosts(path: String, page: Int, size: Int, objectId: Long?, currentVid: Long?, uid: Long? = null): List<Post> =
        postBaseReq<JsonElement?>(path, buildJsonObject {
            // page and size are always sent, and a null objectId or currentVid is written as JSON
            // null, but uid is added only when given.
            put("page", page); put("size", size); put("object_id", objectId); put("current_vid", currentVid); uid?.let { put("uid", it) }
        }.toString())?.let { if (it is JsonArray) it else it.jsonObject["list"] }
            ?.takeIf { it !is JsonNull }?.let { json.decodeFromJsonElement<List<Post>>(it) } ?: emptyList()
    /**
     * object_id and current_vid reach videoPosts unchanged; only the path differs between this and
     * the follow and favourite variants below.
     */
    private suspend fun fetchAllVideoPostsResp(page: Int, size: Int, object_id: Long?, current_vid: Long?) =
        videoPosts("/forumPlate/getVideos", page, size, object_id, current_vid)
    private suspend fun fetchFollowVideoPostsResp(page: Int, size: Int, object_id: Long?, current_vid: Long?) =
        videoPosts("/forumPlate/getPlateFollowDetails", page, size, object_id, current_vid)
    private suspend fun fetchFavoriteVideoPostsResp(page: Int, size: Int, object_id: Long?, current_vid: Long?) =
        videoPosts("/forumPlate/getMyFavoriteDetails", page, size, object_id, current_vid)
    /**
     * The user id is sent as both object_id and uid, with page 1 and size 10 fixed. videoPosts
     * runs before takeIf looks at body, so the request is made even when an empty body then turns
     * the result into an empty list.
     */
    private suspend fun fetchFromUserVideoPostsResp(uid: Long?, body: String): List<Post> =
        videoPosts("/forumPlate/getUserThreadDetails", 1, 10, uid, null, uid).takeIf { body.isNotEmpty() } ?: emptyList()
    /**
     * Both paths take the same {"uid": …} body, so only the chosen path carries the direction.
     */
    private suspend fun requestFollowUserResp(followed: Boolean, uid: Long): JsonElement? =
        postBaseReq(if (followed) "/member/unfollowMember" else "/member/followMember", buildJsonObject { put("uid", uid) }.toString())
    private suspend fun reportContentResp(body: String): JsonElement? = postBaseReq("/forumPlate/report", body)
    private suspend fun requestCouponPackageResp(body: String): JsonElement? = postBaseReq("/mall/coupon/receiveGiftBag", body)
    /**
     * The reply's data decodes straight into ReceivedCouponId; requestCoupon then keeps only its
     * code and pairs it with the coupon id it sent.
     */
    private suspend fun requestCouponResp(body: String): ReceivedCouponId = postBaseReq("/mall/coupon/receiveCoupon", body)
    /**
     * The page at url is read as plain text with the common headers; no BaseResp decoding takes
     * place, and a non-2xx status still throws through checkErr.
     */
    private suspend fun fetchH5ContentResp(url: String): String? =
        checkErr(client.get(url) { headers(commonHeaders) }).bodyAsText()

    /**
     * Same array-or-list handling as videoPosts, on the mall shop list path, with entries decoded
     * as Store.
     */
    private suspend fun fetchStoreListV2Resp(req: String): List<Store> =
        postBaseReq<JsonElement?>("/mall/shop/listSelect", req)?.let { if (it is JsonArray) it else it.jsonObject["list"] }
            ?.takeIf { it !is JsonNull }?.let { json.decodeFromJsonElement<List<Store>>(it) } ?: emptyList()

    /** Posts one file as a multipart form with the fields that [appendForm] adds; returns the data of the answer. */
    suspend inline fun <reified T> uploadFileRaw(
        path: String, fieldName: String, body: ChannelProvider, noinline appendForm: FormBuilder.() -> Unit,
        fileName: String, noinline onProgress: ((Float) -> Unit)? = null,
    ): T? {
        // The file part carries its own Content-Type, taken from Util.getContentType on the file
        // name, and a Content-Disposition naming the file; appendForm then adds the plain fields
        // after it.
        val response = checkErr(client.submitFormWithBinaryData(path, formData {
            append(fieldName, body, Headers.build {
                append(HttpHeaders.ContentType, Util.getContentType(fileName))
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
            })
            appendForm()
        }) {
            headers(commonHeaders)
            // commonHeaders goes on first and Content-Type is then removed, so a default header of
            // that name cannot stand in for the multipart content type, with its boundary, that
            // the form body supplies.
            headers.remove(HttpHeaders.ContentType)
            // Upload progress goes to RemoteApiUploadFileProgress, which receives onProgress even
            // when it is null.
            onUpload(RemoteApiUploadFileProgress(onProgress))
        })
        // Data decodes with T and comes back nullable; uploadFile applies !! to it, while
        // modifyUserAvatar maps null to an empty string.
        return json.decodeFromString<BaseResp<T>>(response.bodyAsText()).unwrap()
    }

    /** The image at [path] as JPEG bytes; a file that doesn't decode as an image is sent as it is. */
    private fun readImageBytes(path: String): ByteArray {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, and then the file's
        // bytes are sent unchanged, though uploadImage still gives the part a .jpg name.
        val bitmap = BitmapFactory.decodeFile(path) ?: return File(path).readBytes()
        // Each decodable image is re-encoded as JPEG at quality 90 of 100, whatever its source
        // format. JPEG keeps no alpha channel, so transparency is lost, and the whole bitmap sits
        // in memory meanwhile.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** The video file at [path] and its extension. */
    private fun readVideoFile(path: String): Pair<File, String> = File(path).let { it to it.extension }

    /** Sends [body] to a path of the community API and returns what [send] decodes; [tag] names the call. */
    private suspend inline fun <reified T> get(url: String, body: String?, tag: String): T =
        send<T>(HttpMethod.Post, url, body)

    /** A multipart form of text fields, for the content that is posted as a form. */
    private fun formUpload(url: String, vararg fields: Pair<String, String>): Pair<String, List<Pair<String, String>>> =
        url to fields.toList()

    /**
     * Posts the pairs as a URL-encoded form with submitForm instead of JSON, decodes the data as a
     * Long, and returns 0 when unwrap() yields null.
     */
    private suspend fun post(form: Pair<String, List<Pair<String, String>>>, tag: String): Long =
        json.decodeFromString<BaseResp<Long>>(checkErr(client.submitForm(form.first, parameters {
            // Each pair is appended in order, so a key given twice is sent twice.
            form.second.forEach { (k, v) -> append(k, v) }
        }) { headers(commonHeaders) }).bodyAsText()).unwrap() ?: 0L

    /** Posts the JSON body with the common headers and returns the data of the BaseResp it answers. */
    private suspend inline fun <reified T> postBaseReq(url: String, body: String): T {
        // Unlike send, the body is already text, so whatever string the caller built goes out
        // unchanged.
        val response = checkErr(client.post(url) {
            setBody(body)
            headers(commonHeaders)
        })
        // Callers that read no particular shape pick JsonElement? as T, so any data the server
        // returns is accepted.
        return json.decodeFromString<BaseResp<T>>(response.bodyAsText()).unwrap() as T
    }



    /** A page (ten) of the posts that [url] lists; with [userId], that member's. */
    suspend fun fetchPostsPage(url: String, page: Int, userId: Long? = null): List<Post> =
        videoPosts(url, page, 10, null, null, userId)

    /** A page (ten) of a topic's hot or latest posts. */
    suspend fun fetchTopics(topicId: Long, isHot: Boolean, page: Int): MutableList<Post> =
        videoPosts(if (isHot) "/forumPlate/hotTopics" else "/forumPlate/newTopics", page, 10, topicId, null).toMutableList()

    suspend fun fetchFavoritePosts(page: Int, pageSize: Int): List<Post> {
        // The body is form-style text, not JSON: page 2 and size 20 give
        // "page=2&pageSize=20&username=", with the username left empty.
        val reqParam = "page=$page&pageSize=$pageSize&username="
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/forumPlate/getMyFavorite")
                setBody(reqParam)
                headers(commonHeaders)
            })
            // data is read directly without calling unwrap(), and null data gives an empty list.
            json.decodeFromString<BaseResp<List<Post>>>(response.bodyAsText()).data ?: listOf()
        }
        return resp
    }

    /**
     * Same request shape as fetchFavoritePosts, on getFavTopics, decoding TopicDetail entries.
     */
    suspend fun fetchFavoriteTopics(page: Int, pageSize: Int): List<TopicDetail> {
        val reqParam = "page=$page&pageSize=$pageSize&username="
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/forumPlate/getFavTopics")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<TopicDetail>>>(response.bodyAsText()).data
                ?: listOf()
        }
        return resp
    }

    suspend fun fetchFollowersOfUser(userId: Long, page: Int, pageSize: Int): List<User> {
        // The user id joins the form-style text: page 1, size 20 and user 7 give
        // "page=1&pageSize=20&userId=7". fetchFollowingUsers below differs only in its
        // getMyFollows path.
        val reqParam = "page=$page&pageSize=$pageSize&userId=$userId"
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/member/getMyFans")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<User>>>(response.bodyAsText()).data ?: listOf()
        }
        return resp
    }

    suspend fun fetchFollowingUsers(userId: Long, page: Int, pageSize: Int): List<User> {
        val reqParam = "page=$page&pageSize=$pageSize&userId=$userId"
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/member/getMyFollows")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<User>>>(response.bodyAsText()).data ?: listOf()
        }
        return resp
    }


	// 已兑换的订单列表
	@Throws(java.lang.Exception::class)
	suspend fun fetchRedemptionOrderList(nextPage: Int, pageSize: Int): List<RedemptionOrder> {
		// pageNum and pageSize go in the query of a GET; the response reaches decoding without
		// checkErr, so a non-2xx reply must still parse as a BaseResp or decoding throws.
		val res: HttpResponse = getClient().get("/mall/integralOrder/selectPage") {
			parameter("pageNum", nextPage)
			parameter("pageSize", pageSize)
			headers(commonHeaders)
		}

		val baseRes: BaseResp<JsonElement> = json.decodeFromString<BaseResp<JsonElement>>(res.bodyAsText())
		// unwrap()'s result is not used. The list comes from baseRes.data, which must be a JSON
		// object, and null data throws NullPointerException through !!.
		baseRes.unwrap()

		val dataObj = baseRes.data!!.jsonObject
		val listEle = dataObj["list"]
		// A missing or JSON null list gives an empty ArrayList.
		return if (listEle != null && listEle !is JsonNull) {
			json.decodeFromJsonElement<List<RedemptionOrder>>(listEle!!)
		} else {
			ArrayList<RedemptionOrder>()
		}
	}

	/**
	 * 获取自己发的帖子详情
	 */
	suspend fun fetchSelfPostDetail(tid: Long): SelfPostDetail? {
		val res: HttpResponse = getClient().post("/forumPlate/getThreadDetail") {
			// The body is the bare thread id as text, e.g. "123", not a JSON object.
			setBody("${tid}")
			headers(commonHeaders)
		}

		val baseRes: BaseResp<SelfPostDetail> = json.decodeFromString<BaseResp<SelfPostDetail>>(res.bodyAsText())
		baseRes.unwrap()
		// A null data throws NullPointerException through !!.
		return baseRes.data!!

	}

	@Throws(java.lang.Exception::class)
	suspend fun fetchSignTasks(sign: Boolean = false): List<SignTaskItem> {
		val res: HttpResponse = getClient().post("/member/getIntegralTask") {
			// The body is the bare text "true" or "false" from the sign flag.
			setBody("${sign}")
			headers(commonHeaders)
		}
		val checkedRes: HttpResponse = checkErr(res)

		val baseRes: BaseResp<List<SignTaskItem>> =
			json.decodeFromString<BaseResp<List<SignTaskItem>>>(checkedRes.bodyAsText())
		baseRes.unwrap()

		// A null data gives an empty list.
		return baseRes.data ?: emptyList()
	}

	suspend fun fetchSiteByGid(): Pair<Int, SiteItem> {
		// The site is read with a GET and no body; no checkErr runs, so a non-2xx reply must still
		// parse as a BaseResp.
		val res: HttpResponse = getClient().get("/member/getSiteByGid") {
			headers(commonHeaders)
		}

		val baseRes = json.decodeFromString<BaseResp<JsonElement>>(res.bodyAsText())
		baseRes.unwrap()

		val rsp = baseRes.data!!.jsonObject
		// data must be an object with an integer flag and an object countrySite. A missing field
		// throws through !!, and a flag whose text is not an integer throws from int.
		val flag = rsp["flag"]!!.jsonPrimitive.int
		val data = json.decodeFromJsonElement<SiteItem>(rsp["countrySite"]!!.jsonObject)

		return Pair(flag, data)
	}


    suspend fun fetchStoreList(): List<Store> {
        // This endpoint is called without a request body
        val reqParam: String? = null
        val resp = withContext(Dispatchers.IO) {
            // preparePost builds the request and execute() sends it; checkErr runs on the executed
            // response as the decoder's input text is read.
            val response = client.preparePost {
                method = HttpMethod.Post
                url("/mall/shop/listSelect")
                setBody(reqParam)
                headers(commonHeaders)
            }.execute()
            // The list decodes through explicit serializers rather than reified ones; a null
            // result from unwrap() throws NullPointerException through !!.
            json.decodeFromString(
                BaseResp.serializer(
                    ListSerializer(
                        Store.serializer()
                    )
                ),
                checkErr(response).bodyAsText()
            ).unwrap()!!
        }
        return resp
    }

    suspend fun fetchStoreListV2(
        current: Int,
        size: Int,
        orderBy: String?,
        storeIds: String?,
        currentLat: String?,
        currentLong: String?,
        keyword: String?,
    ): List<Store> {
        // A local wrapper for the page object, declaring only list. The nullable list serializer
        // lets a JSON null list decode, which then becomes an empty list.
        @Serializable
        data class PageData<T>(
            val list: T
        )

        // All seven fields are always present, and a null argument is written as JSON null rather
        // than left out, so no keyword sends "keyword":null.
        val reqParam = buildJsonObject {
            put("current", current)
            put("size", size)
            put("orderBy", orderBy)
            put("storeIds", storeIds)
            put("currentLat", currentLat)
            put("currentLong", currentLong)
            put("keyword", keyword)
        }.toString()
        val resp = withContext(Dispatchers.IO) {
            val response = client.preparePost {
                method = HttpMethod.Post
                // Unlike the fetchStoreListV2 overload that takes a StoreListSource, this one
                // posts to listByIdsAndDistance, with coordinates as strings in currentLat and
                // currentLong.
                url("/mall/shop/listByIdsAndDistance")
                setBody(reqParam)
                headers(commonHeaders)
            }.execute()
            json.decodeFromString(
                BaseResp.serializer(
                    PageData.serializer(
                        ListSerializer(
                            Store.serializer()
                        ).nullable
                    )
                ),
                checkErr(response).bodyAsText()
            ).unwrap()!!.list ?: arrayListOf()
        }
        return resp
    }

    suspend fun fetchSites(): List<SiteItem> {
        // This endpoint is called without a request body
        val reqParam: String? = null
        val resp = withContext(Dispatchers.IO) {
            val response = client.preparePost {
                method = HttpMethod.Post
                url("/member/getSite")
                // reqParam is always null here, so no body is set and the POST goes out without
                // one.
                reqParam?.let { setBody(it) }
                headers(commonHeaders)
            }.execute()
            val decoded = json.decodeFromString(
                BaseResp.serializer(
                    ListSerializer(
                        SiteItem.serializer()
                    )
                ),
                checkErr(response).bodyAsText()
            )
            // unwrap() runs for its effect and its result is dropped; null data gives an empty
            // list.
            decoded.unwrap()
            decoded.data.orEmpty()
        }
        return resp
    }


    /**
     * get topic detail
     * @param topicId the topic id
     * @return TopicDetail object
     */
    suspend fun fetchTopicDetail(topicId: Long): TopicDetail {
        val resp: TopicDetail = withContext(Dispatchers.IO) {
            // The body is {"topicId": id}, encoded with the default Json rather than this class's
            // json.
            val reqParam = Json.encodeToString(
                JsonObject.serializer(),
                buildJsonObject { put("topicId", topicId) }
            )
            val response = checkErr(
                client.post("/forumPlate/getTopicDetail") {
                    setBody(reqParam)
                    headers(commonHeaders)
                }
            )
            val baseResp = json.decodeFromString(
                BaseResp.serializer(TopicDetail.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.unwrap()
            // A null data throws NullPointerException through !!.
            baseResp.data!!
        }
        return resp
    }

    /**
     * get topics for posting
     * @return List<TopicDetail>
     */
    suspend fun fetchTopicsForPosting(): List<TopicDetail> {
        // A GET carries no body (its "{}" went out as a length without content, and the server waited).
        val resp: List<TopicDetail> = withContext(Dispatchers.IO) {
            val response = checkErr(
                client.get("/forumPlate/category/getTopicsNew") {
                    headers(commonHeaders)
                }
            )
            // data, when present, must be a JSON object; null data also gives an empty list
            // through the outer ?:.
            val baseResp = json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.unwrap()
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
        activityType: Int? = null,
    ): List<TspotActivity> {
        val resp: List<TspotActivity> = withContext(Dispatchers.IO) {
            // A GET carries no body (one set waited for bytes never sent): the fields go in the
            // query; a null size or filter (all activities) is left out.
            val response = client.get("/mall/activity/getActivities") {
                parameter("page", page)
                parameter("size", size)
                parameter("activityType", activityType)
                headers(commonHeaders)
            }
            // No checkErr runs on this response, so a non-2xx reply must still be valid BaseResp
            // JSON to get as far as unwrap().
            val baseResp = json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                response.bodyAsText(Charsets.UTF_8)
            )
            baseResp.unwrap()
            // The data object must be present (!!); a missing or JSON null list gives an empty
            // ArrayList.
            val list = baseResp.data!!.jsonObject["list"]
                ?.takeIf { it !is JsonNull }
                ?.let { json.decodeFromJsonElement(ListSerializer(TspotActivity.serializer()), it) }
            if (list != null) {
                // Each item gets the same server time, from the envelope's timestamp, whose !!
                // throws when it is missing. Each item also gets a monotonic mark taken as it is
                // processed, and elapsedNow() on that mark measures time since the fetch without
                // depending on the device's wall clock.
                list.forEach { item ->
                    item.currentTime = baseResp.timestamp!!.toLong()
                    item.countdownTimer = TimeSource.Monotonic.markNow()
                }
                list
            } else {
                ArrayList<TspotActivity>()
            }
        }
        return resp
    }



    suspend fun fetchTspotLoginToken(
        isIndia: Boolean,
        palmIdToken: String
    ): TspotLoginToken {
        val resp = withContext(Dispatchers.IO) {
            // decodeSuccess parses the BaseResp and returns its data, with no checkErr first; the
            // !! throws NullPointerException when the login reply has no data.
            client.get {
                url("/member/loginToApp")
                // isIndia is sent as the query value "1" or "0".
                parameter("isIndia", if (isIndia) "1" else "0")
                headers(commonHeaders)

                // The login request sends the PalmID token in place of the shared headers
                headers.remove(HttpHeaders.ContentType)
                headers.remove("accessToken")
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header("accessToken", palmIdToken)
            }.decodeSuccess<TspotLoginToken>()!!
        }
        return resp
    }

    suspend fun fetchUpgradeInfo(reqParam: String? = null): UpgradeInfo {
        val resp = withContext(Dispatchers.IO) {
            // No checkErr runs here; decodeSuccess parses whatever the server returns, and null
            // data throws through !!. reqParam passes to setBody as given, null included.
            post(route = "/member/getVersion") {
                setBody(reqParam)
            }.decodeSuccess<UpgradeInfo>()!!
        }
        return resp
    }

    suspend fun fetchUserInfo(userId: Long): UserInfo {
        val resp = withContext(Dispatchers.IO) {
            val parameters = buildJsonObject { put("uid", userId) }
            val body = Json.encodeToString(JsonObject.serializer(), parameters)

            // The uid goes in a JSON object; the .checkErr() extension checks the status before
            // decodeSuccess parses the envelope.
            post(route = "/member/getUserInfo") {
                setBody(body)
            }.checkErr().decodeSuccess<UserInfo>()!!
        }
        return resp
    }

    suspend fun fetchUserPermissions(): List<UserPermission> {
        val resp = withContext(Dispatchers.IO) {
            val parameters = buildJsonObject { }
            val body = Json.encodeToString(JsonObject.serializer(), parameters)

            post(route = "member/getPermissions") {
                setBody(body)
            }.checkErr().decodeSuccess<List<UserPermission>>() ?: emptyList()
        }
        return resp
    }

    /**
     * block runs before commonHeaders, and commonHeaders uses set(), so any header of the same
     * name that block added is replaced. The response comes back unchecked, for the caller to pass
     * through checkErr.
     */
    private suspend inline fun post(
        route: String,
        crossinline block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        return client.post {
            method = HttpMethod.Post
            url(route)
            block()
            headers(commonHeaders)
        }
    }

    private suspend inline fun <reified Model : Any> HttpResponse.decodeSuccess(): Model? {
        val json = this.bodyAsText()
        val resp = this@RemoteApi.json.decodeFromString<BaseResp<Model>>(json)
        resp.unwrap()
        return resp.data
    }


    /**
     * Returns the whole envelope after unwrap() has run on it; no checkErr is applied, and
     * reqParam goes in as the body unchanged.
     */
    private suspend fun fetchUserPointChangeListResp(reqParam: String?): BaseResp<JsonElement> {
        val response = client.post {
            url("/mall/points/selectPage")
            setBody(reqParam)
            headers(commonHeaders)
        }
        return json.decodeFromString(
            deserializer = BaseResp.serializer(JsonElement.serializer()),
            string = response.bodyAsText()
        ).apply {
            unwrap()
        }
    }

    suspend fun fetchUserPointChangeList(page: Int, pageSize: Int): List<PointChangeEvent> {
        // The page as the mall's other selectPage lists ask for it.
        val reqParams: String? = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("pageNum", page)
            put("pageSize", pageSize)
        })
        val res = fetchUserPointChangeListResp(reqParams)
        // The data object must be present (!!); a missing or JSON null list gives an empty list.
        val eventList = res.data!!.jsonObject["list"]
        if (eventList == null || eventList is JsonNull) return ArrayList() else return json.decodeFromJsonElement(ListSerializer(PointChangeEvent.serializer()), eventList)
    }

    suspend fun followTopic(topicId:Long,cancelFollow:Boolean): BaseResp<JsonElement?> {
        // The extension checkErr rejects a non-2xx status; the envelope, with nullable data, is
        // then decoded, passed through unwrap() and returned whole.
        return (client.post {
            url("/forumPlate/favTopic")
            // "favour" is "0" to cancel the follow and "1" to follow
            setBody(Json.encodeToString(JsonObject.serializer(), buildJsonObject {
                put("topicId", topicId)
                put("favour",if (cancelFollow) "0" else "1")
            }))
            headers(commonHeaders)
        }.checkErr().bodyAsText().let {
            json.decodeFromString(
                deserializer = BaseResp.serializer(JsonElement.serializer().nullable),
                string=it
            )
        }).apply { unwrap() }

    }

    /**
     * The body holds only the comment id under pid; flag picks between the like and withdraw paths
     * inside sendLike.
     */
    suspend fun likeComment(commentId: Long, flag: Boolean, isTask: Boolean): BaseResp<JsonElement> {
        val req = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("pid", commentId)
        })

        return withContext(Dispatchers.IO) { sendLike(flag, req) }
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
                // tid and author are added only when given, so omitted filters are absent from the
                // body rather than null.
                tid?.let {
                    put("tid", it)
                }
                authorId?.let {
                    put("author", authorId)
                }
                // Only the ALL feed sends mac, and only when resolveGoogleId() returns a value.
                if (source == VideoPostSource.ALL) {
                    SpecialModel.getInstance().resolveGoogleId()?.let {
                        put("mac", it)
                    }
                }
            }
        )


        // Each source has its own path, and all of them share the body built above.
        val url = when (source) {
            VideoPostSource.ALL -> "/forumPlate/getVideos"
            VideoPostSource.FAVORITE_VID -> "forumPlate/getMyFavoriteDetails"
            VideoPostSource.FOLLOW -> "forumPlate/getPlateFollowDetails"
            VideoPostSource.FROM_USER -> "forumPlate/getUserThreadDetails"
        }

        // checkErr rejects a non-2xx status before the reply is decoded as a list of posts.
        val res = client.post {
            url(url)
            setBody(reqParam)
            headers(commonHeaders)
        }.checkErr().bodyAsText().let {
            json.decodeFromString(
                BaseResp.serializer(ListSerializer(Post.serializer())),
                it
            )
        }

        res.unwrap()
        // A null data throws NullPointerException through !!.
        return res.data!!

    }

    private suspend fun searchTopicsResp(page: Int, size: Int, keyword: String?): List<TopicDetail> {
        // page and size are always sent; a null keyword is written as "srchcont":null.
        val it = Json.encodeToString(buildJsonObject {
            put("page", JsonPrimitive(page))
            put("size", JsonPrimitive(size))
            put("srchcont", keyword)
        })
        val getPostsResp: BaseResp<List<TopicDetail>> = client.post("/forumPlate/search/getTopics") {
            setBody(it)
            headers(commonHeaders)
        }.let {
            // checkErr's return value is discarded, but it still throws on a non-2xx status before
            // decoding.
            checkErr(it)
            json.decodeFromString<BaseResp<List<TopicDetail>>>(it.bodyAsText())
        }
        getPostsResp.unwrap()
        return getPostsResp.data ?: emptyList()
    }

    suspend fun searchUsersResp(reqParam: String?): List<User> {
        val getPostsResp: BaseResp<List<User>> = client.post("/member/getContacts") {
            // reqParam is sent as given. The envelope is then checked, decoded and unwrapped, and
            // its null data is replaced by an empty list.
            setBody(reqParam)
            headers(commonHeaders)
        }.let {
            checkErr(it)
            json.decodeFromString<BaseResp<List<User>>>(it.bodyAsText())
        }
        getPostsResp.unwrap()
        return getPostsResp.data ?: emptyList()
    }

    private suspend fun searchUsersNoLoginResp(page: Int, size: Int, keyword: String?): List<UserInfo> {
        val it = Json.encodeToString(buildJsonObject {
            put("page", JsonPrimitive(page))
            put("size", JsonPrimitive(size))
            put("srchcont", keyword)
        })
        // Same body shape as searchTopicsResp, posted to getSearchUserResult and decoded as
        // UserInfo entries.
        val searchUserResp: BaseResp<List<UserInfo>> = client.post("/member/getSearchUserResult") {
            setBody(it)
            headers(commonHeaders)
        }.let {
            checkErr(it)
            json.decodeFromString<BaseResp<List<UserInfo>>>(it.bodyAsText())
        }
        searchUserResp.unwrap()
        return searchUserResp.data ?: emptyList()
    }

    suspend fun submitProductReservation(reqParam: String) {
        withContext(Dispatchers.IO) {
            val client = getClient()
            // No checkErr runs; the envelope is decoded with JsonElement data and unwrap() runs on
            // it, with the result discarded.
            val response = client.post {
                method = HttpMethod.Post
                url("/mall/order/addOrder")
                setBody(reqParam)
                headers(commonHeaders)
            }
            json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                response.bodyAsText())
                .unwrap()
        }
    }

    suspend fun submitPushOfPost(postId: Long): BaseResp<*> {
        // The body is the bare post id as text, e.g. "88".
        val reqParam = postId.toString()
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = client.post {
                method = HttpMethod.Post
                url("/forumPlate/upThread")
                setBody(reqParam)
                headers(commonHeaders)
            }
            val responseText = response.bodyAsText()
            // The envelope comes back without unwrap() or checkErr, leaving its code for the
            // caller to read.
            json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), responseText)
        }
        return resp
    }

    suspend fun submitLogoutEvent(uid: String?) {
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = client.post {
                method = HttpMethod.Post
                url("/member/Logout")
                // uid goes in the query rather than the body; a null uid leaves the parameter out.
                parameter("uid", uid)
                headers(commonHeaders)
            }
            val text = response.bodyAsText()
            json.decodeFromString(
                BaseResp.serializer(JsonElement.serializer()),
                text
            ).unwrap()
        }
    }

    suspend fun submitMeTooOfPost(postId: Long): BaseResp<*> {
        // Same shape as submitPushOfPost, posting the bare id text to supportThread and returning
        // the envelope as decoded.
        val reqParam = postId.toString()
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val res = client.post {
                method = HttpMethod.Post
                url("/forumPlate/supportThread")
                setBody(reqParam)
                headers(commonHeaders)
            }
            val apiResponse = res.bodyAsText()
            json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), apiResponse)
        }
        return resp
    }


	/**
	 * The client is created on the first read of cache.value, and each request in the class
	 * reaches it through client or getClient().
	 */
	val cache: _LazyResetImpl<HttpClient> =
		_LazyResetImpl {
			HttpClient(OkHttp) { HttpClientConfigurator(9).invoke(this) }
		}

	/**
	 * Each BaseResp in the class decodes with this format, while many request bodies are encoded
	 * with Json.Default, which does not share this configuration.
	 */
	val json = Json {
		HttpClientConfigurator(13).invoke(this)
	}

	suspend fun searchTopics(
		keyword: String, page: Int, pageSize: Int
	): Pair<Long, List<TopicDetail>> {
		val all = withContext(Dispatchers.IO) {
			val url = "/forumPlate/searchTopics"
			// LinkedHashMap keeps insertion order, so the body's keys appear as srchcont, page,
			// rows, with rows carrying the page size.
			val builder = LinkedHashMap<String, JsonElement>()
			builder.put("srchcont", JsonPrimitive(keyword))
			builder.put("page", JsonPrimitive(page))
			builder.put("rows", JsonPrimitive(pageSize))
			val body = Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))
			postBaseReq<List<TopicDetail>>(
				url, body
			)
		}
		// The first value is searchResultsCount from the last topic of the page, or 0 for an empty
		// page.
		val pages = all.lastOrNull()?.searchResultsCount ?: 0L
		return Pair(pages, all)
	}

	suspend fun searchPosts(
		tag: String, fromTime: Int, toTime: Int
	): Pair<Long, List<Post>> {

		val raws = withContext(Dispatchers.IO) {
			val builder = LinkedHashMap<String, JsonElement>()
			// fromTime is sent as startRow and toTime as rows, so (0, 20) gives
			// {"startRow":0,"rows":20,"srchcont":tag}.
			builder.put("startRow", JsonPrimitive(fromTime))
			builder.put("rows", JsonPrimitive(toTime))
			builder.put("srchcont", JsonPrimitive(tag))
			postBaseReq<List<PostRaw>>(
				"/technopark/searchPost",
				Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))
			)
		}
		val all = raws.map { raw ->
			val liked = raw.contentType == 2
			// officialFlag 10 is tested first, so an official post whose contentType is 2 is typed
			// OfficialPosted, not Video.
			val postType = when {
				raw.officialFlag == 10     -> PostType.OfficialPosted
				raw.contentType == 2       -> PostType.Video
				else                       -> PostType.Common
			}
			// Only a mediaUrl ending in .jpg, .png or .webm is kept as the thumbnail; the match is
			// case-sensitive, so "a.JPG" gives null.
			val thumbUrl = raw.mediaUrl.takeIf {
				it != null && (it.endsWith(".jpg") || it.endsWith(".png") || it.endsWith(
					".webm"
				))
			}
			// width / height of the media, 1 when the height is unknown
			var ratio = 1.0f
			// width "1080" and height "1920" give 0.5625; a missing or non-numeric height parses
			// to 0 and leaves the ratio at 1.
			try {
				val width = (raw.width?.toIntOrNull() ?: 0).toFloat()
				val height = (raw.height?.toIntOrNull() ?: 0).toFloat()
				if (height > 0.0f) {
					ratio = width / height
				}
			} catch (e: Exception) {
			}
			// followed sets both isFollowingThisAuthor and _mutual, as 1 or 0, and the V2 fields
			// stay null since the search row carries only one form of each value.
			Post(
				tid = raw.id, pid = 0L,
				authorIdV1 = raw.authorId, authorIdV2 = null,
				authorV1 = raw.author, authorV2 = null,
				isFollowingThisAuthor = raw.followed,
				views = raw.viewCount,
				subject = raw.subject.orEmpty(), message = raw.summary.orEmpty(),
				special = raw.officialFlag?.let { JsonPrimitive(it) },
				threadTypeV1 = raw.contentType, threadTypeV2 = null,
				postType = postType,
				videoUrlV1 = raw.mediaUrl, videoUrlV2 = null, videoPlayUrl = null,
				videoThumbV1 = thumbUrl, videoThumbV2 = null,
				avatar = raw.avatar.orEmpty(), badgeImage = null,
				createTimeV1 = raw.dateline.toULong(), createTimeV2 = null,
				_attachment = null,
				width = raw.width?.toIntOrNull() ?: 0,
				height = raw.height?.toIntOrNull() ?: 0,
				whRatio = ratio,
				replies = raw.replyCount, commentsV1 = raw.commentCount, commentsV2 = null,
				favTimesV1 = null, favTimesV2 = null,
				rates = raw.likeCount,
				isRateV1 = liked, isRateV2 = null,
				isFavoriteV1 = null, isFavoriteV2 = null,
				_mutual = if (raw.followed) 1 else 0,
			)
		}
		// The total is the total field of the last raw row, or 0 when there are no rows.
		val totalRows = raws.lastOrNull()?.total ?: 0L
		return Pair(totalRows, all)
	}

	suspend fun fetchH5Url(
		language: String, isNotice: Boolean, isAgreement: Boolean, isPrivacy: Boolean
	): String {

		// The first true flag wins, in the order notice, agreement, privacy; with none set, type
		// goes out as JSON null.
		val type = when {
			isNotice    -> "notice"
			isAgreement -> "agreement"
			isPrivacy   -> "privacy"
			else        -> null
		}

		val builder = LinkedHashMap<String, JsonElement>()
		builder.put("language", JsonPrimitive(language))
		builder.put("type", JsonPrimitive(type))
		val body = Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))

		return withContext(Dispatchers.IO) {
			// The data decodes as the URL string itself.
			postBaseReq<String>(
				"/h5/getH5Url", body
			)
		}
	}

	suspend fun fetchHotKeyWords(
	): List<String> {

		return withContext(Dispatchers.IO) {
			val url = "/search/hot"
			val builder = LinkedHashMap<String, JsonElement>()
			// position is sent as the string "1", not as a number.
			builder.put("position", JsonPrimitive("1"))
			val body = Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))
			postBaseReq<List<String>>(
				url, body
			)
		}
	}

	suspend fun reviewContent(
		contentId: Long, state: String, isTopic: Boolean
	) {
		withContext(Dispatchers.IO) {

			val postUrl = "/forumPlate/reviewPosts"
			val topicUrl = "/forumPlate/reviewTopics"

			val targetUrl = when {
				isTopic -> topicUrl
				else    -> postUrl
			}

			val tag = when {
				isTopic -> "topicIds"
				else    -> "postIds"
			}

			// LinkedHashMap keeps insertion order, so post 5 with state "3" sends
			// {"state":"3","postIds":[5]}; a topic uses topicIds instead, with reviewTopics as the
			// path.
			val builder = LinkedHashMap<String, JsonElement>()
			builder.put("state", JsonPrimitive(state))
			builder.put(
				tag, JsonArray(
					listOf(JsonPrimitive(contentId))
				)
			)
			val body = Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))

			postBaseReq<JsonElement?>(
				targetUrl, body
			)
		}
	}

	/**
	 * A search row as the server sends it. id and authorLevel have no default and so must be
	 * present in each row, while every other field falls back to its default when absent. width
	 * and height arrive as strings and are parsed in searchPosts.
	 */
	@Serializable
	class PostRaw(
		val id: Long, val avatar: String? = null, val authorId: Long = 0L, val subject: String? = null,
		val author: String? = null,
		val dateline: Long = 0L,
		val authorLevel: Int,
		val commentCount: Int = 0, val replyCount: Int = 0, val contentType: Int = 0, val mediaUrl: String? = null,
		val summary: String? = null, val viewCount: Int = 0, val anonymous: Int = 0,
		val followed: Boolean = false,
		val likeCount: Int = 0,
		val officialFlag: Int? = null, val width: String? = null, val height: String? = null, val total: Long = 0L
	)


	suspend fun fetchMedals(): List<MedalGroup> {
		/**
		 * The body is an empty JSON object encoded with the default Json.
		 */
		val jsonFormat = Json.Default
		val bodys = jsonFormat.encodeToString(
			JsonObject.serializer(), JsonObject(LinkedHashMap<String, JsonElement>())
		)
		return withContext(Dispatchers.IO) {
			postBaseReq<List<MedalGroup>>(
				"/forumMember/medalList", bodys
			)
		}
	}

	suspend fun fetchMallHomeBanners(): List<BannerItem?> {
		val jsonFormat = Json.Default
		val map = LinkedHashMap<String, JsonElement>()
		// The request body is {"bannerType":1}, and entries of the returned list may be null, as
		// the element type allows.
		map.put("bannerType", JsonPrimitive(1))
		val bodys = jsonFormat.encodeToString(
			JsonObject.serializer(), JsonObject(map)
		)
		return withContext(Dispatchers.IO) {
			postBaseReq<List<BannerItem?>>(
				"/mall/bannerList", bodys
			)
		}
	}

	suspend fun fetchMemberClassesRaw(
		params: Triple<Int, Int, Int>
	): List<MemberClass2> {
		val jsonFormat = Json.Default
		// The body is an empty JSON object.
		val bodys = jsonFormat.encodeToString(
			JsonObject.serializer(), JsonObject(LinkedHashMap<String, JsonElement>())
		)
		return withContext(Dispatchers.IO) {
			postBaseReq<List<MemberClass2>>(
				"/forumMember/getUserLabels", bodys
			)
		}
	}

	suspend fun searchUsers(
		keyword: String, page: Int, pageSize: Int
	): List<UserInfo> {
		// page goes as page, the size as rows and the keyword as srchcont.
		val builder = LinkedHashMap<String, JsonElement>()
		builder.put("page", JsonPrimitive(page))
		builder.put("rows", JsonPrimitive(pageSize))
		builder.put("srchcont", JsonPrimitive(keyword))
		val bodys = Json.Default.encodeToString(JsonObject.serializer(), JsonObject(builder))
		return withContext(Dispatchers.IO) {
			postBaseReq<List<UserInfo>>(
				"/forumMember/searchUsers", bodys
			)
		}
	}



    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var listener: (Any?) -> Unit


    /**
     * params.first, as text, is the whole request URL. No commonHeaders are attached and no
     * BaseResp is decoded: the body becomes MemberInfo through Ktor's body<T>() conversion rather
     * than this class's json.
     */
    suspend fun fetchMemberInfoRaw(params: Triple<*, *, *>): MemberInfo {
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
        val resp = withContext(Dispatchers.IO) { searchUsersNoLoginResp(page, pageSize, keyword) }
        val last = resp.lastOrNull()
        return Pair(last?.uid ?: 0L, resp)
    }

    suspend fun fetchMyPosts(type: Int, page: Int): List<Post> {
        val resp = withContext(Dispatchers.IO) {
            // The body decodes as a bare list, not a BaseResp; a JSON null body makes the result
            // null, and the !! below throws NullPointerException.
            json.decodeFromString<List<Post>?>(client.get {
                parameter("type", type)
                parameter("page", page)
                headers(commonHeaders)
            }.bodyAsText())
        }
        return resp!!
    }

    suspend fun submitAddToFavorite(fid: Long, removeFromFav: Boolean): Boolean {
        val resp = withContext(Dispatchers.IO) {
            // One endpoint adds and removes; the body field delete carries the direction.
            postBaseReq<Boolean?>("/forumPlate/favtimesPlate", Json.encodeToString(JsonObject.serializer(), buildJsonObject {
                put("tid", fid)
                put("delete", if (removeFromFav) 1 else 0)
            }))
        }
        // A null data counts as false.
        return resp ?: false
    }

    suspend fun fetchNotReceivedCouponDetail(couponId: String): Coupon {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // The coupon id is the only body field.
            put("couponId", couponId)
        })
        val resp = withContext(Dispatchers.IO) {
            notReceivedCouponDetailResp(body)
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
        // The returned data is dropped; the call is made for its effect.
        val resp = withContext(Dispatchers.IO) { postBaseReq<JsonElement?>("/forumPlate/doNotLikeThis", body) }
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
            // The thread's posts after its first (getThreadPostFirst, the post itself).
            client.get("/forumPlate/getThreadPost") {
                headers(commonHeaders)
                // tid, page and count always go in the query, and last_id only when non-blank.
                parameter("tid", post.tid)
                parameter("page", page)
                parameter("count", count)
                if (lastId.isNotBlank()) parameter("last_id", lastId)
                // A null comment asks for top-level comments with from_type 1; otherwise from_type
                // 2 with parent_post_id asks for that comment's replies.
                if (comment == null) {
                    parameter("from_type", 1)
                } else {
                    parameter("from_type", 2)
                    parameter("parent_post_id", comment.id)
                }
            }
        }
        // Attachments and @users come as JSON objects; one that does not read is left out.
        fun <T> decodeAll(items: List<JsonElement>, serializer: KSerializer<T>): List<T> =
            items.mapNotNull { runCatching { json.decodeFromJsonElement(serializer, it) }.getOrNull() }
        // Turns sub replies into comments under the given parent
        val toReplies: (List<PostCommentsSub>, PostComment?) -> List<PostComment> = { subs, parent ->
            subs.map { sub ->
                PostComment(
                    sub.id, parent?.id, sub.replyId?.let { sub.pid to it }, 0, false,
                    UserMin(sub.authorId, sub.author, sub.headImg, sub.badgeImg, sub.authorImgLv),
                    sub.comment, sub.dateline * 1_000L, decodeAll(sub.attList, PostAttachment.serializer()),
                    decodeAll(sub.atUsers, UserMin.serializer()), 0, mutableListOf()
                ).apply {
                    // repliesLoaded is true exactly when the reply's author is the post's author.
                    repliesLoaded = sub.authorId == post.authorId
                }
            }
        }
        if (comment != null) {
            // Sub replies
            val text = checkErr(resp).bodyAsText(Charsets.UTF_8)
            val baseResp = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
            baseResp.unwrap()
            val data = baseResp.data!!
            val list = data.jsonObject["list"]?.let {
                if (it is JsonNull) null else it
            }?.let {
                json.decodeFromJsonElement(ListSerializer(PostCommentsSub.serializer()), it)
            }
            // Each reply gets comment.id as its parent and, when replyId is present, the pair
            // (pid, replyId) as its reply target; a missing or JSON null list gives an empty list.
            return toReplies(list ?: emptyList(), comment).toMutableList()
        }
        // Main comments
        val text = checkErr(resp).bodyAsText(Charsets.UTF_8)
        val baseResp = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), text)
        baseResp.unwrap()
        val data = baseResp.data!!
        val list = data.jsonObject["list"]?.let {
            if (it is JsonNull) null else it
        }?.let {
            json.decodeFromJsonElement(ListSerializer(PostCommentsMain.serializer()), it)
        }
        // Top-level comments keep their rates and like state, and their embedded postComments
        // become replies with no parent id. dateline is scaled by 1000, so 1700000000 becomes
        // 1700000000000.
        return (list ?: emptyList()).map { item ->
            PostComment(
                item.pid, null, null, item.rates, item.isRate,
                UserMin(item.authorId, item.author, item.authorImg, item.badgeImg, item.authorImgLv),
                item.message, item.dateline * 1_000L, decodeAll(item.attList, PostAttachment.serializer()),
                decodeAll(item.atUsers, UserMin.serializer()), item.commentNum,
                toReplies(item.postComments, null).toMutableList()
            ).apply {
                repliesLoaded = item.authorId == post.authorId
            }
        }.toMutableList()
    }


    suspend fun submitSharePost(
        topicId: Long,
        channel: String
    ) {
        withContext(Dispatchers.IO) {
            // The map's values are JsonElements, the case send's Map branch accepts; with Any as
            // T, the data comes back as it came and is dropped.
            client.post<Any>(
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
    ): RedemptionOrder {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("productId", JsonPrimitive(productId))
            // Without contact info only productId is sent; with it, name, phoneCc, phoneNumber and
            // shopId are added from the triple.
            contactInfo?.let { (name, phoneParts, shopId) ->
                put("name", JsonPrimitive(name))
                put("phoneCc", JsonPrimitive(phoneParts.first))
                put("phoneNumber", JsonPrimitive(phoneParts.second))
                put("shopId", JsonPrimitive(shopId))
            }
        })
        return withContext(Dispatchers.IO) {
            submitRedemptionOrderRequest(body)
        }
    }



    suspend fun submitLikePost(postId: Long, authorId: Long, isLiked: Boolean): Boolean {
        val resp = withContext(Dispatchers.IO) {
            // The JsonObject goes through send's JsonElement branch as its own text, and
            // isViewerLiked, tid and uid are sent on both paths.
            val body = json.encodeToJsonElement(buildJsonObject {
                put("isViewerLiked", isLiked)
                put("tid", postId)
                put("uid", authorId)
            })
            // A liked post's like is withdrawn on the other path, as its compiled form
            // (the reply rating request) chooses.
            client.post<BaseResp<Boolean>>(if (isLiked) Urls.cancelLikePost() else Urls.toggleLikePost(), body)
        }
        // With BaseResp as T, send returns the envelope without unwrap(); null data counts as
        // false.
        return resp.data ?: false
    }

    suspend fun submitWatchedVideoList(list: List<Post>) {
        withContext(Dispatchers.IO) {
            // The posts are encoded whole as a JSON array with this class's json and posted to
            // reportVideo; the reply is dropped.
            client.post<Any>(Urls.watchedVideo(), json.encodeToJsonElement(list))
        }
    }

    /**
     * The JvmName is needed because this and submitLogoutEvent(uid: String?) share the JVM
     * signature of one String and a Continuation.
     */
    @JvmName("submitLogoutEventOfAccess")
    suspend fun submitLogoutEvent(access: String) {
        // Sent as a DELETE to the same Logout path the other overload POSTs to, with the access
        // value in a JSON body.
        withContext(Dispatchers.IO) { client.delete<Any>(Urls.logout(), json.encodeToJsonElement(mapOf("access" to access))) }
    }

    suspend fun fetchProductDetail(code: String): ProductDetail2 {
        // The body is already text, so send uses it unchanged, and the data decodes as
        // ProductDetail2.
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("productCode", code)
        })
        return withContext(Dispatchers.IO) {
            client.post<ProductDetail2>(Urls.productDetail(), body)
        }
    }

    suspend fun fetchProductsTemplate(
        categoryId: Long?,
        type: String?
    ): List<Product> {
        val jsonData = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // A null categoryId or type is written as JSON null rather than left out.
            put("categoryId", JsonPrimitive(categoryId))
            put("type", type)
        })
        return withContext(Dispatchers.IO) {
            client.post<List<Product>>(Urls.productTemplates(), jsonData)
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
            // A null timestamp sends "arrivalTime":null.
            put("arrivalTime", JsonPrimitive(timestamp))
        })
        withContext(Dispatchers.IO) {
            // The reply's code is checked (a rejected session throws NotLoginException); its data
            // is not read.
            client.post<JsonElement?>(
                Urls.productReservations(),
                body
            )
        }
    }

    suspend fun fetchProductReservationList(
        page: Int,
        pageSize: Int
    ): List<ProductReservation> = withContext(Dispatchers.IO) {
        // The map of Ints encodes to {"currentPage":…,"pageSize":…}, a JsonElement that send
        // serializes as text.
        client.post<List<ProductReservation>>(Urls.productReservationList(), json.encodeToJsonElement(
            mapOf("currentPage" to page, "pageSize" to pageSize)
        ))
    }

    suspend fun fetchProductSeries(
        categoryId: Long
    ) : List<ProductSeries> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("categoryId", categoryId)
        })
        return withContext(Dispatchers.IO) {
            client.post<List<ProductSeries>>(Urls.productSeries(), body)
        }
    }

    suspend fun fetchPosts(
        type: String,
        page: Int,
        pageSize: Int,
        tab: List<Long>,
        majorId: Long?,
        minorId: Long?
    ) : List<Post> {
        val resp = withContext(Dispatchers.IO) {
            // With BaseResp as T, send returns the whole envelope before unwrap() runs. tagIds is
            // always an array, [] for no tags, while majorId and minorId appear only when given.
            client.post<BaseResp<List<Post>>>(Urls.posts(), json.encodeToJsonElement(buildJsonObject {
                put("type", type)
                put("currentPage", page)
                put("pageSize", pageSize)
                putJsonArray("tagIds") { tab.forEach { add(it) } }
                majorId?.let { put("majorId", it) }
                minorId?.let { put("minorId", it) }
            }))
        }
        // data!! throws NullPointerException when the envelope has no data.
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
     * Called with no body, so send posts "{}". A null orderList gives an empty list, and null
     * records are dropped.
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


    /** uploadFile posts one file part to the forum upload endpoint. */
    suspend fun uploadFile(
        body: ChannelProvider,
        fieldName: String,
        fileName: String,
        appendForm: FormBuilder.() -> Unit,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        // println writes the provider's declared size to standard output.
        println("!!uploading file: ${body.size}")
        return withContext(Dispatchers.IO) {
            // A null data from the upload throws NullPointerException through the !! on the
            // result.
            uploadFileRaw(
                "/forumPlate/uploadFile",
                fieldName,
                body,
                appendForm,
                fileName,
                onProgress,
            )
        }!!
    }

    /** fetchPromotionPopups loads the promotion popups. */
    suspend fun fetchPromotionPopups(): List<PromotionPopup> {
        val payload = buildJsonObject {}
        // The body is an empty JSON object.
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { fetchPromotionPopupsResp(requestBody) }
    }

    /** uploadImage uploads the image at path as a .jpg file. */
    suspend fun uploadImage(
        path: String,
        forumFid: Int,
        widthDp: Int,
        isWatermarked: Int,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        val fileBytes = withContext(Dispatchers.IO) { readImageBytes(path) }
        // The provider's block wraps the same byte array in a new ByteReadChannel each time it is
        // invoked. The declared size is the byte count after any JPEG re-encoding.
        val fileBody = ChannelProvider(fileBytes.size.toLong()) { ByteReadChannel(fileBytes) }
        val fileName = File(path).name
        // The extension becomes .jpg: "photo.png" gives "photo.jpg", and a name with no dot, such
        // as "IMG", gives "IMG.jpg".
        val finalFileName = fileName.substringBeforeLast(".") + ".jpg"
        return uploadFile(
            body = fileBody,
            fieldName = "file",
            fileName = finalFileName,
            appendForm = { append("fid", forumFid); append("width", widthDp); append("isWatermark", isWatermarked) },
            onProgress = onProgress,
        )
    }

    /** fetchReceivedCouponDetail loads one received coupon detail by coupon id and code. */
    suspend fun fetchReceivedCouponDetail(
        couponId: String,
        couponCode: String?,
    ): Coupon {
        val payload =
            buildJsonObject {
                put("couponId", couponId)
                // A null couponCode is written as JSON null.
                put("couponCode", couponCode)
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { receivedCouponDetailResp(requestBody) }
    }

    /** uploadVideo uploads one video file. */
    suspend fun uploadVideo(
        path: String,
        forumFid: Int,
        widthDp: Int,
        isWatermarked: Long,
        onProgress: (ratio: Float) -> Unit,
    ): UploadedFileResult {
        // File.extension is the text after the last dot, so "clip.mp4" gives "mp4" and a name
        // without a dot gives "".
        val pair = withContext(Dispatchers.IO) { readVideoFile(path) }
        val file = pair.first
        val ext = pair.second
        // The file is streamed through readChannel rather than read into memory, and its length on
        // disk is the declared size.
        val fileBody = ChannelProvider(file.length()) { file.readChannel() }
        return uploadFile(
            body = fileBody,
            fieldName = "file",
            fileName = file.name,
            appendForm = {
                    append("fid", forumFid)
                    append("width", widthDp)
                    append("isWatermark", isWatermarked)
                    append("ext", ext)
                },
            onProgress = onProgress,
        )
    }

    /** fetchReceivedCoupons loads the received coupon list. */
    suspend fun fetchReceivedCoupons(): List<Coupon> {
        val payload =
            buildJsonObject {
                // The body's only field is type, set to 4.
                put("type", 4)
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { receivedCouponsResp(requestBody) }
    }

    /** wearBadge equips the badge with the given id. */
    suspend fun wearBadge(badgeId: Long) {
        val payload = buildJsonObject {}
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        // The badge id travels in the query string, not in this empty body.
        withContext(Dispatchers.IO) { wearBadgeResp(requestBody, badgeId) }
    }

    /** fetchRecommendedPosts loads posts recommended for a thread, optionally within a forum. */
    suspend fun fetchRecommendedPosts(
        tid: Long,
        fid: Long?,
    ): List<Post> {
        val payload =
            buildJsonObject {
                put("tid", tid)
                // fid is added only when given.
                fid?.let { put("fid", it) }
            }
        val requestBody = Json.encodeToString(JsonObject.serializer(), payload)
        return withContext(Dispatchers.IO) { recommendedPostsResp(requestBody) }
    }

    /** fetchRecommendedUsers loads the recommended profile list. */
    suspend fun fetchRecommendedUsers(): MutableList<UserRecommended> {
        val resp = withContext(Dispatchers.IO) { recommendedUsersResp() }
        // data!! throws NullPointerException when the envelope has no data.
        return resp.data!!
    }

    /** fetchRedemptionItemDetail loads detail for one redemption product id. */
    suspend fun fetchRedemptionItemDetail(itemId: Long): RedemptionItemDetail? =
        withContext(Dispatchers.IO) { redemptionItemDetailResp(itemId) }

// Suspending request functions for redemption items and orders, self posts,
// sign tasks, sites, stores, daily sign-in, user bans and comment deletion.
// Where a request needs a JSON body it is built first; the call itself runs
// on the IO dispatcher.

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
            // salesStatus always goes as JSON null. For example, range (100, 500) with tabIndex 2
            // and size 20 sends
            // {"pointsRangeList":[{"lowerLimit":100,"upperLimit":500}],"salesStatus":null,"pageNum":2,"pageSize":20}.
            put("salesStatus", null as String?)
            put("pageNum", tabIndex)
            put("pageSize", pageSize)
        }
        val encoded = Json.encodeToString(body)
        withContext(Dispatchers.IO) {
            redemptionItemsResponse(tabIndex, encoded)
        }
    }

    suspend fun fetchRedemptionOrderDetail(orderId: Long) = withContext(Dispatchers.IO) {
        redemptionOrderDetailResponse(orderId)
    }





    suspend fun banUser(userId: Long) {
        withContext(Dispatchers.IO) {
            banUserResponse(userId)
        }
    }


    suspend fun dailySign() {
        val body = Json.encodeToString(buildJsonObject { })
        withContext(Dispatchers.IO) {
            dailySignResponse(body)
        }
    }


    suspend fun deleteComment(commentId: Long, isReply: Boolean) {
        // isReply picks cid over pid as the key, so reply 9 sends {"cid":9}; deleteCommentResponse
        // picks the path by the same flag.
        val body = Json.encodeToString(buildJsonObject { put(if (isReply) "cid" else "pid", commentId) })
        withContext(Dispatchers.IO) {
            deleteCommentResponse(isReply, body)
        }
    }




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
                // Coordinates go as strings, so (12.5, 77.25) gives latitude "12.5" and longitude
                // "77.25"; with no location both are left out.
                location?.also { (lat, lng) ->
                    put("latitude", lat.toString())
                    put("longitude", lng.toString())
                }
                keyword?.also {
                    put("keyword", it)
                }
                // The province is sent by its stateName, and the city, when there is one, by its
                // id.
                region?.also { (province, city) ->
                    put("state", province.stateName)
                    city?.also {
                        put("city", it.id)
                    }
                }
                put("bizType", source.bizType.value)
                // Only RedemptionItem and Coupon sources add their id as bizId, while bizType is
                // sent for every source.
                when (source) {
                    is StoreListSource.RedemptionItem -> source.id
                    is StoreListSource.Coupon -> source.id
                    else -> null
                }?.also {
                    put("bizId", it)
                }
                // shopIds is added only when non-empty, as a JSON array encoded with
                // SpecialUtil.json.
                shopIds?.takeIf {
                    it.isNotEmpty()
                }?.also {
                    put("shopIds", SpecialUtil.json.encodeToJsonElement(ListSerializer(String.serializer()), it))
                }
            },
        )
        return withContext(Dispatchers.IO) {
            fetchStoreListV2Resp(req = req)
        }
    }

    suspend fun deletePost(id: Long) {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                // The body carries the post id under tid.
                put("tid", id)
            },
        )
        withContext(Dispatchers.IO) {
            deletePostResponse(req)
        }
    }

    suspend fun editPersonalProfile(type: String, value: Any) {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                put("type", type)
                // Only String, Int, Long, Float and Double are accepted under txt; any other type,
                // a Boolean for one, throws Exception("err type") before a request is made.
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
            editPersonalProfileResponse(req)
        }
    }


    suspend fun fetchActivityBanners(): List<ActivityBanner> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                // Asks for the first page with up to 100 banners.
                put("pageNum", 1)
                put("pageSize", 100)
            },
        )
        return withContext(Dispatchers.IO) {
            fetchActivityBannersResponse(req)
        }
    }


    suspend fun fetchAppConfigs(element: String): List<HomeConfigureBean> {
        var requestElement = element
        return withContext(Dispatchers.IO) {
            // element is passed through unchanged as the request argument.
            respFetchAppConfigs(element)
        }
    }


    suspend fun fetchAskPosts(page: Int, fids: List<Int>): BaseResp<List<Post>> {
        val req = Json.encodeToString(
            serializer = JsonObject.Companion.serializer(),
            value = buildJsonObject {
                // fid goes as a JSON array of the forum ids; needAttlist is true and orderBy is 1
                // on every call.
                put("page", page)
                put("fid", Json.encodeToJsonElement(ListSerializer(Int.serializer()), fids))
                put("needAttlist", true)
                put("orderBy", 1)
            },
        )
        return withContext(Dispatchers.IO) {
            respFetchAskPosts(req)
        }
    }




    suspend fun fetchBadges(): List<Badge> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            respFetchBadges(body)
        }
    }

    /**
     * A call with no arguments resolves to this overload rather than fetchUpgradeInfo(reqParam),
     * since Kotlin prefers the candidate that needs no default values. This one sends an empty
     * JSON object through postBaseReq.
     */
    suspend fun fetchUpgradeInfo(): UpgradeInfo {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchUpgradeInfoResp(body)
        }
    }


    suspend fun fetchBanner(targetGroup: Int): List<BannerItem> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // bannerGroup is the only body field.
            put("bannerGroup", targetGroup)
        })
        return withContext(Dispatchers.IO) {
            fetchBannerResp(body)
        }
    }


    suspend fun fetchCategoriesTemplate(id: Long?, level: Int): List<ProductCategoryMin> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("level", level)
            // A null id is written as "pid":null, and level is always sent.
            put("pid", id)
        })
        return withContext(Dispatchers.IO) {
            fetchCategoriesTemplateResp(body)
        }
    }



    suspend fun fetchCitiesForStore(): List<ProvinceOfStore> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            // The cast to a generic List is unchecked at runtime, so the elements are not verified
            // as ProvinceOfStore here.
            fetchCitiesForStoreResp(body) as List<ProvinceOfStore>
        }
    }


    suspend fun fetchCommunityMessages(
        category: CommunityMessageType,
        page: Int,
        size: Int,
    ): List<CommunityMessage> {
        // page and size go in the body, and fetchCommunityMessagesResp adds the category to the
        // query.
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            put("page", page)
            put("size", size)
        })
        return withContext(Dispatchers.IO) {
            fetchCommunityMessagesResp(category, body)
        }
    }

    /**
     * Selects the feed path in both fetchVideoPosts overloads; the constants' order is never sent,
     * only the path each maps to.
     */
    enum class VideoPostSource {
        ALL,
        FAVORITE_VID,
        FOLLOW,
        FROM_USER;

        companion object
    }

    suspend fun fetchVideoPosts(
        page: Int, size: Int, objectId: Long?, currentvid: Long?, source: VideoPostSource,
    ): List<Post> = withContext(Dispatchers.IO) {
        when (source) {
            // ALL, FOLLOW and FAVORITE_VID hand page, size, objectId and currentvid to videoPosts,
            // each through its own path.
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

            // FROM_USER sends objectId as the user id, with page 1 and size 10 fixed inside
            // fetchFromUserVideoPostsResp. The encoded body is never empty, so its check lets the
            // fetched list through.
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
        val resp = withContext(Dispatchers.IO) {
            // Json.Default is used here, which rejects keys other than the three declared and
            // fails when any of them is missing.
            Json.decodeFromString(Resp.serializer(), fetchCommunityUnreadMessagesCountResp(body))
        }
        // The result is the sum of the three counters, so 2 thumbs, 0 feed replies and 3 video
        // replies give 5.
        return resp.thumb + resp.feed_reply + resp.vid_reply
    }


    suspend fun fetchCouponPackages(): List<CouponPackage> {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject { })
        return withContext(Dispatchers.IO) {
            fetchCouponPackagesResp(this@RemoteApi, body)
        }
    }








    /**
     * true posts to postRates and false to cancelPostRates, each after the "/" base. get() posts
     * despite its name, and with BaseResp as T, send returns the envelope whole.
     */
    private suspend fun sendLike(like: Boolean, req: String): BaseResp<JsonElement> =
        get(BASE_API_HOST + if(like) API_LIST_LIKE else API_DELETE_LIKE, req, "v1/content/like")




    /**
     * The data decodes as DailySignInfo; fetchDailySignInfo supplies an empty JSON object as the
     * body.
     */
    private suspend fun sendDailySign(req: String): DailySignInfo =
        get(BASE_API_HOST+API_DAILY_SIGN, req, API_DAILY_SIGN)

    suspend fun fetchDailySignInfo() = buildJsonObject {  }.let {
        val req = Json.encodeToString(JsonObject.serializer(), it)
        withContext(Dispatchers.IO) { sendDailySign(req) }
    }



    private suspend fun sendMarkRead(id: Long?): BaseResp<JsonElement> =
        get(BASE_API_HOST+ API_COMMUNITY_MARK_READ+ id+ "/read", "{}","v1/message/read")

    suspend fun markCommunityMessageRead(id: Long?) {
        // The returned envelope is dropped.
        val resp = withContext(Dispatchers.IO) { sendMarkRead(id) }
    }



    /**
     * The data decodes as a list of domain strings.
     */
    private suspend fun sendWhitelist(req: String): List<String> =
        get(BASE_API_HOST+ API_DOMAIN_WHITELIST, req, API_DOMAIN_WHITELIST)

    suspend fun fetchDomainWhitelist() = buildJsonObject { }.let {
        val req = Json.encodeToString(JsonObject.serializer(), it)
        withContext(Dispatchers.IO) { sendWhitelist(req) }
    }


    //=============个人中心
    suspend fun modifyUserAvatar(uri: String): String {
        // The uri is used as a file path, and its content type is guessed from the file name on
        // the IO dispatcher.
        val (file, type) = withContext(Dispatchers.IO) { prepareAvatarFile(uri) }

        return try {
            val size = file.length()
            val name = file.name
            println("!!uploading file: $size")
            // The guessed type is appended as a plain form field named Content-Type. The file
            // part's own type still comes from Util.getContentType inside uploadFileRaw, and no
            // progress callback is given.
            val result = uploadFileRaw<String>(
                "/member/uploadAvatarImage", "file",
                ChannelProvider(size) { file.readChannel() },
                { append(HttpHeaders.ContentType, type) },
                name
            )
            // A null data becomes an empty string.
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
        // runCatching also covers data that is not an object, or a flag that is not a primitive,
        // which would throw from jsonObject or jsonPrimitive.
        return runCatching {
            resp.data?.jsonObject?.get("isVerification")?.jsonPrimitive?.booleanOrNull ?: true
        }.getOrDefault(true)
    }



    /**
     * The data decodes as a Long, and the path is the same whether or not tid is given.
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
        // With a tid the text goes under message, and without one under comment.
        tid?.let {
            put("tid", it)
        }

        // pid takes the first of ids, which may be any Number, and replyId is added only when the
        // second is non-null.
        ids?.let {
            put("pid", it.first)
            it.second?.let { rid ->
                put("replyId", rid)
            }
        }

        put(if(tid != null) "message" else "comment", content)

        // aids is always sent, as [] when there are no images.
        put("aids", json.encodeToJsonElement(ListSerializer(Long.serializer()), imgs))

        // Null entries in atUsers are skipped, so the array holds only real elements.
        putJsonArray("atUsers") {
            for(it in atUsers) {
                it ?: continue
                add(it)
            }
        }
    }.let { Json.encodeToString(JsonObject.serializer(), it) }.let {
        withContext(Dispatchers.IO) { sendComment(tid, it) }
    }





    private suspend fun sendFavorites(req: String): List<Post> =
        get(BASE_API_HOST+ API_LIST_FAVORITE, req, "v1/post/favourites")





    /**
     * The whole post travels as one form field, contentJson, holding the JSON text; post sends it
     * URL-encoded and returns the data as a Long, 0 when absent.
     */
    private suspend fun sendRawContent(
        pid: Long?, sortId: Long,
        title: String, description: String,
        refUsers: ArrayList<JsonElement?>,
        imgs: List<String>, stags: PostRecommendedItems?,
        vails: List<String>, thirdVails: ArrayList<String>
    ): Long = post(
        formUpload(
            BASE_API_HOST+ API_LIST_CHARTS,
            "contentJson" to buildJsonObject {
                pid?.let {
                    put("pid", it)
                }

                // picInJson, atUsers, videoObject and url are always arrays, empty when their
                // lists are, and null at-users are skipped.
                putJsonArray("picInJson") { imgs.forEach { add(it) } }
                putJsonArray("atUsers") {
                    for(it in refUsers) {
                        it ?: continue
                        add(it)
                    }
                }
                putJsonArray("videoObject") { vails.forEach { add(it) } }
                putJsonArray("url") { thirdVails.forEach { add(it) } }

                put("title", title)

                // sort carries sortId, and productId is added only when stags is given.
                put("sort", sortId)
                // The recommended products go as the JSON text that a post's detail reads back as productId.
                stags?.let { put("productId", SpecialUtil.json.encodeToString(PostRecommendedItems.serializer(), it)) }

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
        sTags: PostRecommendedItems?,
        over: List<String>
    ) = withContext(Dispatchers.IO) {
        // Arguments are reordered on the way: over becomes the videoObject list and third becomes
        // the url list.
        sendRawContent(
            pid, sortid, title,  description,
            refUsers,
            imgs, sTags, over, third
        )
    }












    /**
     * 关注用户: [followed] is whether the user follows them now; a followed user is unfollowed, any other followed.
     */
    suspend fun requestFollowUser(uid: Long, followed: Boolean) {
        val resp = withContext(Dispatchers.IO) {
            // The reply is discarded.
            requestFollowUserResp(followed, uid)
        }
    }


    /**
     * 举报帖子
     */
    suspend fun reportContent(tid: Long, uid: Long?, type: ReportContentType) {
        val body = Json.encodeToString(JsonObject.serializer(), buildJsonObject {
            // uid is added only when given, and reportType is the enum's type value.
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
        // The package id and label go as giftBagId and giftBagType.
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
        // A received coupon throws before any request; a not-received one supplies its id and the
        // type from its status.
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
        // Only the code from the reply is kept; the coupon id is the one sent.
        return ReceivedCouponId(couponId, resp.code)
    }

    /**
     * type, not the ordinal, is sent, so reordering these constants leaves the values on the wire
     * unchanged.
     */
    enum class ReportContentType(val type: Int) {
        ADVERTING(1),
        ILLEGAL_CONTENT(2),
        MALICIOUS_IRRIGATION(3),
        DUPLICATED_POST(4),
        ;
    }


    /**
     * 获取h5内容
     */
    suspend fun fetchH5Content(h5Key: String, status: Boolean, userAgentInfo: Boolean, event: Boolean): String? {
        // h5Key is passed as fetchH5Url's language, and status, userAgentInfo and event become its
        // isNotice, isAgreement and isPrivacy flags. The URL returned is then fetched as plain
        // text.
        val url = fetchH5Url(h5Key, status, userAgentInfo, event) ?: return null
        return withContext(Dispatchers.IO) {
            fetchH5ContentResp(url)
        }
    }
}


private fun prepareAvatarFile(uri: String): Pair<File, String> {
    val file = File(uri)
    return file to (URLConnection.guessContentTypeFromName(file.name) ?: "image/*")
}

/** Sends [body] (a String, or any value that json encodes) and returns the data of the BaseResp. */
private suspend inline fun <reified T> HttpClient.post(url: String, body: Any? = null): T =
    RemoteApi.instance.send<T>(HttpMethod.Post, url, body)

/**
 * Like post above, it routes through RemoteApi.instance.send, here with HttpMethod.Delete,
 * whatever client it is called on.
 */
private suspend inline fun <reified T> HttpClient.delete(url: String, body: Any? = null): T =
    RemoteApi.instance.send<T>(HttpMethod.Delete, url, body)

