/*
 * Holds a list of sites and derives a lookup from store url to uppercase country code; defaults
 * builds placeholder sites from a fixed country-to-url table.
 */
package com.transsion.tecnospot.model

data class SitesData(val sites: List<SiteItem>) {
    val urlByCountryCode = sites.filter { it.independentSiteMallApiUrl != null }.associate {
        it.countryCode.uppercase() to it.independentSiteMallApiUrl!!
    }.entries.associate { it.value to it.key }

    /**
     * US has a null url, so it never enters urlByCountryCode; each default site uses its code's
     * hashCode as id.
     */
    companion object {
        /**
         * 基于国家码映射固定的独立站网址。
         */
        fun defaults() = SitesData(listOf(
            "US" to null,
            "KE" to "https://ke-store.example",
            "BD" to "https://bd-store.example",
            "NG" to "https://ng-store.example",
            "GH" to "https://gh-store.example",
            "PH" to "https://ph-store.example",
            "VN" to "https://vn-store.example",
            "PK" to "https://pk-store.example",
            "MA" to "https://ma-store.example",
            "UG" to "https://ug-store.example",
        ).map {(countryCode, url) ->
            SiteItem(
                id = countryCode.hashCode(),
                country = countryCode,
                countryCode = countryCode,
                countryCodeIso = countryCode,
                language = "",
                languages = listOf(),
                flag = 0,
                description = "",
                banner = "",
                shop = false,
                independentSiteMallApiUrl = url,
            )
        })
    }

}
