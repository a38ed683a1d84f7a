/*
 * Reloads user info through TecnoIdLoginModel, then hands Stop to the refresh state and logs a
 * refresh event with the start time and the outcome.
 */
package com.transsion.tecnospot.ui.others

import app.time.MonotonicClock
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.member.MineRefreshAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

suspend fun CoroutineScope.refreshMinePage(refreshState: RefreshLayoutState) {
    // Read before the reload starts, so the reload's time falls after it.
    val startTime = MonotonicClock.elapsedNanos()
    // Stays true unless reloading the user info throws
    val refreshed = Ref.BooleanRef()
    refreshed.element = true

    runCatching {
        TecnoIdLoginModel.instance.updateUserInfoNoCatching(true)
    }.onFailure {
        refreshed.element = false
    }
    // Runs after the reload whether it threw or not.
    refreshState.c(RefreshContentStateEnum.Stop)

    // The Ref object itself is passed, not a copy of its value.
    logEvent(
        "tspot_common_refresh",
        MineRefreshAnalytics(startTime, refreshed, 2),
    )
}
