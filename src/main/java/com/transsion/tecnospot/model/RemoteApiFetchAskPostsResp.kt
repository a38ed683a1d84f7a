package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString

suspend fun RemoteApi.respFetchAskPosts(reqParam: String?): BaseResp<List<Post>> {
    val clientEx = client
    val wResp = clientEx.get("/forumPlate/getPlateCommon") {
        setBody(reqParam)
        headers(commonHeaders)
    }
    // Returns the decoded BaseResp itself, with no checkErr or unwrap here, so any status handling
    // falls to the caller.
    return wResp.bodyAsText().let { json ->
        SpecialUtil.json.decodeFromString<BaseResp<List<Post>>>(json)
    }
}
