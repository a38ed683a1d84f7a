package com.transsion.tecnospot.ui.widget

import co.touchlab.kermit.Logger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ScreenLifecycle {
    internal val onResumeListeners = ArrayList<() -> Unit>()
    internal val onPauseListeners = ArrayList<() -> Unit>()
    /**
     * The last event is replayed (a screen's effect that starts collecting after its resume still
     * gets it, and the duplicate checks below read it), up to two more are buffered, with the
     * oldest dropped, so tryEmit never suspends or fails. true means resume and false means pause.
     */
    internal val onLifecycleEvent: MutableSharedFlow<Boolean> =  MutableSharedFlow(1, 2, BufferOverflow.DROP_OLDEST)

    fun invokeOnPause() {
        if (onLifecycleEvent.replayCache.lastOrNull() == false) {
            Logger.d { "!!Duplicate invokeOnPause()" }
            return
        }
        // Emitting before the listeners run means a listener that throws cannot stop the event
        // from reaching the flow.
        onLifecycleEvent.tryEmit(false)
        onPauseListeners.forEach { it() }
    }

    fun invokeOnResume() {
        if (onLifecycleEvent.replayCache.lastOrNull() == true) {
            Logger.d { "!!Duplicate invokeOnResume()" }
            return
        }
        onLifecycleEvent.tryEmit(true)
        onResumeListeners.forEach { it() }
    }

    override fun toString(): String {
        return "ScreenLifecycle(onResumeListeners=$onResumeListeners, onPauseListeners=$onPauseListeners, onLifecycleEvent=$onLifecycleEvent)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenLifecycle) return false
        if (onResumeListeners != other.onResumeListeners) return false
        if (onPauseListeners != other.onPauseListeners) return false
        if (onLifecycleEvent != other.onLifecycleEvent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = onResumeListeners.hashCode()
        result = 31 * result + onPauseListeners.hashCode()
        result = 31 * result + onLifecycleEvent.hashCode()
        return result
    }
}
