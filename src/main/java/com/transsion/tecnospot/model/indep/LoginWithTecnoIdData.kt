package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import vr.m_2

internal suspend fun IndependentSiteRemoteApi.loginWithTecnoIdData(
    tecnoIdAccessToken: String,
    userId: String?,
    tecnoId: String
): LoggedInInfo {
    val loginResponse = client.post(
        "/mobile/account/login/loginByTecno"
    ) {
        parameter("tecnoAccess", tecnoIdAccessToken)
        if (userId != null) {
            // visitorId is sent only when a userId is given.
            parameter("visitorId", userId)
        }
    }

    val baseResponse = loginResponse.checkResponse().bodyAsText(Charsets.UTF_8).let {
        json.decodeFromString(BaseResp.serializer(LoggedInInfoInner.serializer()), it)
    }
    // A non-200 status with code 30 is raised as InvalidTecnoIdTokenException instead of going
    // through unwrap, so callers can tell a rejected TecnoId token apart; message falls back to
    // msg when null.
    if (baseResponse.status != 200 && baseResponse.code == 30) {
        throw InvalidTecnoIdTokenException(
            code = baseResponse.code,
            message = baseResponse.message ?: baseResponse.msg
        )
    } else {
        val loggedInInfo = baseResponse.unwrap()
        return if (loggedInInfo == null) {
            null!!
        } else {
            // The raw login body is decoded a second time to keep its generic payload
            val metaResponse = loginResponse.bodyAsText(Charsets.UTF_8).let {
                json.decodeFromString(BaseResp.serializer(m_2.serializer()), it)
            }
            LoggedInInfo(
                token = loggedInInfo.token,
                tokenHead = loggedInInfo.tokenHead,
                expiresIn = loggedInInfo.expiresIn,
                lastRefreshTime = System.currentTimeMillis(),
                userInfo = loggedInInfo.userInfo,
                linkedTecnoId = tecnoId to tecnoIdAccessToken,
                linkedTecnoRegionCode = loggedInInfo.linkedTecnoId,
                meta = metaResponse.unwrap()!!
            )
        }
    }
}
