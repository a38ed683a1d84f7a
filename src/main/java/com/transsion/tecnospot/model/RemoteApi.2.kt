package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class RemoteApi {

	// 已兑换的订单列表
	@Throws(java.lang.Exception::class)
	suspend fun fetchRedemptionOrderList(nextPage: Int, pageSize: Int): List<RedemptionOrder> {
		val res: HttpResponse = getClient().get("/mall/integralOrder/selectPage") {
			parameter("pageNum", nextPage)
			parameter("pageSize", pageSize)
			headers(commonHeaders)
		}

		val baseRes: BaseResp<JsonElement> = json.decodeFromString<BaseResp<JsonElement>>(res.bodyAsText())
		baseRes.unzip()

		// Null data throws here, and non-object data makes jsonObject throw.
		val dataObj = baseRes.data!!.jsonObject
		val listEle = dataObj["list"]
		// A missing or JSON-null "list" gives an empty list instead of a decode error.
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
			// The thread id goes as plain text, so 42 is sent as "42".
			setBody("${tid}")
			headers(commonHeaders)
		}

		val baseRes: BaseResp<SelfPostDetail> = json.decodeFromString<BaseResp<SelfPostDetail>>(res.bodyAsText())
		baseRes.unzip()
		return baseRes.data!!

	}

	@Throws(java.lang.Exception::class)
	suspend fun fetchSignTasks(sign: Boolean = false): List<SignTaskItem> {
		val res: HttpResponse = getClient().post("/member/getIntegralTask") {
			// The flag goes as the text "true" or "false" and defaults to "false".
			setBody("${sign}")
			headers(commonHeaders)
		}
		val checkedRes: HttpResponse = checkErr(res)

		val baseRes: BaseResp<List<SignTaskItem>> =
			json.decodeFromString<BaseResp<List<SignTaskItem>>>(checkedRes.bodyAsText())
		baseRes.unzip()

		// Null data yields an empty list rather than an error.
		return baseRes.data ?: emptyList()
	}

	suspend fun fetchSiteByGid(): Pair<Int, SiteItem> {
		val res: HttpResponse = getClient().get("/member/getSiteByGid") {
			headers(commonHeaders)
		}

		val baseRes = json.decodeFromString<BaseResp<JsonElement>>(res.bodyAsText())
		baseRes.unzip()

		val rsp = baseRes.data!!.jsonObject
		// Both "flag" and "countrySite" are required, and a missing key throws
		// NullPointerException. The flag must be an integer primitive.
		val flag = rsp["flag"]!!.jsonPrimitive.int
		val data = json.decodeFromJsonElement<SiteItem>(rsp["countrySite"]!!.jsonObject)

		return Pair(flag, data)
	}
}
