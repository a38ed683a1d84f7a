/*
 * Concrete Semaphore that only hands its constructor argument to the base class.
 */
package app.sync;

public final class SemaphoreImpl extends kotlinx.coroutines.sync.b implements Semaphore {
    public SemaphoreImpl(int now) {
        super(now);
    }
}
