/*
 * One day's points and sign-in flag, the flag read from JSON isSignIn.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailySignItem(
    val points: Int,
    @SerialName("isSignIn")
    var isSigned: Boolean
)
