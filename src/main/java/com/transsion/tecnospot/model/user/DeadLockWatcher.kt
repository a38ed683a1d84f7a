package com.transsion.tecnospot.model.user

import com.transsion.tecnospot.model.ExceptionWithErrCode
import kotlin.time.TimeSource
import kotlin.time.TimeSource.Monotonic.ValueTimeMark
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Runs beside the job and throws if the flag stays set for more than 5 s after the first wait
 * ends; returns quietly once the job is no longer active.
 */
internal suspend fun watchDeadLock(job: Job) {
    try {
        //wait while the flag reported by UserLoginModel stays set
        var waiting = true
        UserLoginModel.apply {
            // The callback can only turn waiting from true to false, so a later true report never
            // restarts the wait.
            if (isTokenPresent().also { waiting = it }) setTokenCallback { if (waiting) waiting = it }
        }
        while (job.isActive && waiting) delay(100)
    } finally {
        // Clears the callback even when cancelled, so the reference is never left behind.
        UserLoginModel.setTokenCallback(null)
    }

//short pause before watching
    if (!job.isActive) return
    delay(100)
//if the flag stays set for more than 5 seconds, treat it as a dead lock
    var timeMark: ValueTimeMark? = null
    do {
        // The clock starts at the first sighting and resets whenever the flag clears.
        if (!UserLoginModel.isTokenPresent()) timeMark = null
        else {
            if (timeMark == null) timeMark = TimeSource.Monotonic.markNow()
            if (timeMark.elapsedNow().inWholeMilliseconds > 5000) {
                println("!!tecnoIdAuthorize: detected dead lock")
                throw ExceptionWithErrCode(
                    -546326,
                    "Dead lock detected when execute tecnoIdAuthorize()"
                )
            }
        }
        if (!job.isActive) return
        delay(100)
    } while (true)
}
