/*
 * Exposes five static fields, each built once from a_2 with its own key and ComposeSlotFunction
 * indices 5 through 9 in order; JvmName fixes the class name Java callers see.
 */
@file:JvmName("ComposableSingletons\$SettingPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val settingPageLambda = a_2(
    -1476494662,
    ComposeSlotFunction(5),
    false
)

@JvmField
val settingPageLambdaB = a_2(
    -294123558,
    ComposeSlotFunction(6),
    false
)

@JvmField
val settingPageLambdaC = a_2(
    -1635303048,
    ComposeSlotFunction(7),
    false
)

@JvmField
val settingPageLambdaD = a_2(
    -1518010870,
    ComposeSlotFunction(8),
    false
)

@JvmField
val settingPageLambdaE = a_2(
    971453131,
    ComposeSlotFunction(9),
    false
)
