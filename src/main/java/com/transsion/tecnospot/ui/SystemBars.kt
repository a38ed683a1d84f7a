/*
 * After each composition, a side effect sets the hosting activity's window to draw behind both
 * system bars and makes them transparent.
 */
package com.transsion.tecnospot.ui

import android.app.Activity
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Lays the screen's window out under transparent status and navigation bars. */
@Composable
fun TransparentSysBars() {
    val view = LocalView.current
    SideEffect {
        // A view whose context is not an Activity leaves every window setting unchanged.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
