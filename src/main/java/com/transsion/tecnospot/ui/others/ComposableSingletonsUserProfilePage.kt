/*
 * Exposes two static fields built once from a_2: SettingPageLambda(10) and InfoRowLambda(1).
 */
@file:JvmName("ComposableSingletons\$UserProfilePageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val userProfileLambda = a_2(
    660200417,
    SettingPageLambda(10),
    false
)

@JvmField
val userProfileLambdaAlt = a_2(
    60480222,
    InfoRowLambda(1),
    false
)
