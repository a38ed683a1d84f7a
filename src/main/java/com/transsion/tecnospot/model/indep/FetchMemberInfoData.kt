/*
 * Requests the account overview endpoint and returns the MemberInfo found under the member_info
 * key of the response data. The response passes through checkResponse and is read as UTF-8 text.
 * The text is decoded as a BaseResp envelope with loosely typed data, and only the nested object
 * is decoded into MemberInfo.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlin.text.Charsets

/**
 * 获取会员信息的核心数据逻辑。
 *
 * @param api [IndependentSiteRemoteApi] 远程接口实例。
 * @return [MemberInfo] 会员信息实体。
 * @see IndependentSiteRemoteApi.fetchMemberInfo
 */
internal suspend fun CoroutineScope.fetchMemberInfoData(api: IndependentSiteRemoteApi): MemberInfo =
    api.run {
        val httpResponse = httpClient.get("/api/mobile/account/user/overview")
        val body = checkResponse(httpResponse).bodyAsText(Charsets.UTF_8)
        // The data is kept as a JsonElement because only its member_info field is used, and unwrap
        // can give null.
        val onLineMExt = json.decodeFromString(
            BaseResp.serializer(JsonElement.serializer()),
            body
        ).unwrap()
        // JSON null 视同缺失
        val memberInfo = onLineMExt?.jsonObject?.get("member_info")
            ?.takeUnless { it is JsonNull }
            ?.let { json.decodeFromJsonElement(MemberInfo.serializer(), it) }
        // A null data, or a missing or JSON null member_info, throws a NullPointerException here
        // instead of returning null.
        memberInfo!!
    }
