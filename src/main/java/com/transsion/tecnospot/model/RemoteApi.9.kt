package com.transsion.tecnospot.model

import account.AccountApi
import callback.Callback
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils
import drawable.DrawableUtils
import factory.JsonFactory
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import json.Json
import json.JsonArray
import json.JsonObject2
import json.JsonObjectBuilder
import json.JsonPrimitives
import json.JsonValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import metadata.MetadataParser
import request.RequestBuilder

class RemoteApi {

	private val cache: _LazyResetImpl<HttpClient> =
		_LazyResetImpl(
			SwitchSupplier(15)
		)

	val json = JsonFactory.create(
		HttpClientConfigurator(13)
	)

	var client: Callback = HttpClientConfigurator(14)

	suspend fun searchTopics(
		keyword: String, page: Int, pageSize: Int
	): Pair<Long, List<TopicDetail>> {
		val all = withContext(Dispatchers.IO) {
			val url = AccountApi.url("/forumPlate/searchTopics")
			val builder = JsonObjectBuilder()
			builder.put("srchcont", JsonPrimitives.of(keyword))
			builder.put("page", JsonPrimitives.of(page))
			builder.put("rows", JsonPrimitives.of(pageSize))
			val body = Json.Default.encodeToString(JsonObject2.serializer(), builder.build())
			DefaultHttpClient.postBaseReq<List<TopicDetail>>(
				url, body
			)
		}
		// The page count is read from the last item only. An empty result gives 0 pages.
		val pages = all.lastOrNull()?.pages ?: 0L
		return Pair(pages, all)
	}

	suspend fun searchPosts(
		tag: String, fromTime: Int, toTime: Int
	): Pair<Long, List<Post>> {

		val raws = withContext(Dispatchers.IO) {
			val builder = JsonObjectBuilder()
			builder.put("startRow", JsonPrimitives.of(fromTime))
			builder.put("rows", JsonPrimitives.of(toTime))
			builder.put("srchcont", JsonPrimitives.of(tag))
			DefaultHttpClient.postBaseReq<List<PostRaw>>(
				AccountApi.url("/technopark/searchPost"),
				Json.Default.encodeToString(JsonObject2.serializer(), builder.build())
			)
		}
		val all = raws.map { raw ->
			val liked = raw.contentType == 2
			// officialFlag is checked first, so an official post with contentType 2 becomes
			// OfficialPosted, not Video.
			val postType = when {
				raw.officialFlag == 10     -> PostType.OfficialPosted
				raw.contentType == 2       -> PostType.Video
				else                       -> PostType.Common
			}
			// Only a mediaUrl ending in .jpg, .png or .webm (case-sensitive) becomes the
			// thumbnail. Any other URL gives a null thumbnail, while mediaUrl is still passed
			// through unchanged.
			val thumbUrl = raw.mediaUrl.takeIf {
				it != null && (it.endsWith(".jpg") || it.endsWith(".png") || it.endsWith(
					".webm"
				))
			}
			// width / height of the media, 1 when the height is unknown
			var ratio = 1.0f
			try {
				val width = (raw.width?.toIntOrNull() ?: 0).toFloat()
				val height = (raw.height?.toIntOrNull() ?: 0).toFloat()
				// A missing or non-numeric height parses to 0 and leaves the ratio at 1.0. For
				// example, width "1080" and height "1920" give 0.5625.
				if (height > 0.0f) {
					ratio = width / height
				}
			} catch (e: Exception) {
			}
			// The combined count is commentCount + replyCount, e.g. 3 + 4 = 7. Any non-zero
			// anonymous value marks the post anonymous.
			Post(
				raw.id,
				0L,
				raw.authorId,
				raw.avatar,
				false,
				raw.authorLevel,
				raw.author,
				"",
				raw.contentType,
				liked,
				postType,
				raw.mediaUrl,
				thumbUrl,
				raw.subject,
				null,
				raw.dateline,
				emptyList(),
				emptyList(),
				emptyList(),
				raw.summary,
				emptyList(),
				raw.width?.toIntOrNull() ?: 0,
				raw.height?.toIntOrNull() ?: 0,
				ratio,
				raw.commentCount,
				raw.replyCount,
				(raw.commentCount + raw.replyCount),
				0,
				raw.likeCount,
				raw.viewCount,
				0,
				0,
				raw.anonymous != 0,
				raw.followed,
				false,
				false,
				0,
				false,
				false,
			)
		}
		// The total is read from the last raw item. An empty result gives 0.
		val totalRows = raws.lastOrNull()?.total ?: 0L
		return Pair(totalRows, all)
	}

	suspend fun fetchH5Url(
		language: String, isNotice: Boolean, isAgreement: Boolean, isPrivacy: Boolean
	): String {

		// The first true flag wins, so isNotice outranks the other two. With no flag set, a null
		// type is passed to putString.
		val type = when {
			isNotice    -> "notice"
			isAgreement -> "agreement"
			isPrivacy   -> "privacy"
			else        -> null
		}

		val builder = JsonObjectBuilder()
		AccountApi.putString(builder, "language", language)
		AccountApi.putString(builder, "type", type)
		val body = Json.Default.encodeToString(JsonObject2.serializer(), builder.build())

		return withContext(Dispatchers.IO) {
			DefaultHttpClient.postBaseReq<String>(
				AccountApi.url("/h5/getH5Url"), body
			)
		}
	}

	suspend fun fetchHotKeyWords(
	): List<HotSearchKeyword> {

		return withContext(Dispatchers.IO) {
			val url = AccountApi.url("/search/hot")
			val builder = JsonObjectBuilder()
			builder.put("position", JsonPrimitives.of("1"))
			val body = Json.Default.encodeToString(JsonObject2.serializer(), builder.build())
			DefaultHttpClient.postBaseReq<List<HotSearchKeyword>>(
				url, body
			)
		}
	}

	suspend fun reviewContent(
		contentId: Long, state: String, isTopic: Boolean
	) {
		withContext(Dispatchers.IO) {

			val postUrl = AccountApi.url("/forumPlate/reviewPosts")
			val topicUrl = AccountApi.url("/forumPlate/reviewTopics")

			// Topics go to reviewTopics under "topicIds" and posts to reviewPosts under "postIds".
			// The id is always sent as a one-element array.
			val targetUrl = when {
				isTopic -> topicUrl
				else    -> postUrl
			}

			val tag = when {
				isTopic -> "topicIds"
				else    -> "postIds"
			}

			val builder = JsonObjectBuilder()
			builder.put("state", JsonPrimitives.of(state))
			builder.put(
				tag, JsonArray(
					listOf(JsonPrimitives.of(contentId))
				)
			)
			val body = Json.Default.encodeToString(JsonObject2.serializer(), builder.build())

			DefaultHttpClient.postBaseReq<BaseResp?>(
				targetUrl, body
			)
		}
	}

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

	companion object {

		@JvmField
		val lazyHolder = lazy(SwitchSupplier(14))

		@JvmField
		var instance: RemoteApi? = null

		suspend fun reviewContentFlag(remoteApi: RemoteApi, contentId: Long, isReviewing: Boolean) {
			// Reviewing sends state "3" and otherwise "2". The target is always a post, never a
			// topic.
			val state = if (isReviewing) "3" else "2"
			remoteApi.reviewContent(contentId, state, false)
		}

		/**
		 * The page size is fixed at 10 here and an empty list is passed on.
		 */
		suspend fun fetchPostsPage(
			remoteApi: RemoteApi, url: String, page: Int, fromTime: Long? = null,
			toTime: Long? = null
		) = remoteApi.fetchPosts(url, page, 10, emptyList(), fromTime, toTime)

		/**
		 * Any status that isParsed as non-success throws ExceptionWithErrCode. The exception
		 * carries the numeric status and the body read as UTF-8, so the body is consumed only on
		 * failure.
		 */
		suspend fun checkErr(remoteApi: RemoteApi, httpResponse: HttpResponse): HttpResponse {
			val httpStatusCode = httpResponse.status
			val isValid = MetadataParser.isSuccess(httpStatusCode)
			val respStatusCode = httpStatusCode.value
			if (isValid) return httpResponse
			val content = httpResponse.bodyAsText(Charsets.UTF_8)
			throw ExceptionWithErrCode(
				respStatusCode, "Http Err ($respStatusCode) ($content)"
			)
		}

		/**
		 * Hot and new topics differ only by path. fromTime is forwarded and toTime is always null.
		 */
		suspend fun fetchTopics(
			remoteApi: RemoteApi, fromTime: Long, isHot: Boolean, page: Int
		) = fetchPostsPage(
			remoteApi, if (isHot) "/forumPlate/hotTopics" else "/forumPlate/newTopics", page, fromTime, null
		)

		/**
		 * The client is created by the cache on first access and reused afterwards.
		 */
		fun getClient(remoteApi: RemoteApi): HttpClient = remoteApi.cache.value

		fun updateAuthHeaders(
			remoteApi: RemoteApi, httpRequest: RequestBuilder, newUserName: String,
			newAuth: String, newTokens: String
		) {
			// The old values are removed before the new ones are added, so each of the three
			// headers ends up with exactly one value.
			with(httpRequest.headers) {
				(b_3 as MutableMap<String, *>).remove("Authorization")
				(b_3 as MutableMap<String, *>).remove("accessToken")
				(b_3 as MutableMap<String, *>).remove("tokens")
				DrawableUtils.header(httpRequest, "Authorization", newAuth)
				DrawableUtils.header(httpRequest, "accessToken", newUserName)
				DrawableUtils.header(httpRequest, "tokens", newTokens)
			}
		}


		/**
		 * The default page size is 20, unlike fetchPostsPage, which uses 10.
		 */
		suspend fun fetchPostList(
			remoteApi: RemoteApi, page: Int, htmType: Pair<Int, String>,
			sort: String? = null, secLabel: Pair<Int, String>? = null, blockList: StoreListSource,
			secLabels: List<String>? = null, pageSize: Int = 20
		) = remoteApi.fetchStoreListV2(
			page, pageSize, htmType, sort, secLabel, blockList, secLabels
		)
	}

	suspend fun fetchMedals(): List<MedalData?> {
		val jsonFormat = Json.Default
		val bodys = jsonFormat.encodeToString(
			JsonObject2.serializer(), CommonUtils.toJsonObject(LinkedHashMap<String, JsonValue>(), jsonFormat)
		)
		return withContext(Dispatchers.IO) {
			DefaultHttpClient.postBaseReq<List<MedalData?>>(
				AccountApi.url("/forumMember/medalList"), bodys
			)
		}
	}

	suspend fun fetchMallHomeBanners(): List<BannerItem?> {
		val jsonFormat = Json.Default
		val map = LinkedHashMap<String, JsonValue>()
		CommonUtils.putNumber(1, "element", map, "bannerType")
		val bodys = jsonFormat.encodeToString(
			JsonObject2.serializer(), CommonUtils.toJsonObject(map, jsonFormat)
		)
		return withContext(Dispatchers.IO) {
			DefaultHttpClient.postBaseReq<List<BannerItem?>>(
				AccountApi.url("/mall/bannerList"), bodys
			)
		}
	}

	suspend fun fetchMemberClassesRaw(
		params: Triple<Int, Int, Int>
	): List<MemberClassData?> {
		val jsonFormat = Json.Default
		val bodys = jsonFormat.encodeToString(
			JsonObject2.serializer(), CommonUtils.toJsonObject(LinkedHashMap<String, JsonValue>(), jsonFormat)
		)
		return withContext(Dispatchers.IO) {
			DefaultHttpClient.postBaseReq<List<MemberClassData?>>(
				AccountApi.url("/forumMember/getUserLabels"), bodys
			)
		}
	}

	suspend fun searchUsers(
		keyword: String, page: Int, pageSize: Int
	): List<AccountItem?> {
		val builder = JsonObjectBuilder()
		builder.put("page", JsonPrimitives.of(page))
		AccountApi.putString(builder, "srchcont", keyword)
		val bodys = Json.Default.encodeToString(JsonObject2.serializer(), builder.build())
		return withContext(Dispatchers.IO) {
			DefaultHttpClient.postBaseReq<List<AccountItem?>>(
				AccountApi.url("/forumMember/searchUsers"), bodys
			)
		}
	}

}
