package app.pool2

import pooling.Poolable

/**
 *
 * Simple (non-synchronized) pool of objects.
 *
 */
open class SimplePool(maxPoolSize: Int) : Pool<Any> {
    var size = 0
    val items: Array<Any?>

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    init {
        // A zero or negative size throws IllegalArgumentException before the backing array exists.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    /**
     * Creates a new instance with a default size (256).
     */
    constructor() : this(256)

    public override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex: Int = size - 1
            // Slots below size are filled by release, so the last one is taken first (LIFO).
            val instance: Any = items[lastPooledIndex] as Any
            // Clearing the slot keeps the pool from holding a reference to an instance it handed
            // out.
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

     override fun release(instance: Any): Boolean {
        // The identity scan costs O(size) per release; releasing the same instance twice throws
        // IllegalStateException.
        check(!(isInPool(instance))) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // A full pool refuses the instance, and the caller still owns it.
        return false
    }

    /**
     * Release instance to the pool without checking if the instance
     * is already present in the pool.
     *
     * @param instance instance to be returned to the pool
     */
    fun addUnchecked(instance: Poolable?) {
        // When full, the instance is dropped without any signal to the caller.
        if (this.size < this.items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Check whether the instance is in the pool.
     *
     * @param instance instance to check
     * @return True if the instance is in the pool, false otherwise
     */
    private fun isInPool(instance: Any): Boolean {
        for (i in 0..<size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
