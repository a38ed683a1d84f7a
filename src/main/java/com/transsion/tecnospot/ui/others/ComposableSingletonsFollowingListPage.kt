/*
 * Exposes two static fields built once from a_2, using ComposeSlotFunction(3) and
 * SettingPageLambda(2) respectively.
 */
@file:JvmName("ComposableSingletons\$FollowingListPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val followingListLambda = a_2(
    -1943873220,
    ComposeSlotFunction(3),
    false
)

@JvmField
val followingListLambdaAlt = a_2(
    -2049520942,
    SettingPageLambda(2),
    false
)
