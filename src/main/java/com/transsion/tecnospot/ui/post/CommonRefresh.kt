package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.utils.EventTracker

/**
 * Reports one load of a feed tab ("forYou", "Focus"): how long it took, whether it succeeded, and
 * whether it was a load-more or the tab's first load.
 */
fun requestCommonRefresh(durationMs: Long, success: Boolean, isLoadMore: Boolean, isFirst: Boolean, tab: String) {
    EventTracker.track(
        "tspot_common_refresh",
        mapOf(
            "tab" to tab,
            "duration" to durationMs,
            "result" to if (success) "success" else "fail",
            "type" to if (isLoadMore) "load_more" else if (isFirst) "first" else "refresh",
        )
    )
}
