/*
 * Posts the old and new password to the change-password endpoint and returns the unwrapped string
 * from the decoded BaseResp.
 */
package com.transsion.tecnospot.model.indep

import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.serializer

internal suspend fun IndependentSiteRemoteApi.changePassword(oldAndNew: Pair<String,String>): String? {
    val response = httpClient.post("/mobile/account/login/changePassword") {
        // The pair's first value is sent as oldPassword and its second as password.
        parameter("oldPassword",oldAndNew.first)
        parameter("password",oldAndNew.second)
    }
    return json.decodeFromString(BaseResp.serializer(String.serializer()), checkResponse(response).bodyAsText()).unwrap()
}
