/*
 * Fetches one redemption order by id through a GET with orderId, decodes the BaseResp wrapper and
 * returns its data.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlin.text.Charsets

internal suspend fun RemoteApi.fetchRedemptionOrderDetailResp(
    id: Long,
): RedemptionOrder {
    val resp = client.get("/mall/integralOrder/detail") {
        parameter("orderId", id)
        headers(commonHeaders)
    }
    // No checkErr call comes before reading the body, unlike the POST endpoints.
    val text = resp.bodyAsText(Charsets.UTF_8)
    val data = json.decodeFromString(BaseResp.serializer(RedemptionOrder.serializer()), text)
    data.unwrap()
    // !! throws NullPointerException if unwrap() returns normally but data is null.
    return data.data!!
}
