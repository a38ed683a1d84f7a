package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

internal suspend fun IndependentSiteRemoteApi.loginData(
    accountInfo: Pair<String, String>
): LoggedInInfo {
    val loginResponse = httpClient.post(
        "/mobile/account/login/loginByPwd"
    ) {
        // Account and password go as URL query parameters on the POST, not in a request body.
        parameter("userAccount", accountInfo.first)
        parameter("userPassword", accountInfo.second)
    }

    // checkResponse runs only on this first read; the second decode below reuses the same response
    // without checking it again.
    val loggedInInfo = checkResponse(loginResponse).bodyAsText(Charsets.UTF_8).let {
        json.decodeFromString(BaseResp.serializer(LoggedInInfoInner.serializer()), it)
    }.unwrap()
    return if (loggedInInfo == null) {
        null!!
    } else {
        // The raw login body is decoded a second time to keep its generic payload
        val metaResponse = loginResponse.bodyAsText(Charsets.UTF_8).let {
            json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it)
        }
        // timestamp is the local clock in milliseconds at login; tecnoIdAndAccessToken stays null
        // for password logins.
        LoggedInInfo(
            token = loggedInInfo.token,
            tokenHead = loggedInInfo.tokenHead,
            expiresIn = loggedInInfo.expiresIn,
            timestamp = System.currentTimeMillis(),
            userInfo = loggedInInfo.userInfo,
            tecnoIdAndAccessToken = null,
            linkedTecnoId = loggedInInfo.linkedTecnoId,
            originalResp = metaResponse.unwrap()!!
        )
    }
}
