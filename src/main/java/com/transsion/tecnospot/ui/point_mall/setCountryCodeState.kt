/*
 * Selects a country and resets the phone field to its plus-prefixed area code.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.others.CountryCodeData

/**
 * 设置国家码状态
 */
internal fun setCountryCodeState(
    selectedCountryCode: MutableState<CountryCodeData?>,
    countryData: CountryCodeData,
    ccNumberState: TextFieldState
){
    selectedCountryCode.value = countryData
    // Clearing first means a missing area code leaves the field empty instead of keeping the old
    // prefix.
    ccNumberState.clearText()
    countryData.getAreaCode()?.let { code ->
        ccNumberState.edit {
            append("+$code")
        }
    }
}
