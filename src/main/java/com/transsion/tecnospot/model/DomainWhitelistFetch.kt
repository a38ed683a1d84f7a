package com.transsion.tecnospot.model

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun fetchDomainWhitelistResp(api: RemoteApi, reqParam: String?): List<String> {
    val client = api.client

    val url = "forumPlate/appDomainWhitelist"
    val resp: HttpResponse = client.post(url) {
        setBody(reqParam)
        up.e_2.a(this, api.requestConfig)
    }
    val respTxt: String = resp.bodyAsText()
    val responseBody = api.jsonParser.b(respTxt, BaseResp.serializer(ListSerializer(String.serializer())))
    // Success is checked before data!!; a successful reply without data throws, while an empty
    // whitelist comes back as an empty list.
    responseBody.checkSuccess()
    return responseBody.data!!
}
