/*
 * Copies the values of the country-code map into a new list.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.ui.others.CountryCodeData

/**
 * 加载国家码列表
 */
internal fun loadCountryCodeList(): List<CountryCodeData> {
    return CountryCodeData.get().values.toList()
}
