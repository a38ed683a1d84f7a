package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import ur.d2_2
import wp.a0_2

/**
 * Sends the account name and password as request parameters, and checks the response before its
 * body is read.
 */
suspend fun IndependentSiteRemoteApi.registerAccountData(accountName: String, password: String) =
    httpClient.request {
        url("/mobile/account/login/registerByPwd")
        parameter("userAccount", accountName)
        parameter("userPassword", password)
        method = a0_2.b
    }.checkResponse().bodyAsText().let { json.b(it, BaseResp.serializer(d2_2.b)) }.unwrap()
