/*
 * Wraps a Runnable or Callable in a FutureTask, keeps a PoolExecutor in group, and orders tasks by
 * comparing the objects they wrap.
 */
package app.pool3;

import app.executor.PoolExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final Object callable;
    public final PoolExecutor group;

    public PriorityFutureTask(PoolExecutor group, Runnable runnable, Object result) {
        super(runnable, result);
        this.group = group;
        this.callable = runnable;
    }

    public PriorityFutureTask(PoolExecutor group, Callable callable) {
        super(callable);
        this.group = group;
        this.callable = callable;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Comparing with an object that is not a PriorityFutureTask throws ClassCastException
        // here.
        PriorityFutureTask otherTask = (PriorityFutureTask) other;
        if (this != otherTask) {
            if (otherTask == null) {
                // A null other task sorts after this one.
                return -1;
            }
            Object otherCallable = otherTask.callable;
            Object ownCallable = this.callable;
            // Ordering falls back to 0 (equal) unless both wrapped objects exist, have exactly the
            // same runtime class and are Comparable. A task wrapping one class therefore ties with
            // a task wrapping another.
            if (ownCallable == null || otherCallable == null || !ownCallable.getClass().equals(otherCallable.getClass()) || !(ownCallable instanceof Comparable)) {
                return 0;
            }
            return ((Comparable) ownCallable).compareTo(otherCallable);
        }
        return 0;
    }
}
