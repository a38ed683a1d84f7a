/*
 * Sends an empty POST for the cart list, passes the reply through checkResponse, then decodes its
 * UTF-8 body and unwraps it.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/**
 * ## fetchUserCartInfoData - 获取用户购物车中的数据
 * @receiver IndependentSiteRemoteApi
 * @return UserCartInfo 购物车数据
 */
internal suspend fun IndependentSiteRemoteApi.fetchUserCartInfoData(
): UserCartInfo {
    return checkResponse(httpClient.post(
        "/api/mobile/shop/userCart/lists"
    )).bodyAsText(Charsets.UTF_8).let {
        // If unwrap yields null, the !! below throws a NullPointerException instead of returning.
        json.decodeFromString(BaseResp.serializer(UserCartInfo.serializer()), it)
    }.unwrap()!!
}
