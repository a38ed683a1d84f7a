/*
 * Searches products by keyword, page and rows through one POST to the site API, and returns the
 * reply decoded as BaseResp over an untyped JsonElement without calling unwrap.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

suspend fun IndependentSiteRemoteApi.searchProductsResp(keywords: String, page: Int, rows: Int) =
    checkResponse(httpClient.request {
        url("/api/mobile/shop/shop-product-base/lists")
        // Store id and ascending sort are the same for every search.
        parameter("store_id", 1)
        parameter("sord", "ASC")
        parameter("keywords", keywords)
        parameter("page", page)
        parameter("rows", rows)
        method = HttpMethod.Post
    }).bodyAsText().let { json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it) }
