/*
 * Describes one country site as a mutable data class extending BaseBean, carrying display text,
 * flags, codes, and both a single language and a list of languages.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class SiteBean(
    var id: Int,
    var country: String,
    var banner: String,
    var description: String,
    var flag: String,
    var benefitFlag: Boolean,
    var mallFlag: Boolean,
    var countryCode: String,
    var shop: String,
    var countryCodeIso: String,
    var language: String,
    var languages: ArrayList<String>
) :
    BaseBean()
