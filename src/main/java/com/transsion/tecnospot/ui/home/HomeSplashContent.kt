/*
 * Draws the home screen's splash layer inside an animated content scope. When isFirst is true it
 * shows only an empty full-size box. Otherwise it shows the splash vector image centred in a
 * transparent, full-screen box with 32dp padding.
 */
package com.transsion.tecnospot.ui.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.widget.AsyncImageEx

@Composable
fun AnimatedContentScope.HomeSplashContent(isFirst: Boolean) {
    if(isFirst) { //为 true 时只放一个空白占位
        Box(Modifier.fillMaxSize())
    } else {
        Box(
            Modifier
                .background(Color.Transparent)
                .fillMaxSize()
                .padding(32.dp)
                .pointerInput(Unit){},
            contentAlignment = Alignment.Center
        ) {
            // The image is loaded from the app's bundled assets through an android_asset file URI.
            val asset = "file:///android_asset/vector/splash.svg"
            // The size is 138dp converted to pixels with the current screen density and truncated
            // to an Int. For example, at density 3.0 this gives 414.
            AsyncImageEx(
                model = asset,
                contentDescription = null,
                size = ob.f_2.c(LocalDensity.current.run { 138.dp.toPx() }.toInt())
            )
        }
    }
}
