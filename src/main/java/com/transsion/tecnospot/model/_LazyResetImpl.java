/*
 * Computes a value lazily from initializer and caches it; reset clears the cache so that the next
 * getValue computes the value again. Both methods lock on the instance itself, which is held in
 * lock.
 */
package com.transsion.tecnospot.model;

public final class _LazyResetImpl<T> {
    /**
     * Volatile, so that the unlocked first read sees a value written under the lock by another
     * thread.
     */
    public volatile Object cachedValue;
    public final kotlin.jvm.functions.Function0<? extends T> initializer;
    public final _LazyResetImpl lock;

    public _LazyResetImpl(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.cachedValue = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    // Double-checked locking: the initializer runs at most once until reset()
    @SuppressWarnings("unchecked")
    public final T getValue() {
        Object value = this.cachedValue;
        if (value == UNINITIALIZED_VALUE.INSTANCE) {
            _LazyResetImpl lockObj = this.lock;
            synchronized (lockObj) {
                value = this.cachedValue;
                if (value == UNINITIALIZED_VALUE.INSTANCE) {
                    kotlin.jvm.functions.Function0<? extends T> initializer = this.initializer;
                    // If initializer throws, the marker stays in place and a later call retries; a
                    // null result is cached like any other value.
                    value = initializer.invoke();
                    this.cachedValue = value;
                }
            }
        }
        return (T) value;
    }

    public final void reset() {
        _LazyResetImpl lockObj = this.lock;
        synchronized (lockObj) {
            this.cachedValue = UNINITIALIZED_VALUE.INSTANCE;
        }
    }
}
