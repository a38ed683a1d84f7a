/*
 * Fetches the member info from its endpoint on the IO dispatcher and optionally signs the request
 * with the header triple. It then decodes the body as a BaseResp<MemberInfo>, calls unwrap, and
 * returns the data directly.
 */
package com.transsion.tecnospot.model

import io.ktor.client.request.get
import io.ktor.client.request.host
import io.ktor.client.request.port
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * 直接返回范型中的数据结构
 */
suspend fun RemoteApi.fetchMemberInfoRaw(reqParam: String?, headers: Triple<String, String, String>?): MemberInfo {
    val resp = withContext(Dispatchers.IO) {
        val text = client.get {
            method = HttpMethod.Get

            url("/member/getMemberInfo")

            // A GET carries no body unless one is given
            reqParam?.let { setBody(it) }

            host = apiHost
            port = apiPort

            if (headers != null) {
                createSignature(this, headers.first, headers.second, headers.third)
            }
        }.bodyAsText(Charsets.UTF_8)

        // Unlike the class list fetch, the decoded data is returned as is with no mapping; data!!
        // throws NullPointerException if it is null after unwrap.
        val baseResp = json.decodeFromString<BaseResp<MemberInfo>>(text)
        baseResp.unwrap()
        baseResp.data!!
    }

    return resp
}
