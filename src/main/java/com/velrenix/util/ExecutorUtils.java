/*
 * Shared state for the executor families: the CPU count, per-family counters that
 * ExecutorThreadFactory uses to name threads, and the result of kotlin.a_2.b on each family's
 * INSTANCE. Only the IO result is kept, in ioExecutor.
 */
package com.velrenix.util;

import java.util.concurrent.atomic.AtomicInteger;

import jq.g_2;

public abstract class ExecutorUtils {

	/**
	 * Read once at class load, so later changes in the available processor count are not seen.
	 */
	public static final int cpuCount = Runtime.getRuntime().availableProcessors();
	public static final AtomicInteger ioCounter = new AtomicInteger(0);
	public static final g_2 ioExecutor = kotlin.a_2.b(ExecutorUtils$ioE$2.INSTANCE);
	public static final AtomicInteger computationCounter = new AtomicInteger(0);
	public static final AtomicInteger newCounter = new AtomicInteger(0);
	public static final AtomicInteger scheduledCounter = new AtomicInteger(0);

	static {
		// The results of these calls are not stored.
		kotlin.a_2.b(ExecutorUtils$computationE$2.INSTANCE);
		kotlin.a_2.b(ExecutorUtils$newE$2.INSTANCE);
		kotlin.a_2.b(ExecutorUtils$singleE$2.INSTANCE);
		kotlin.a_2.b(ExecutorUtils$scheduledE$2.INSTANCE);
		kotlin.a_2.b(ExecutorUtils$mainE$2.INSTANCE);
	}

}
