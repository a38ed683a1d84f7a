package com.transsion.tecnospot.model

import android.os.Bundle
import kotlin.time.TimeSource

/** Follows one showing of a page from its start, and reports the page's exposure events with the common args. */
class ExposureTracker {
    private val start = TimeSource.Monotonic.markNow()

    fun startMark(): TimeSource.Monotonic.ValueTimeMark = start

    /** Reports [event] of [page]; [block] adds the event's own args. */
    fun report(page: String, event: String, block: Bundle.() -> Unit) {
        dynamiteBase(event) {
            putString("page", page)
            block()
        }
    }
}
