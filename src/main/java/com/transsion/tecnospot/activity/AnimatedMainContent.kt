/*
 * Builds the body for a Boolean-keyed animated content switch: when the key is true it shows a
 * plain full-size box, and when false it shows a white splash screen that stacks a cropped
 * background image, a logo, a wordmark image and a ReloadableContent fed by
 * initializeState.loadingState().
 */
package com.transsion.tecnospot.activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.InitializeState
import com.transsion.tecnospot.ui.ReloadableContent

internal class AnimatedMainContent(private val initializeState: InitializeState) {
    val content: @Composable AnimatedContentScope.(Boolean) -> Unit = { targetState ->
        if (targetState) {
            Box(
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            // Keyed on Unit, so the handler is installed once and never restarted;
            // EmptyPointerInputHandler returns at once without reading events.
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .pointerInput(Unit, EmptyPointerInputHandler),
                contentAlignment = Alignment.Center,
            ) {
                AsyncImage(
                    model = R.drawable.splash_logo_bg,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                )
                // Padding sits inside the centred box, so the 290dp block (210 padding plus 80
                // height) is centred and the logo's middle lands 105dp below the box's centre.
                AsyncImage(
                    model = R.drawable.splash_logo_new,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 210.dp, bottom = 0.dp)
                        .width(60.dp)
                        .height(80.dp),
                    contentScale = ContentScale.Fit,
                )
                // Same scheme: a 324dp block (300 plus 24) centred puts the text's middle 150dp
                // below centre, 45dp lower than the logo.
                AsyncImage(
                    model = R.drawable.splash_logo_text,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 300.dp, bottom = 0.dp)
                        .width(200.dp)
                        .height(24.dp),
                    contentScale = ContentScale.Fit,
                )
                // Passes an empty content lambda, so only the loading state is shown.
                ReloadableContent(
                    modifier = Modifier.fillMaxSize(),
                    initializeState.loadingState(),
                    content = {},
                )
            }
        }
    }
}
