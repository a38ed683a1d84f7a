/*
 * Shows a live frames-per-second readout, drawn red below 50 and green otherwise. A coroutine
 * started once for the composable counts every frame callback. Once per whole second of frame
 * time, it copies the count into the displayed state and resets the count.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun FpsText(modifier: Modifier = Modifier) {
    var fpsCount = remember { mutableStateOf(0) }
    var fps = remember { mutableStateOf(0) }
    var lastUpdate = remember { mutableStateOf(0L) }

    Text(
        text = "Fps: ${fps.value}",
        modifier = modifier,
        color = if (fps.value < 50)
            Color.Red
        else
            Color.Green
    )

    LaunchedEffect(Unit) {
        while (true) {
            withFrameNanos { frameTime ->
                fpsCount.value++
                val currentSecond = frameTime / 1_000_000_000L

                // Seconds are truncated frame times, so with lastUpdate at 3, a frame at 4.2 s
                // (currentSecond 4) publishes the count accumulated since the previous publish.
                if (currentSecond - lastUpdate.value >= 1) {
                    fps.value = fpsCount.value
                    fpsCount.value = 0
                    lastUpdate.value = currentSecond
                }
            }
        }
    }
}
