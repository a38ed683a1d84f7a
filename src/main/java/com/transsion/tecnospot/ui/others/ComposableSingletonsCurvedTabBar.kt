/*
 * Publishes two static fields on the named class, each set once from a_2 with ComposeSlotFunction.
 */
@file:JvmName("ComposableSingletons\$CurvedTabBarKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val curvedTabBarLambda = a_2(
    1360175548,
    ComposeSlotFunction(0),
    false
)

@JvmField
val curvedTabBarLambdaAlt = a_2(
    1419396285,
    ComposeSlotFunction(1),
    false
)
