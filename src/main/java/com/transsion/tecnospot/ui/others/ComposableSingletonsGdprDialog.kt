/*
 * Exposes one static field built once from a_2 with SettingPageLambda(3).
 */
@file:JvmName("ComposableSingletons\$GdprDialogKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val gdprDialogLambda = a_2(
    1216802655,
    SettingPageLambda(3),
    false
)
