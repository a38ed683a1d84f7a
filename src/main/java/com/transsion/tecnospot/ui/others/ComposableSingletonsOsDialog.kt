/*
 * Exposes two static fields built once from a_2, using SettingPageLambda with indices 7 and 8.
 */
@file:JvmName("ComposableSingletons\$OsDialogKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val osDialogLambda = a_2(
    292561966,
    SettingPageLambda(7),
    false
)

@JvmField
val osDialogLambdaAlt = a_2(
    1591101857,
    SettingPageLambda(8),
    false
)
