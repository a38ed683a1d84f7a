/*
 * Collects the value of each entry of CountryCodeData.serializerDelegate into a list.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.ui.others.CountryCodeData

fun loadCountryCodes(): List<CountryCodeData> =
    CountryCodeData.serializerDelegate.value.asSequence().map {
        it.value
    }.toList()
