package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.SpecialUtil
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/**
 * Each public call hands this instance to a top-level helper and runs it on Dispatchers.IO,
 * keeping network and decoding off the caller's thread.
 */
class IndependentSiteRemoteApi(private val apiBaseUrl: String) {

    private val client: HttpClient = HttpClient {
        // Every request resolves relative to apiBaseUrl, so the helper functions only supply paths
        // and parameters.
        defaultRequest { url(apiBaseUrl) }
    }

    private val json: Json = SpecialUtil.json

    private var transformer: (Any?) -> Any? = { it }

    // Passes successful responses through; otherwise throws with the status code and response body.
    private suspend fun checkErr(httpRes: HttpResponse): HttpResponse {
        val status = httpRes.status
        val ok = status.isSuccess()
        val code = status.value
        if (ok) {
            return httpRes
        }
        // The error body is only read on failure and is always decoded as UTF-8, whatever charset
        // the response declares.
        val errMsg = httpRes.bodyAsText(Charsets.UTF_8)
        throw ExceptionWithErrCode(code, "Http Err ($code) ($errMsg)")
    }

    suspend fun fetchSiteInfo(): SiteInfo? {
        return withContext(Dispatchers.IO) {
            siteInfoData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun fetchHomePageSections(): HomePageConfigs? {
        return withContext(Dispatchers.IO) {
            homePageSectionsData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun fetchProductCategories(): List<ProductCategoryMin?>? {
        return withContext(Dispatchers.IO) {
            productCategoriesData(this@IndependentSiteRemoteApi, null)
        }
    }

    suspend fun fetchProductSeries(min: ProductCategoryMin): List<Product?>? {
        return withContext(Dispatchers.IO) {
            productSeriesData(min, this@IndependentSiteRemoteApi)
        }
    }

    suspend fun fetchStoreCurrencyInfo(): StoreCurrencyInfo? {
        return withContext(Dispatchers.IO) {
            storeCurrencyInfoData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun fetchStores(search: Pair<String, String>, lat: Int, lng: Int): List<Store?>? {
        return withContext(Dispatchers.IO) {
            storesData(this@IndependentSiteRemoteApi, search, lat, lng)
        }
    }

    suspend fun searchProducts(s: String, lat: Int, lng: Int): List<Product?> {
        // The switch to IO covers only the request; unwrapping and decoding of the items then run
        // on the caller's dispatcher.
        val ret = withContext(Dispatchers.IO) {
            searchProductsResp(this@IndependentSiteRemoteApi, s, lat, lng)
        }.unwrap()
        val products = if (ret != null) {
            ret.jsonObject.get("items")
                ?.takeIf { it !is JsonNull }
                ?.let { json.decodeFromJsonElement(ListSerializer(Product.serializer()), it) }.orEmpty()
        } else {
            null
        }
        // A null unwrapped result reaches this non-null assertion and throws, while a missing or
        // JSON-null "items" field yields an empty list instead.
        return products!!
    }

    suspend fun fetchSearchKeywords(): SearchKeywordsInfo? {
        return withContext(Dispatchers.IO) {
            searchKeywordsData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun registerAccount(mail: String, pwd: String) {
        withContext(Dispatchers.IO) {
            registerAccountData(this@IndependentSiteRemoteApi, mail, pwd)
        }
    }

    suspend fun fetchPublicSecurityQuestion(mail: String): PublicSecurityQuestion? {
        return withContext(Dispatchers.IO) {
            publicSecurityQuestionData(this@IndependentSiteRemoteApi, mail)
        }
    }

    suspend fun verifySecurityQuestionAnswer(params: Pair<String, String>): String {
        val key = withContext(Dispatchers.IO) {
            securityQuestionKeyData(this@IndependentSiteRemoteApi, params)
        }
        // A null key from the response throws here, so callers always receive a non-null key or an
        // exception.
        return key!!
    }

    suspend fun changePassword(params: Pair<String, String>): Unit {
        return withContext(Dispatchers.IO) {
            changePasswordBody(this@IndependentSiteRemoteApi, params)
        }
    }

    suspend fun fetchUserCartInfo(): UserCartInfo? {
        return withContext(Dispatchers.IO) {
            userCartInfoData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun submitSecurityQuestion(params: Pair<String, String>): Unit {
        return withContext(Dispatchers.IO) {
            submitSecurityQuestionBody(this@IndependentSiteRemoteApi, params)
        }
    }

    suspend fun changePasswordWithSecurityQuestion(
        params: Pair<String, String>,
        key: String
    ): Unit {
        return withContext(Dispatchers.IO) {
            changePasswordWithSecurityQuestionBody(this@IndependentSiteRemoteApi, params, key)
        }
    }

    suspend fun fetchMemberInfo(): MemberInfo {
        return withContext(Dispatchers.IO) {
            memberInfoData(this@IndependentSiteRemoteApi)
        }.let { info ->
            val baseUrl = apiBaseUrl
            // With no distribution in the response, the returned MemberInfo carries a null
            // distribution.
            val distribution = info.distribution.let {
                if (it != null) {
                    // An empty route counts as absent, so applyRoute stays null rather than being
                    // joined onto the base URL.
                    val route: String? = it.applyRoute.let { s -> if (s.isNullOrEmpty()) null else s }
                    val routeJoin =
                        route?.let { nm.a_2.l(baseUrl, it) }
                    DistributionSalePromotionAreaConf(
                        status = it.status,
                        rejectReason = it.rejectReason,
                        applyBg = it.applyBg,
                        applyRoute = routeJoin
                    )
                } else
                    null
            }
            MemberInfo(distribution = distribution)
        }
    }

}
