package com.transsion.tecnospot.model

import io.ktor.client.HttpClient
import io.ktor.client.request.headers
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every request applies commonHeaders, and every response goes through checkErr before its body is
 * read and decoded.
 */
class RemoteApi(
    private val client: HttpClient,
    private val json: Json,
    private val commonHeaders: HeadersBuilder.() -> Unit,
) {

    suspend fun fetchStoreList(): List<Store> {
        // This endpoint is called without a request body
        val reqParam: String? = null
        // Sending the request and decoding the body run on Dispatchers.IO, off the caller's
        // dispatcher.
        val resp = withContext(Dispatchers.IO) {
            val response = client.preparePost {
                method = HttpMethod.Post
                url("/mall/shop/listSelect")
                setBody(reqParam)
                headers(commonHeaders)
            }.execute()
            json.decodeFromString(
                BaseResp.serializer(
                    ListSerializer(
                        Store.serializer()
                    )
                ),
                checkErr(response).bodyAsText()
            ).unwrap()!!
        }
        return resp
    }

    suspend fun fetchStoreListV2(
        current: Int,
        size: Int,
        orderBy: String?,
        storeIds: String?,
        currentLat: String?,
        currentLong: String?,
        keyword: String?,
    ): List<Store> {
        // The server wraps the store list in a page object, so the list sits one level below data.
        @Serializable
        data class PageData<T>(
            val list: T
        )

        // Null arguments are written as JSON null, not left out. Example: current=1, size=10, rest
        // null gives {"current":1,"size":10,"orderBy":null,...}.
        val reqParam = buildJsonObject {
            put("current", current)
            put("size", size)
            put("orderBy", orderBy)
            put("storeIds", storeIds)
            put("currentLat", currentLat)
            put("currentLong", currentLong)
            put("keyword", keyword)
        }.toString()
        val resp = withContext(Dispatchers.IO) {
            val response = client.preparePost {
                method = HttpMethod.Post
                url("/mall/shop/listByIdsAndDistance")
                setBody(reqParam)
                headers(commonHeaders)
            }.execute()
            // A null list becomes an empty list, but a null page still throws at !!.
            json.decodeFromString(
                BaseResp.serializer(
                    PageData.serializer(
                        ListSerializer(
                            Store.serializer()
                        ).nullable
                    )
                ),
                checkErr(response).bodyAsText()
            ).unwrap()!!.list ?: arrayListOf()
        }
        return resp
    }

    suspend fun fetchSites(): List<SiteItem> {
        // This endpoint is called without a request body
        val reqParam: String? = null
        val resp = withContext(Dispatchers.IO) {
            val response = client.preparePost {
                method = HttpMethod.Post
                url("/member/getSite")
                setBody(reqParam)
                headers(commonHeaders)
            }.execute()
            val decoded = json.decodeFromString(
                BaseResp.serializer(
                    ListSerializer(
                        SiteItem.serializer()
                    )
                ),
                checkErr(response).bodyAsText()
            )
            // The value unwrap() returns is not used; a null data yields an empty list rather than
            // throwing.
            decoded.unwrap()
            decoded.data.orEmpty()
        }
        return resp
    }
}
