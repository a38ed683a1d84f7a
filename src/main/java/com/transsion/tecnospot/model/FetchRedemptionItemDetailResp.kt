/*
 * Fetches one redemption product by id with a GET query parameter, decodes the BaseResp wrapper
 * and returns its data.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlin.text.Charsets

internal suspend fun RemoteApi.fetchRedemptionItemDetailResp(
    id: Long,
): RedemptionItemDetail {
    val resp = client.get("/mall/integralProduct/getProduct") {
        parameter("productId", id)
        headers(commonHeaders)
    }
    // The body is read directly, with no checkErr call like the POST requests use.
    val text = resp.bodyAsText(Charsets.UTF_8)
    val data = json.decodeFromString(BaseResp.serializer(RedemptionItemDetail.serializer()), text)
    data.unwrap()
    // !! throws NullPointerException when data is null after unwrap().
    return data.data!!
}
