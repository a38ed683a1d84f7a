/*
 * Starts the automatic country-code selection on the IO dispatcher, while the list load and the
 * state update inside it still switch to their own dispatchers.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.others.CountryCodeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun autoSelectCountryCodeInBackground(
    selectedCountryCode: MutableState<CountryCodeData?>,
    ccNumberState: TextFieldState
) = withContext(Dispatchers.IO) {
    autoSelectCountryCode(selectedCountryCode, ccNumberState)
}
