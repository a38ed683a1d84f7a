/*
 * Posts the request body to the unclaimed-coupon endpoint, decodes a list of gift bags from the
 * response envelope, and turns each bag into a CouponPackage whose coupons are built against the
 * response's server time.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

suspend fun fetchCouponPackagesResp(api: RemoteApi, reqParam: String?): List<CouponPackage> {
    val client = api.client

    val url = "/mall/coupon/couponUnclaimedNoLogin"
    val resp: HttpResponse = api.checkErr(client.post(url) {
        setBody(reqParam)
        headers(api.commonHeaders)
    })
    val respTxt: String = resp.bodyAsText()
    val responseBody = api.json.decodeFromString(
        BaseResp.serializer(ListSerializer(_CouponPackage.serializer(CouponNotReceive.serializer()))),
        respTxt,
    )
    responseBody.unwrap()
    return responseBody.data!!.map { couponPackage ->
        // Each coupon is converted against the server time of this response
        val serverTime = responseBody.timestamp!!.toLong()
        val id = couponPackage.giftBagId
        val type = couponPackage.giftBagType
        // Only NEWCOMER and BIRTHDAY give a package type and assert the id non-null; any other
        // type, including null, gives a null type.
        val packageType = when (type) {
            "NEWCOMER" -> CouponPackageType.NewComer(id!!, type)
            "BIRTHDAY" -> CouponPackageType.Birthday(id!!, type)
            else -> null
        }
        val coupons = couponPackage.coupons.map { it.create(serverTime) }.toMutableList()
        CouponPackage(packageType, coupons)
    }
}
