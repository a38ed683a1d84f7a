/*
 * Runs the blocking SntpClient on the IO dispatcher, turns its boolean outcome into a Result and
 * retries failures with a one-second pause between attempts.
 */
package com.selmerix.aisearch.core.utils.time

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ModernNtpClient {
    private val sntpClient = SntpClient()

    suspend fun getTime(host: String, timeout: Int): Result<Long> = withContext(Dispatchers.IO) {
        runCatching {
            if (sntpClient.requestTime(timeout, host)) {
                // Read only after requestTime reports success, so a value left from an earlier
                // success never answers a failed attempt.
                sntpClient.transmitTime
            } else {
                throw Exception("Failed to get NTP time")
            }
        }
    }

    suspend fun getTimeWithRetry(
        host: String,
        timeout: Int,
        retries: Int
    ): Result<Long> = withContext(Dispatchers.IO) {
        // With retries 3, this makes at most three attempts with two pauses between them; with
        // retries 0 it skips the loop and fails at once.
        repeat(retries) { attempt ->
            getTime(host, timeout).fold(
                onSuccess = { return@withContext Result.success(it) },
                onFailure = {
                    // Wait between attempts, but not after the last one
                    if (attempt < retries - 1) delay(1000L)
                }
            )
        }
        Result.failure(Exception("Failed to get NTP time after $retries attempts"))
    }
}
