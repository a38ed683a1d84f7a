/*
 * Implements ExecutorService by posting each task to a Handler on the main looper, so submit and
 * invokeAll, inherited from AbstractExecutorService, also run tasks there.
 */
package com.velrenix.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

/**
 * Executor that posts every task to the main thread; it can never be shut down.
 */
internal class MainThreadExecutor : AbstractExecutorService() {
    /**
     * Shutdown is refused, and the state queries below always report a running executor.
     */
    override fun shutdown() {
        throw UnsupportedOperationException()
    }

    override fun shutdownNow(): MutableList<Runnable?> {
        throw UnsupportedOperationException()
    }

    override fun isShutdown(): Boolean {
        return false
    }

    override fun isTerminated(): Boolean {
        return false
    }

    /**
     * Returns false at once without waiting.
     */
    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return false
    }

    override fun execute(command: Runnable) {
        mainHandler.post(command)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
