/*
 * Fetches the translate-language list, decodes the BaseResp payload as loose JSON, then reads its
 * opt field into a StoreCurrencyInfo.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

internal suspend fun IndependentSiteRemoteApi.fetchStoreCurrencyInfoData(): StoreCurrencyInfo {
    return checkResponse(httpClient.get("/mobile/shop/page/listTranslateLang")).bodyAsText()
        .let { json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it).unwrap() }
        ?.jsonObject
        ?.get("opt")
        ?.takeIf { it !is JsonNull }
        ?.let { json.decodeFromJsonElement(StoreCurrencyInfo.serializer(), it) }!!
}
