/*
 * Posts reqParam as the body to /mall/product/listOnce and returns the decoded response data as
 * ProductSeries objects.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun RemoteApi.fetchProductSeriesResp(reqParam: String?): List<ProductSeries> {
    val body = client.post("/mall/product/listOnce") {
        setBody(reqParam)
        headers(commonHeaders)
    }.bodyAsText()
    val apiResponse = json.decodeFromString(
        BaseResp.serializer(ListSerializer(ProductSeries.serializer())), body
    )
    apiResponse.unwrap()
    // The data is read only after unwrap() returns, and a null data field throws
    // NullPointerException here.
    return apiResponse.data!!
}
