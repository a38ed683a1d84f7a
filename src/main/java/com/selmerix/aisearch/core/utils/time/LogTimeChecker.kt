/*
 * Keeps one process-wide offset between device time and NTP time: syncWithNtp fetches server time
 * in the background and stores the difference, and currentUtcMillis adds that difference to the
 * local clock, returning 0 until a sync has stored a nonzero offset.
 */
package com.selmerix.aisearch.core.utils.time

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LogTimeChecker private constructor() {

    companion object {
        /**
         * Server time minus local time in ms; for example, server 1500 and local 1000 give 500.
         */
        private var utcOffsetMillis = 0L
        private val ntpClient = ModernNtpClient()

        fun currentUtcMillis() : Long {
            if (utcOffsetMillis == 0L) {
                return 0L
            }

            return System.currentTimeMillis() + utcOffsetMillis
        }

        fun syncWithNtp() {
            SupervisorJob().let {
                // Each call builds a new scope that nothing cancels, so syncWithNtp returns at
                // once and the offset changes later.
                CoroutineScope(Dispatchers.IO + it).launch {
                    try {
                        val utcTimestamp : Result<Long> = ntpClient.getTimeWithRetry("pool.ntp.org", 30000, 3)
                        val exception = utcTimestamp.exceptionOrNull()
                        if (exception == null) {
                            utcOffsetMillis = utcTimestamp.getOrThrow() - System.currentTimeMillis()
                            Log.d("AIData:LogTimeChecker", "utcTimestampOffset: ${utcOffsetMillis} ms")
                        } else {
                            Log.d("AIData:LogTimeChecker", "error: ${exception}")
                        }
                    } catch (throwable: Throwable) {
                        Log.d("AIData:LogTimeChecker", "throwable: $throwable")
                    }
                }
            }
        }
    }
}
