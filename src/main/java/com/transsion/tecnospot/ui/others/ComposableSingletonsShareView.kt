/*
 * Exposes one static field built once from a_2 with ComposeSlotFunction(10).
 */
@file:JvmName("ComposableSingletons\$ShareViewKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val shareViewLambda = a_2(
    763542621,
    ComposeSlotFunction(10),
    false
)
