/*
 * Exposes two static fields built once from a_2: one with ComposeSlotFunction, one with
 * SettingPageLambda.
 */
@file:JvmName("ComposableSingletons\$FavoriteListPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val favoriteListLambda = a_2(
    -637089775,
    ComposeSlotFunction(2),
    false
)

@JvmField
val favoriteListLambdaAlt = a_2(
    -1739668553,
    SettingPageLambda(1),
    false
)
