/*
 * Posts the request body to the sign-in endpoint, passes the response through checkErr, decodes a
 * BaseResp of DailySignInfo from its text, and returns the data after checkSuccess.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

suspend fun fetchDailySignInfoResp(api: RemoteApi, reqParam: String?): DailySignInfo {
    val client = api.client

    val url = "/member/getSignIn"
    val resp: HttpResponse = client.post(url) {
        setBody(reqParam)
        up.e_2.a(this, api.requestConfig)
    }
    val prettyResp = api.checkErr(resp)
    val respTxt: String = prettyResp.bodyAsText()
    val responseBody = api.jsonParser.b(respTxt, BaseResp.serializer(DailySignInfo.serializer()))
    responseBody.checkSuccess()
    // A null data field throws here.
    return responseBody.data!!
}
