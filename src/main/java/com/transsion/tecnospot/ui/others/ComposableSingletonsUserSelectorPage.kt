@file:JvmName("ComposableSingletons\$UserSelectorPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

/**
 * Exposes one static field built once from a_2 with SettingPageLambda(13).
 */
@JvmField
val userSelectorLambda = a_2(
    -1510640511,
    SettingPageLambda(13),
    false
)
