/*
 * Exposes five static fields, each built once from a_2 with its own key and false; the first and
 * last use SettingPageLambda, the middle three ComposeSlotFunction 13 to 15.
 */
@file:JvmName("ComposableSingletons\$UserProfileSettingsPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val userProfileSettingsLambda = a_2(
    514376780,
    SettingPageLambda(11),
    false
)

@JvmField
val userProfileSettingsLambdaB = a_2(
    -2065826629,
    ComposeSlotFunction(13),
    false
)

@JvmField
val userProfileSettingsLambdaC = a_2(
    795399648,
    ComposeSlotFunction(14),
    false
)

@JvmField
val userProfileSettingsLambdaD = a_2(
    1086125699,
    ComposeSlotFunction(15),
    false
)

@JvmField
val userProfileSettingsLambdaE = a_2(
    397825939,
    SettingPageLambda(12),
    false
)
