/*
 * Trades a TecnoID access token for site login credentials and builds a LoggedInInfo from the
 * reply. The checked body is decoded as a BaseResp of LoggedInInfoInner. A rejected token surfaces
 * as InvalidTecnoIdTokenException. Otherwise the same body is read again as a generic JsonElement
 * response to fill originalResp.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

internal suspend fun IndependentSiteRemoteApi.loginWithTecnoIdData(
    tecnoIdAccessToken: String,
    userId: String?,
    tecnoId: String
): LoggedInInfo {
    val loginResponse = httpClient.post(
        "/mobile/account/login/loginByTecno"
    ) {
        parameter("tecnoAccess", tecnoIdAccessToken)
        if (userId != null) {
            // When userId is null the visitorId parameter is left out entirely.
            parameter("visitorId", userId)
        }
    }

    val baseResponse = checkResponse(loginResponse).bodyAsText(Charsets.UTF_8).let {
        json.decodeFromString(BaseResp.serializer(LoggedInInfoInner.serializer()), it)
    }
    // Both tests must hold: a response with status 200 and code 30 skips the throw and goes on to
    // unwrap. The exception message falls back to msg when message is null.
    if (baseResponse.status != 200 && baseResponse.code == 30) {
        throw InvalidTecnoIdTokenException(
            code = baseResponse.code,
            message = baseResponse.message ?: baseResponse.msg
        )
    } else {
        val loggedInInfo = baseResponse.unwrap()
        return if (loggedInInfo == null) {
            // null!! throws a NullPointerException, so a null payload never returns.
            null!!
        } else {
            // The raw login body is decoded a second time to keep its generic payload
            val metaResponse = loginResponse.bodyAsText(Charsets.UTF_8).let {
                json.decodeFromString(BaseResp.serializer(JsonElement.serializer()), it)
            }
            LoggedInInfo(
                token = loggedInInfo.token,
                tokenHead = loggedInInfo.tokenHead,
                expiresIn = loggedInInfo.expiresIn,
                timestamp = System.currentTimeMillis(),
                userInfo = loggedInInfo.userInfo,
                tecnoIdAndAccessToken = tecnoId to tecnoIdAccessToken,
                linkedTecnoId = loggedInInfo.linkedTecnoId,
                originalResp = metaResponse.unwrap()!!
            )
        }
    }
}
