/*
 * Composable body of a user profile page. It derives a collapse threshold from the status bar
 * height, starts two side effects, then composes the profile frame with the profile body as its
 * content.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.widget.NestedScrollViewState

class UserProfileContentLambda(
    private val scrollState: NestedScrollViewState,
    private val userId: Long,
    private val profile: UserProfilePageModel?,
) : @Composable (Modifier) -> Unit {
    @Composable
    override operator fun invoke(paddings: Modifier) {
        val density = LocalDensity.current
        // Status bar height plus 54dp, in pixels
        val scrollThresholdPx = with(density) {
            (WindowInsets.statusBars.getTop(density).toDp() + 54.dp).toPx()
        }
        // Reapplied only when the threshold changes. Example: a 48px status bar at density 2 is
        // 24dp, plus 54dp gives 78dp, or 156px.
        LaunchedEffect(scrollThresholdPx) { applyCollapseThreshold(scrollState, scrollThresholdPx) }
        // Keyed on userId, not on profile, so a new profile object alone does not reload it.
        LaunchedEffect(userId) { loadUserProfile(profile) }
        val frame = rememberComposableLambda(468011041, true, ProfileFrameLambda(profile, 5))
        val content = rememberComposableLambda(-529231635, true, ProfileBodyLambda(8, scrollState, profile))
        frame(Modifier, content, currentComposer, 438)
    }
}
