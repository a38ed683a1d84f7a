package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.respFetchBadges(reqParam: String?): List<Badge> {
    val clientEx = client
    val wResp = clientEx.get("/member/queryUserBadge") {
        setBody(reqParam)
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
