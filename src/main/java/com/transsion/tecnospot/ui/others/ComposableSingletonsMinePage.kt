/*
 * Exposes seven static JVM fields, each built once when the file class initializes, from a_2 with
 * its own integer key, a slot object and false.
 */
@file:JvmName("ComposableSingletons\$MinePageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val minePageLambda = a_2(
    -557166610,
    SettingPageLambda(4),
    false
)

/**
 * Unlike its neighbours, this field takes a RefreshableContentWrapper instead of an indexed lambda
 * object.
 */
@JvmField
val minePageLambdaB = a_2(
    2079386670,
    RefreshableContentWrapper(),
    false
)

@JvmField
val minePageLambdaC = a_2(
    -520442197,
    SettingPageLambda(5),
    false
)

@JvmField
val minePageLambdaD = a_2(
    -2019237619,
    InfoRowLambda(0),
    false
)

@JvmField
val minePageLambdaE = a_2(
    -6678382,
    SettingPageLambda(6),
    false
)

@JvmField
val minePageLambdaF = a_2(
    -1392253575,
    HomeConfigureItem(),
    false
)

@JvmField
val minePageLambdaG = a_2(
    1970489628,
    ComposeSlotFunction(4),
    false
)
