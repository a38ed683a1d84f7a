/*
 * How a redemption is claimed: a redirect, with or without a code, or an in-store check.
 */
package com.transsion.tecnospot.model

sealed class RedemptionWay {

    data class RedirectToThirdPartyWithCode(val code: String) : RedemptionWay()

    object RedirectToThirdParty : RedemptionWay()

    object VerifyInStore : RedemptionWay()
}
