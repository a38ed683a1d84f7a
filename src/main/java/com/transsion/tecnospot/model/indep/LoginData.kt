package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import vr.m_2

internal suspend fun IndependentSiteRemoteApi.loginData(
    accountInfo: Pair<String, String>
): LoggedInInfo {
    val loginResponse = client.post(
        "/mobile/account/login/loginByPwd"
    ) {
        // Account and password go as URL query parameters on the POST, not in a request body.
        parameter("userAccount", accountInfo.first)
        parameter("userPassword", accountInfo.second)
    }

    // checkResponse runs only on this first read; the second decode below reuses the same response
    // without checking it again.
    val loggedInInfo = loginResponse.checkResponse().bodyAsText(Charsets.UTF_8).let {
        json.decodeFromString(BaseResp.serializer(LoggedInInfoInner.serializer()), it)
    }.unwrap()
    return if (loggedInInfo == null) {
        null!!
    } else {
        // The raw login body is decoded a second time to keep its generic payload
        val metaResponse = loginResponse.bodyAsText(Charsets.UTF_8).let {
            json.decodeFromString(BaseResp.serializer(m_2.serializer()), it)
        }
        // lastRefreshTime is the local clock in milliseconds at login; linkedTecnoId stays null
        // for password logins.
        LoggedInInfo(
            token = loggedInInfo.token,
            tokenHead = loggedInInfo.tokenHead,
            expiresIn = loggedInInfo.expiresIn,
            lastRefreshTime = System.currentTimeMillis(),
            userInfo = loggedInInfo.userInfo,
            linkedTecnoId = null,
            linkedTecnoRegionCode = loggedInInfo.linkedTecnoId,
            meta = metaResponse.unwrap()!!
        )
    }
}
