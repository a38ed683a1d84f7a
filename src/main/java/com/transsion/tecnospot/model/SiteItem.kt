/*
 * Models a regional site decoded from JSON, renaming server flags to member-benefit,
 * mall-reservation and independent-store fields, and provides two fixed fallback sites. Fields
 * without defaults must be present in the JSON.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SiteItem(
    val id: Int,
    val country: String,
    val countryCode: String,
    val countryCodeIso: String,
    val language: String,
    val languages: List<String>,
    val flag: Int,
    /**
     * 是否支持会员权益
     */
    @SerialName("benefitFlag")
    val memberBenefitAvailable: Boolean = false,
    /**
     * 站点是否获得本地预约/报名权限
     */
    @SerialName("mallFlag")
    val mallReservationAvailable: Boolean = false,
    @SerialName("independentSite")
    val independentSiteMallApiUrl: String? = null,

    val description: String,
    val banner: String,
    val shop: Boolean
) {
    /**
     * 是否包含独立站商城链接
     */
    val isIndependentSiteMallAvailable: Boolean = independentSiteMallApiUrl != null

    /**
     * Compares against lowercase "in", the code INDIA_SITE uses; an uppercase "IN" would not
     * match.
     */
    val isIndia: Boolean
        get() = countryCode == "in"

    /** The code that keys the site's cached configs. */
    fun siteCode(): String = countryCode

    /** A site without a country code (a damaged stored one): a choice never counts as a change from it. */
    fun isInvalid(): Boolean = countryCode.isEmpty()

    companion object {
        // Uses id -1, and its renamed flags keep their defaults, so member benefits, mall
        // reservation and the independent store are all off.
        val GLOBAL_SITE = SiteItem(
            id = -1,
            country = "Global",
            countryCode = "us",
            countryCodeIso = "usa",
            language = "en",
            languages = listOf("en"),
            flag = 0,
            description = "",
            banner = "https://cdn.example/data/site/global0.png",
            shop = false
        )

        // Has countryCode "in", so isIndia is true for it; its ISO code and language are empty,
        // yet isInvalid stays false because only countryCode is checked.
        val INDIA_SITE = SiteItem(
            id = -2,
            country = "India",
            countryCode = "in",
            countryCodeIso = "",
            language = "",
            languages = listOf(),
            flag = 0,
            description = "",
            banner = "https://cdn.example/data/site/india0.png",
            shop = false
        )
    }
}
