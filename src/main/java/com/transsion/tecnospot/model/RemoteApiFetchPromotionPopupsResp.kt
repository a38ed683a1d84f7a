/*
 * Posts reqParam to lottery/lotteriesAllowed and returns the decoded response data as
 * PromotionPopup objects.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun RemoteApi.fetchPromotionPopupsResp(reqParam: String?): List<PromotionPopup> {
    val body = client.post("lottery/lotteriesAllowed") {
        setBody(reqParam)
        headers(commonHeaders)
    }.bodyAsText()
    // If the data field does not match a JSON array of PromotionPopup, decodeFromString throws a
    // SerializationException.
    val apiResponse = json.decodeFromString(
        BaseResp.serializer(ListSerializer(PromotionPopup.serializer())), body
    )
    apiResponse.unwrap()
    // A null data field throws NullPointerException after unwrap() returns.
    return apiResponse.data!!
}
