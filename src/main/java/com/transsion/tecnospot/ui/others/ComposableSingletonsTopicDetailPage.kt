/*
 * Exposes two static fields built once from a_2, with ComposeSlotFunction indices 11 and 12.
 */
@file:JvmName("ComposableSingletons\$TopicDetailPageKt")

package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.internal.a_2

@JvmField
val topicDetailLambda = a_2(
    2043435594,
    ComposeSlotFunction(11),
    false
)

@JvmField
val topicDetailLambdaAlt = a_2(
    -777787,
    ComposeSlotFunction(12),
    false
)
