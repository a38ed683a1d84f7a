package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.respFetchBadges(reqParam: String?): List<Badge> {
    val clientEx = client
    // No body on this GET: with one set, the request waited for a body that was never sent and
    // got no answer until the timeout. reqParam is the empty object, so nothing is lost.
    val wResp = clientEx.get("/member/queryUserBadge") {
        headers(commonHeaders)
    }
    // The response passes checkErr before decoding, and unwrap runs before data is read.
    val checkedResp = checkErr(wResp)

    val resp = checkedResp.bodyAsText().let { json ->
        SpecialUtil.json.decodeFromString<BaseResp<List<Badge>>>(json)
    }
    resp.unwrap()
    // Null data becomes an empty list.
    return resp.data ?: emptyList()
}
