/*
 * Frames a point-mall page: an outer box paints the theme background over the whole screen, and a
 * transparent scaffold lies on top. Caller modifiers come after the status-bar padding and full
 * size, and content sits inside the scaffold's padding.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/** The point mall's page frame: the scaffold with its title over the mall's background. */
@Composable
fun PointMallPageTemplate(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(LocalOsColorScheme.current.bgPrimary)) {
        // Both the container and the top bar are transparent; an opaque colour here would hide the
        // outer background.
        ScaffoldTemplate(
            title,
            Modifier.statusBarsPadding().fillMaxSize().then(modifier),
            containerColor = Color.Transparent,
            topBarColor = Color.Transparent,
        ) { padding ->
            Box(Modifier.padding(padding)) { content() }
        }
    }
}
