/*
 * Picks the country entry whose code matches the current locale's country and applies it to the
 * selection and the phone-prefix field.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.ui.others.CountryCodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 自动选择国家码
 */
internal suspend fun autoSelectCountryCode(
    selectedCountryCode: MutableState<CountryCodeData?>,
    ccNumberState: TextFieldState
){
    // Any exception, such as a null app instance or a failed list load, is swallowed and the state
    // stays unchanged.
    runCatching {
        val countryList = withContext(Dispatchers.IO) {
            loadCountryCodeList()
        }
        val currentLocale = MyApp.instance!!.getCurrentLocale()
        // The comparison ignores case, the first match wins, and no match leaves the state as it
        // was.
        val countryData = countryList.firstOrNull { countryData ->
            countryData.countryCode.uppercase() == currentLocale.country.uppercase()
        }
        countryData?.let { data ->
            withContext(Dispatchers.Main) {
                setCountryCodeState(selectedCountryCode, data, ccNumberState)
            }
        }
    }
}
