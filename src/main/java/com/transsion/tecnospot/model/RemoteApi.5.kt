package com.transsion.tecnospot.model

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class RemoteApi {
    private val client: HttpClient = getClient()
    private val json = Json {
        // Extra fields in server responses are skipped instead of failing decoding.
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    suspend fun fetchTspotLoginToken(
        isIndia: Boolean,
        palmIdToken: String
    ): TspotLoginToken {
        val resp = withContext(Dispatchers.IO) {
            client.get {
                url("/member/loginToApp")
                // The flag travels as "1" or "0".
                parameter("isIndia", if (isIndia) "1" else "0")
                headers(commonHeaders)

                // The login request sends the PalmID token in place of the shared headers
                headers.remove(HttpHeaders.ContentType)
                headers.remove("accessToken")
                // header() appends rather than replaces, so the shared values must be removed
                // first or the request would carry both.
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header("accessToken", palmIdToken)
            }.decodeSuccess<TspotLoginToken>()!!
        }
        return resp
    }

    suspend fun fetchUpgradeInfo(reqParam: String? = null): UpgradeInfo {
        val resp = withContext(Dispatchers.IO) {
            post(route = "/member/getVersion") {
                setBody(reqParam)
            }.decodeSuccess<UpgradeInfo>()!!
        }
        return resp
    }

    suspend fun fetchUserInfo(userId: Long): UserInfo {
        val resp = withContext(Dispatchers.IO) {
            val parameters = buildJsonObject { put("uid", userId) }
            val body = Json.encodeToString(JsonObject.serializer(), parameters)

            post(route = "/member/getUserInfo") {
                setBody(body)
            }.checkErr().decodeSuccess<UserInfo>()!!
        }
        return resp
    }

    suspend fun fetchUserPermissions(): List<UserPermission> {
        val resp = withContext(Dispatchers.IO) {
            val parameters = buildJsonObject { }
            val body = Json.encodeToString(JsonObject.serializer(), parameters)

            post(route = "member/getPermissions") {
                setBody(body)
            }.checkErr().decodeSuccess<List<UserPermission>>() ?: emptyList()
        }
        return resp
    }

    private suspend inline fun post(
        route: String,
        crossinline block: HttpRequestBuilder.() -> Unit
    ): HttpResponse {
        return client.post {
            method = HttpMethod.Post
            url(route)
            block()
            // Shared headers are added after the caller's block, so they sit alongside any
            // same-named header the block sets instead of replacing it.
            headers(commonHeaders)
        }
    }

    /**
     * checkSuccess() runs before data is read, so a failure status never yields a model. A null
     * data field returns null, which the callers' !! turns into a NullPointerException.
     */
    private suspend inline fun <reified Model : Any> HttpResponse.decodeSuccess(): Model? {
        val json = this.bodyAsText()
        val resp = this@RemoteApi.json.decodeFromString<BaseResp<Model>>(json)
        resp.checkSuccess()
        return resp.data
    }
}
