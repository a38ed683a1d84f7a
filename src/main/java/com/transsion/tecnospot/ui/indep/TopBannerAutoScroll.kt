/*
 * Advances a banner pager on its own: after a 3-second pause it animates to the next page over 800
 * ms, then repeats every 3 seconds until the coroutine is cancelled or fails.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.widget.BannerStateV2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopBannerAutoScroll(
    val bannerState: BannerStateV2,
    val scope: CoroutineScope,
    val relaunchFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        try {
            delay(3000)
            while (true) {
                bannerState.pagerState.animateScrollToPage(
                    bannerState.pagerState.currentPage + 1,
                    animationSpec = tween(800)
                )
                delay(3000)
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
            // Toggling the flag changes its value, so anything that reads it is told the loop has
            // stopped.
            relaunchFlag.value = !relaunchFlag.value
            // The snap runs in the outer scope because this coroutine is already cancelled; it
            // settles a scroll stopped mid-animation onto a whole page.
            scope.launch(block = ScrollBannerToCurrentPage(bannerState))
        } catch (e: Exception) {
            // Any other failure ends the loop without a snap or a flag change.
            e.printStackTrace()
        }
    }
}
