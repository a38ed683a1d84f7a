/*
 * Loops forever, asking the BannerState to animate to pageCount() + 1 every 3 seconds. When its
 * coroutine is cancelled, it flips relaunchFlag so Compose readers of that state see a change.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.widget.BannerState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun autoAdvanceBanner(state: BannerState, relaunchFlag: MutableState<Boolean>) {
  try {
    // Change page every 3 seconds.
    delay(3000)
    while (true) {
      state.animateToPage(state.pageCount() + 1)
      delay(3000)
    }
  } catch (e: CancellationException) {
    e.printStackTrace()
    // Toggle the relaunch flag after cancellation.
    relaunchFlag.value = !relaunchFlag.value
  } catch (e: Exception) {
    e.printStackTrace()
  }
}
