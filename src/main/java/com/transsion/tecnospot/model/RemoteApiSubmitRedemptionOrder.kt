/*
 * Posts a redemption order body to the mall order endpoint and decodes the reply as a BaseResp
 * wrapping a RedemptionOrder. Listed server codes become a thrown RedemptionOrderException instead
 * of a returned order.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal suspend fun RemoteApi.submitRedemptionOrderRequest(reqParam: String?): RedemptionOrder {
    val client = getClient()

    val response = client.post("/mall/integralOrder/addOrder") {
        setBody(reqParam)
        headers(commonHeaders)
    }

    val rawBody = checkErr(response).bodyAsText()
    val parsed = json.decodeFromString(BaseResp.serializer(RedemptionOrder.serializer()), rawBody)
    // Codes 41040, 41041, 41065, 41063, 41064, 41075, 5008 and 41070 each throw with the server's
    // message. Any other code returns unwrap's result, asserted non-null.
    val typedError: RedemptionOrderException = when (parsed.code) {
        41040, 41041, 41065, 41063, 41064,
        41075, 5008,
        -> RedemptionOrderException(parsed.code, parsed.getErrorMessage())

        41070 -> RedemptionOrderException(parsed.code, parsed.getErrorMessage())
        else -> return parsed.unwrap()!!
    }

    throw typedError
}
