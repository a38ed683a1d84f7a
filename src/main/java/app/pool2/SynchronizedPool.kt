package app.pool2

/**
 *
 * Synchronized pool of objects.
 *
 */
class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    // Lock used to synchronize access to the pool.
    val lock: Any = Any()

    override fun acquire(): Any? {
        // Acquire and release share one lock, so size and items change together across threads.
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
