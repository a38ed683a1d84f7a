/*
 * Scrolls a banner pager automatically: after 3 s it animates one page forward over 800 ms, then
 * repeats every 3 s until cancelled. On cancellation it toggles relaunchFlag and launches a
 * BannerScrollAction in the given scope; other exceptions are only printed.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.widget.BannerStateV2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerAutoScrollJob(
    private val bannerState: BannerStateV2,
    private val scope: CoroutineScope,
    private val relaunchFlag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            delay(3000L)
            while (true) {
                bannerState.pagerState.animateScrollToPage(
                    bannerState.pagerState.d.e() + 1,
                    animationSpec = tween(800),
                )
                delay(3000L)
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
            // Toggling rather than assigning changes the flag on every cancellation, so its
            // observers always see a new value.
            relaunchFlag.value = !relaunchFlag.value
            scope.launch { BannerScrollAction(bannerState).invoke() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
