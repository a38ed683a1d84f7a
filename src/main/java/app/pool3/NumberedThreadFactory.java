/*
 * Creates pool threads named from a running counter, so the first is zero-source-thread-0, the
 * next zero-source-thread-1, and so on.
 */
package app.pool3;

import app.threads.PoolThread;

import com.transsion.core.pool.TranssionPoolExecutor;

import java.util.concurrent.ThreadFactory;

public final class NumberedThreadFactory implements ThreadFactory {
    public int threadNumber;
    public final TranssionPoolExecutor.UncaughtThrowableStrategy strategy;

    public NumberedThreadFactory(TranssionPoolExecutor.UncaughtThrowableStrategy strategy) {
        this.strategy = strategy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final synchronized Thread newThread(Runnable runnable) {
        // Because newThread is synchronized, reading the number and incrementing it stay paired,
        // and concurrent calls never share a name. The factory passes itself to each PoolThread.
        PoolThread thread = new PoolThread(this, runnable, "zero-source-thread-" + this.threadNumber, 3);
        this.threadNumber++;
        return thread;
    }
}
