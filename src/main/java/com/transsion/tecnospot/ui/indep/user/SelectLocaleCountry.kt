/*
 * Runs matchLocaleCountry on the IO dispatcher, so the text field and selected-country state are
 * written from that dispatcher, not from the caller's.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.others.CountryCodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun selectLocaleCountry(areaCode: TextFieldState,
     selectedCountry: MutableState<CountryCodeData?>){
    withContext(Dispatchers.IO){
        matchLocaleCountry(areaCode,selectedCountry)
    }
}
