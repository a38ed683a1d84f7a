/*
 * Pairs a country SiteBean with an integer flag, both mutable, extending BaseBean.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.base.BaseBean

data class SiteData(
    var countrySite: SiteBean,
    var flag: Int
    ): BaseBean()
