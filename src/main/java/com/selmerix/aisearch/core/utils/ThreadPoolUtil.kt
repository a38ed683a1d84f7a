/*
 * One shared executor with daemon threads. Its queue is unbounded, so it never starts more than
 * its two core threads, despite the maximum of four.
 */
package com.selmerix.aisearch.core.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The SDK's shared background executor. */
object ThreadPoolUtil {
    @JvmField
    val threadPoolExecutor: ThreadPoolExecutor? =
        ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) { r ->
            Thread(r, "aisearch-data-pool").apply { isDaemon = true }
        }
}
