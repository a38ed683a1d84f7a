/*
 * Wraps a remote site's endpoints as suspend functions, each running a package-level helper on
 * Dispatchers.IO and handing back its result, sometimes reshaped. The class holds the state those
 * helpers share: the base URL, a header hook, one HttpClient and one Json instance. Helpers can
 * pass responses through checkResponse, which turns non-success statuses into
 * ExceptionWithErrCode. searchProducts decodes a product list from the unwrapped response, and
 * fetchMemberInfo rebuilds the distribution settings so that their route becomes baseUrl plus the
 * route.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.SpecialUtil
import io.ktor.client.HttpClient
import io.ktor.http.HeadersBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import com.transsion.tecnospot.model.indep.changePassword as changePasswordBody
import com.transsion.tecnospot.model.indep.changePasswordWithSecurityQuestion as changePasswordWithSecurityQuestionBody
import com.transsion.tecnospot.model.indep.submitSecurityQuestion as submitSecurityQuestionBody

/**
 * baseUrl is read both by the client setup and by fetchMemberInfo, which prefixes member routes
 * with it.
 */
class IndependentSiteRemoteApi(val baseUrl: String) {

    /** Set by the site model: adds the logged-in account's headers to each request. */
    var configureHeaders: (HeadersBuilder) -> Unit = {}

    /**
     * One client is built per instance; the configurer receives this instance, so it sees the same
     * baseUrl and configureHeaders the class holds.
     */
    internal val httpClient: HttpClient = HttpClient {
        // Every request resolves relative to baseUrl, so the helper functions only supply paths
        // and parameters.
        RemoteApiClientConfigurer(this@IndependentSiteRemoteApi, 0)(this)
    }

    /**
     * The shared serializer used here to decode search items, and available to the helpers through
     * the internal field.
     */
    internal val json: Json = SpecialUtil.json

    private var transformer: (Any?) -> Any? = { it }

    // Passes successful responses through; otherwise throws with the status code and response body.
    internal suspend fun checkResponse(httpRes: HttpResponse): HttpResponse {
        val status = httpRes.status
        // isSuccess accepts only the 2xx range, so a 404 makes code 404 and leads to the message
        // "Http Err (404) (<body>)".
        val ok = status.isSuccess()
        val code = status.value
        if (ok) {
            return httpRes
        }
        // Reading the body uses UTF-8 only as the fallback charset when the response declares
        // none.
        val errMsg = httpRes.bodyAsText(Charsets.UTF_8)
        throw ExceptionWithErrCode(code, "Http Err ($code) ($errMsg)")
    }

    /**
     * Each wrapper below moves its helper onto Dispatchers.IO; any exception the helper throws,
     * including ExceptionWithErrCode, reaches the caller unchanged.
     */
    suspend fun fetchSiteInfo(): SiteInfo? {
        return withContext(Dispatchers.IO) {
            fetchSiteInfoData()
        }
    }

    suspend fun fetchHomePageSections(): HomePageConfigs? {
        return withContext(Dispatchers.IO) {
            fetchHomePageSectionsData()
        }
    }

    suspend fun fetchProductCategories(): List<ProductCategoryMin?>? {
        return withContext(Dispatchers.IO) {
            fetchProductCategoriesData(this@IndependentSiteRemoteApi, null)
        }
    }

    suspend fun fetchProductSeries(min: ProductCategoryMin): List<ProductSeries> {
        return withContext(Dispatchers.IO) {
            fetchProductSeriesData(min, this@IndependentSiteRemoteApi)
        }
    }

    suspend fun fetchStoreCurrencyInfo(): StoreCurrencyInfo? {
        return withContext(Dispatchers.IO) {
            fetchStoreCurrencyInfoData()
        }
    }

    suspend fun fetchStores(locationLatLong: Pair<Double, Double>?, page: Int, rows: Int): List<Store?>? {
        return withContext(Dispatchers.IO) {
            fetchStoresData(locationLatLong, page, rows)
        }
    }

    suspend fun searchProducts(keywords: String, page: Int, rows: Int): List<Product?> {
        val ret = withContext(Dispatchers.IO) {
            searchProductsResp(keywords, page, rows)
        }.unwrap()
        // If "items" is absent or JSON null, the result is an empty list. If unwrap yields null,
        // products stays null and the !! on return throws NullPointerException. jsonObject throws
        // IllegalArgumentException when the element is not a JSON object.
        val products = if (ret != null) {
            ret.jsonObject.get("items")
                ?.takeIf { it !is JsonNull }
                ?.let { json.decodeFromJsonElement(ListSerializer(Product.serializer()), it) }.orEmpty()
        } else {
            null
        }
        return products!!
    }

    suspend fun fetchSearchKeywords(): SearchKeywordsInfo? {
        return withContext(Dispatchers.IO) {
            fetchSearchKeywordsData(this@IndependentSiteRemoteApi)
        }
    }

    suspend fun registerAccount(mail: String, pwd: String) {
        withContext(Dispatchers.IO) {
            registerAccountData(mail, pwd)
        }
    }

    suspend fun fetchPublicSecurityQuestion(mail: String): PublicSecurityQuestion? {
        return withContext(Dispatchers.IO) {
            fetchPublicSecurityQuestionData(this@IndependentSiteRemoteApi, mail)
        }
    }

    suspend fun verifySecurityQuestionAnswer(params: Pair<String, Long>): String {
        val key = withContext(Dispatchers.IO) {
            verifySecurityQuestionAnswerKey(params)
        }
        // A null key from the helper becomes a NullPointerException here, so callers get either a
        // non-null key or an exception.
        return key!!
    }

    suspend fun changePassword(params: Pair<String, String>): String? {
        return withContext(Dispatchers.IO) {
            changePasswordBody(params)
        }
    }

    suspend fun fetchUserCartInfo(): UserCartInfo? {
        return withContext(Dispatchers.IO) {
            fetchUserCartInfoData()
        }
    }

    suspend fun submitSecurityQuestion(params: Pair<String, String>): JsonElement? {
        return withContext(Dispatchers.IO) {
            submitSecurityQuestionBody(params)
        }
    }

    suspend fun changePasswordWithSecurityQuestion(
        questionIdAndKey: Pair<Long, String>,
        newPassword: String
    ): String? {
        return withContext(Dispatchers.IO) {
            changePasswordWithSecurityQuestionBody(questionIdAndKey, newPassword)
        }
    }

    suspend fun fetchMemberInfo(): MemberInfo {
        return withContext(Dispatchers.IO) {
            fetchMemberInfoData(this@IndependentSiteRemoteApi)
        }.let { info ->
            val distribution = info.distribution.let {
                if (it != null) {
                    // An empty route counts as absent, so the route stays null rather than being
                    // joined onto the base URL.
                    val route: String? = it.route
                    // The route is joined by plain concatenation with no separator added, so
                    // baseUrl "B" and route "/promo" give "B/promo"; a null route leaves routeRaw
                    // null.
                    val routeJoin =
                        route?.let { r -> baseUrl + r }
                    DistributionSalePromotionAreaConf(
                        status = it.status,
                        rejectReason = it.rejectReason,
                        backgroundRaw = it.backgroundRaw,
                        routeRaw = routeJoin
                    )
                } else
                    null
            }
            // The returned MemberInfo is built from the rebuilt distribution alone, not from the
            // fetched object itself.
            MemberInfo(distribution = distribution)
        }
    }

}
