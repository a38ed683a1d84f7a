/*
 * One rate entry; "*" acts as a fallback wildcard for version or country.
 */
package com.velrenix.networkmonitor.config

data class RateInfo(
    var appVersion: String? = "*",
    var country: String? = "*",
    var rate: Int? = 0
)
