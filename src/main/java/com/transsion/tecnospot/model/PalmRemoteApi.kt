/*
 * Exchanges a Palm token for an access and refresh token pair over HTTPS. A lazily built Ktor
 * client, shared through the companion's lazy singleton, takes its host from SrcCore
 * configuration. The response body is decoded as PalmBaseResp with a JsonObject payload, and its
 * code picks one of three outcomes: the tokens, SrcTokenExpiredException, or a plain Exception.
 */
package com.transsion.tecnospot.model

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Palm service API of the remote server.
 */
class PalmRemoteApi {

	private val client: HttpClient by lazy {
		HttpClient(OkHttp) {
			// With expectSuccess, a non-2xx HTTP status throws before any body is read, so the
			// code branches below only see successful responses.
			expectSuccess = true
			install(ContentNegotiation) {
				json(Json {
					coerceInputValues = true
					ignoreUnknownKeys = true
				})
			}
			install(HttpTimeout) {
				connectTimeoutMillis = 4 * 1000
				socketTimeoutMillis = 8 * 1000
			}
			SslHelper.adaptSsl(this)
			defaultRequest {
				val basic = SrcCore.appConfiguration.api
				url {
					protocol = URLProtocol.HTTPS
					host = basic.server ?: throw ClassNotFoundException()
				}
			}
		}
	}

	/**
	 * Manual decoding uses this separate Json: unknown keys are skipped, and unsuitable values
	 * such as nulls are coerced to defaults.
	 */
	private val json = Json {
		coerceInputValues = true
		ignoreUnknownKeys = true
	}

	suspend fun palmTokenTsToCc(
		palmTsToken: String
	): Pair<String, String> /* AccessToken, RefreshToken */ = withContext(Dispatchers.IO) {
		val response = client.get {
			url("/openapi/user/exchange-token")

			val tokenTs = palmTsToken
			header(HttpHeaders.Authorization, tokenTs)
			header("App-ID", "YOUR_HEADER_APP_ID")

			parameter("appId", "YOUR_APP_ID")
		}
		val jsonString = response.bodyAsText()
		val result = json.decodeFromString(PalmBaseResp.serializer(JsonObject.serializer()), jsonString)
		val errorMessage = result.message
		val response00 = result.data
		// The code field in the body, not the HTTP status, picks the result. For example, 401
		// gives SrcTokenExpiredException and 500 gives Exception("PalmBaseResp err: 500, msg").
		when (result.code) {
			200 -> {
				val data = response00 as JsonObject
				// A missing token key throws NullPointerException through the !! operator.
				val access = data["accessToken"]!!.jsonPrimitive.content
				val refresh = data["refreshToken"]!!.jsonPrimitive.content
				return@withContext access to refresh
			}

			401 -> {
				throw SrcTokenExpiredException("PalmBaseResp err: ${result.code}, $errorMessage")
			}

			else -> throw Exception("PalmBaseResp err: ${result.code}, $errorMessage")
		}
	}

	companion object {

		/**
		 * Thread safe singleton.
		 */
		private val helper by lazy { PalmRemoteApi() }

		/**
		 * Once initialized, it's hold till app process be killed.
		 */
		fun obtain() = helper
	}
}
