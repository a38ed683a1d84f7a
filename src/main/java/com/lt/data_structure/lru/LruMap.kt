/*
 * A LinkedHashMap kept in access order that drops the least recently used entry before adding a
 * new key at capacity.
 */
package com.lt.data_structure.lru

class LruMap<K, V> constructor(val maxSize: Int, loadFactor: Float = 0.75F) :
    LinkedHashMap<K, V>(16, loadFactor, true) {

    init {
        if (maxSize <= 1) {
            throw IllegalArgumentException("Illegal max size: $maxSize")
        }
    }

    override fun put(key: K, value: V): V? {
        // Replacing an existing key never evicts anything.
        if (maxSize <= size && !containsKey(key)) {
            removeOldest()
        }
        return super.put(key, value)
    }

    private fun removeOldest() {
        remove(keys.first())
    }
}
