/*
 * Fetches the shop's search keyword info and returns the decoded payload.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

internal suspend fun fetchSearchKeywordsData(api: IndependentSiteRemoteApi): SearchKeywordsInfo {
    val httpClient = api.httpClient
    val data = httpClient.get("/api/mobile/shop/mobile/getSearchInfo")
    val text = api.checkResponse(data).bodyAsText()
    val baseResp = api.json.decodeFromString(BaseResp.serializer(SearchKeywordsInfo.serializer()), text)

    // The !! turns a null payload into a NullPointerException, so callers get a value or an
    // exception.
    return baseResp.unwrap()!!
}
