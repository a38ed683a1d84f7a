package com.transsion.tecnospot.model

import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class RemoteApi() {


    suspend fun fetchFavoritePosts(page: Int, pageSize: Int): List<Post> {
        // Values go into the body as given, with no encoding and no range check on page or
        // pageSize.
        val reqParam = "page=$page&pageSize=$pageSize&username="
        // Getting the client, sending the request and decoding all run on the IO dispatcher, so
        // callers may suspend here from the main thread.
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/forumPlate/getMyFavorite")
                setBody(reqParam)
                headers(commonHeaders)
            })
            // A null data payload becomes an empty list, so callers can't tell a missing payload
            // from an empty page. A body that doesn't match BaseResp makes decodeFromString throw
            // to the caller.
            json.decodeFromString<BaseResp<List<Post>>>(response.bodyAsText()).data() ?: listOf()
        }
        return resp
    }

    suspend fun fetchFavoriteTopics(page: Int, pageSize: Int): List<TopicDetail> {
        val reqParam = "page=$page&pageSize=$pageSize&username="
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/forumPlate/getFavTopics")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<TopicDetail>>>(response.bodyAsText()).data()
                ?: listOf()
        }
        return resp
    }

    suspend fun fetchFollowersOfUser(userId: Long, page: Int, pageSize: Int): List<User> {
        // Unlike the favorites calls, these requests name the user by userId.
        val reqParam = "page=$page&pageSize=$pageSize&userId=$userId"
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/member/getMyFans")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<User>>>(response.bodyAsText()).data() ?: listOf()
        }
        return resp
    }

    suspend fun fetchFollowingUsers(userId: Long, page: Int, pageSize: Int): List<User> {
        val reqParam = "page=$page&pageSize=$pageSize&userId=$userId"
        val resp = withContext(Dispatchers.IO) {
            val client = getClient()
            val response = checkErr(client.post {
                url("/member/getMyFollows")
                setBody(reqParam)
                headers(commonHeaders)
            })
            json.decodeFromString<BaseResp<List<User>>>(response.bodyAsText()).data() ?: listOf()
        }
        return resp
    }
}
