/*
 * Exposes one static JVM field built once from a_2 with SettingPageLambda(9).
 */
@file:JvmName("ComposableSingletons\$UserAgreementDetailPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val userAgreementDetailLambda = a_2(
    1598926832,
    SettingPageLambda(9),
    false
)
