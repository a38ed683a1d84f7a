/*
 * Preselects the country whose code matches the app's current locale country and puts its area
 * code into the text field. A failure while loading, or a missing MyApp instance, is absorbed by
 * runCatching before either state changes.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.ui.others.CountryCodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun matchLocaleCountry(areaCode: TextFieldState,
                              selectedCountry: MutableState<CountryCodeData?>){
    runCatching{
        val items: List<CountryCodeData> = withContext(Dispatchers.IO) {
            loadCountryCodes()
        }
        val currentCountry=MyApp.instance!!.currentLocale.country
        items.firstOrNull{
            // The comparison ignores case, so "us" matches "US". If nothing matches, the selection
            // and the field stay as they were.
            it.countryCode.uppercase()==currentCountry.uppercase()
        }?.let{country->
            selectedCountry.value=country
            // The field is cleared first so the prefix replaces any earlier text; for example,
            // area code 86 becomes "+86". A null area code leaves the field empty.
            areaCode.clearText()
            country.areaCode?.let{
                areaCode.edit {
                    append("+$it")
                }
            }
        }
    }
}
