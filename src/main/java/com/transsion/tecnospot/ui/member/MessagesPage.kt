package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The community messages of the signed-in user: how many are unread. */
class MessagesPageModel {
    // The Mine tab's messages tile reads and clears the state itself.
    val msgCountState = mutableIntStateOf(0)
    var msgCount by msgCountState
}

// One model for the whole app unless a screen provides its own.
private val appMessagesPageModel by lazy { MessagesPageModel() }

@JvmField
val LocalMessagesPageModel: ProvidableCompositionLocal<MessagesPageModel> =
    staticCompositionLocalOf { appMessagesPageModel }
