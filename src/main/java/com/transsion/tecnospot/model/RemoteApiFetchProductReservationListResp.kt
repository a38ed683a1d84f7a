/*
 * Fetches one page of product reservations by GET, sending page and pageSize as the pageNum and
 * pageSize parameters, then decodes the "list" field inside the response data into
 * ProductReservation objects.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

internal suspend fun RemoteApi.fetchProductReservationListResp(
    page: Int,
    pageSize: Int,
): List<ProductReservation> {
    val body = client.get("/mall/order/selectPage") {
        addParam("pageNum", page)
        addParam("pageSize", pageSize)
        headers(commonHeaders)
    }.bodyAsText()
    // The data stays an untyped JsonElement because the list sits inside a wrapper object, and
    // data that is not a JSON object makes jsonObject throw.
    val apiResponse = json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), body)
    apiResponse.unwrap()
    // A missing or null "list" yields an empty list
    return apiResponse.data!!.jsonObject["list"]?.takeIf { it !is JsonNull }?.let {
        json.decodeFromJsonElement(
            ListSerializer(ProductReservation.serializer()), it
        )
    } ?: mutableListOf()
}
