package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RemoteApi {
    private suspend fun searchTopicsResp(page: Int, size: Int, keyword: String?): List<TopicDetail> {
        val it = Json.encodeToString(buildJsonObject {
            put("page", JsonPrimitive(page))
            put("size", JsonPrimitive(size))
            // A null keyword is sent as a JSON null under srchcont, not left out of the body.
            put("srchcont", keyword)
        })
        val getPostsResp: BaseResp<List<TopicDetail>> = client.post("/forumPlate/search/getTopics") {
            setBody(it)
            headers(commonHeaders)
        }.let {
            // checkErr sees the raw response before its body is decoded.
            checkErr(it)
            json.decodeFromString<BaseResp<List<TopicDetail>>>(it.bodyAsText())
        }
        // The result of unwrap is not used; the list is read from data, and a missing data yields
        // an empty list rather than null.
        getPostsResp.unwrap()
        return getPostsResp.data ?: emptyList()
    }

    private suspend fun searchUsersResp(reqParam: String?): List<User> {
        val getPostsResp: BaseResp<List<User>> = client.post("/member/getContacts") {
            // reqParam goes out unchanged, so the caller must pass an already encoded request
            // body.
            setBody(reqParam)
            headers(commonHeaders)
        }.let {
            checkErr(it)
            json.decodeFromString<BaseResp<List<User>>>(it.bodyAsText())
        }
        getPostsResp.unwrap()
        return getPostsResp.data ?: emptyList()
    }

    private suspend fun searchUsersNoLoginResp(page: Int, size: Int, keyword: String?): List<UserInfo> {
        val it = Json.encodeToString(buildJsonObject {
            put("page", JsonPrimitive(page))
            put("size", JsonPrimitive(size))
            put("srchcont", keyword)
        })
        val searchUserResp: BaseResp<List<UserInfo>> = client.post("/member/getSearchUserResult") {
            setBody(it)
            headers(commonHeaders)
        }.let {
            checkErr(it)
            json.decodeFromString<BaseResp<List<UserInfo>>>(it.bodyAsText())
        }
        searchUserResp.unwrap()
        return searchUserResp.data ?: emptyList()
    }
}
