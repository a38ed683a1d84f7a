/*
 * Holds a sign-in summary deserialized with kotlinx.serialization, mapping the JSON keys isSignIn
 * and dailySignInVO to isSigned and dailySignItems.
 */
package com.transsion.tecnospot.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailySignInfo(
    val totalDays: Int,
    val totalDaysInCycle: Int,
    @SerialName("isSignIn")
    val isSigned: Boolean,
    @SerialName("dailySignInVO")
    val dailySignItems: List<DailySignItem>
) {
    /**
     * Builds an already-signed summary, with isSigned fixed to true.
     */
    constructor(
        totalDays: Int,
        totalDaysInCycle: Int,
        dailySignItems: List<DailySignItem>
    ) : this(
        totalDays = totalDays,
        totalDaysInCycle = totalDaysInCycle,
        isSigned = true,
        dailySignItems = dailySignItems
    )
}
