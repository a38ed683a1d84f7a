package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.time.MonotonicClock

/**
 * Loads header data, user info and cart info in parallel and updates the unread
 * message count, then ends the pull-to-refresh and logs whether it succeeded.
 */
internal suspend fun CoroutineScope.refreshMinePage(
    state: PullToRefreshState,
    independentSiteModel: IndependentSiteModel?,
    messagesPageModel: MessagesPageModel,
) {
    // Monotonic time, so the logged duration is unaffected by wall-clock changes.
    val startNanos = MonotonicClock.elapsedNanos()
    var success = true
    try {
        val headerJob = launch { loadHeaderData() }
        // User and cart loads run only when a site model is given. Otherwise only header data and
        // the unread count refresh.
        val userJob = independentSiteModel?.let { launch { loadUserInfo(it) } }
        val cartJob = independentSiteModel?.let { launch { loadCartInfo(it) } }
        // Runs while the launched loads proceed, then all three are joined.
        messagesPageModel.updateUnreadMessageCount()
        headerJob.join()
        userJob?.join()
        cartJob?.join()
    } catch (e: Throwable) {
        // Any failure still falls through, so the indicator always resets.
        success = false
    }
    state.animateToZero(250)
    logEvent("tspot_common_refresh") {
        MineRefreshAnalytics(MonotonicClock.elapsedNanos() - startNanos, success)
    }
}
