/*
 * Fetches one page of stores, optionally near a location, decoding the BaseResp payload as raw
 * JSON and reading its items array into Store objects.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

internal suspend fun IndependentSiteRemoteApi.fetchStoresData(
    locationLatLong: Pair<Double, Double>?,
    page: Int,
    rows: Int
): List<Store> {
    return checkResponse(httpClient.get("/api/mobile/shop/store/getStoresByArea") {
        // Without a location, lat and lng are omitted and only the paging parameters are sent.
        locationLatLong?.let {
            parameter("lat", it.first)
            parameter("lng", it.second)
        }
        parameter("page", page)
        parameter("rows", rows)
    }).bodyAsText()
        .let { json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it).unwrap() }!!
        .jsonObject["items"]
        ?.takeIf { it !is JsonNull }
        ?.let { json.decodeFromJsonElement(ListSerializer(Store.serializer()), it) }
        ?: emptyList()
}
