package com.transsion.tecnospot.ui.indep.user

import android.util.Patterns
import com.transsion.tecnospot.ui.others.CountryCodeData
import com.transsion.tecnospot.ui.others.CountryCodeSelectorPage
import com.transsion.tecnospot.ui.others.UserAgreementDetailPage
import com.transsion.tecnospot.ui.widget.NavigatorController

/** The site account's name is its email address. */
fun isValidUsername(text: String) = Patterns.EMAIL_ADDRESS.matcher(text).matches()

fun isValidPassword(text: String) = text.length >= 6

/** The phone number is optional: empty, or 6 to 15 digits. */
fun isValidMobilePhone(text: String) = text.isEmpty() || text.matches(Regex("\\d{6,15}"))

/** Opens the agreement that a link of the agreement row names: 0 the user agreement, 1 the privacy policy. */
fun NavigatorController.openProtocol(tag: Int?) = push {
    UserAgreementDetailPage(isAgreement = tag == 0, isPrivacy = tag == 1)
}

/** Opens the country code list on [selected] ("+234"); a picked country hands its code, as "+234", to [onPicked]. */
fun NavigatorController.openCountryCodePicker(selected: String?, onPicked: (String) -> Unit) = push {
    CountryCodeSelectorPage(CountryCodeData.countryList.firstOrNull { "+${it.getAreaCode()}" == selected }) { picked ->
        picked?.getAreaCode()?.let { onPicked("+$it") }
        pop()
    }
}

fun NavigatorController.openForgotPassword() = push { RecoverPasswordPage() }
