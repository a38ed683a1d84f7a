package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The bottom navigation bar of the main screen (its model) for the screens shown under it; null
 * outside the main screen.
 */
val LocalMainBottomNavBar: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
