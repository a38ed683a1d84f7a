/*
 * A growable list of primitive longs backed by a LongArray, where size marks how much of the array
 * is live. In mode 0, add always appends. In mode 1, add first scans for the value and skips it if
 * present, so the list keeps distinct values in insertion order. addAll does not check mode and
 * always appends. contains is a linear scan, get bounds-checks against size rather than capacity,
 * and remove shifts later elements left.
 */
package app.primitives

import java.util.Arrays

class LongList {
    var mode: Int = 0
    var size: Int = 0
    lateinit var elements: LongArray

    /**
     * Any listMode other than 1 falls back to 0, so mode only ever holds 0 or 1; capacity starts
     * at 32.
     */
    constructor(marker: Byte, listMode: Int) {
        mode = listMode
        elements = LongArray(32)
        if (listMode != 1) {
            mode = 0
        }
    }

    /**
     * A capacity of 0 is allowed because add grows with coerceAtLeast(1), so the array goes 0, 1,
     * 2, 4.
     */
    constructor(capacity: Int) {
        mode = 0
        elements = LongArray(capacity)
    }

    // Mode 0 always appends; any other mode appends only values not yet present.
    fun add(longValue: Long) {
        when (mode) {
            0 -> {
                if (size == elements.size) {
                    elements = Arrays.copyOf(elements, (size * 2).coerceAtLeast(1))
                }
                val i = size
                size = i + 1
                elements[i] = longValue
            }
            else -> {
                if (!contains(longValue)) {
                    val i = size
                    if (i >= elements.size) {
                        // Growth takes the larger of one slot or double, so a full 32-slot array
                        // becomes max(33, 64) = 64.
                        val newArray = Arrays.copyOf(elements, (i + 1).coerceAtLeast(elements.size * 2))
                        elements = newArray
                    }
                    elements[i] = longValue
                    if (i >= size) {
                        size = i + 1
                    }
                }
            }
        }
    }

    fun addAll(ls: LongArray) {
        val newSize = size + ls.size
        if (newSize > elements.size) {
            val length = elements.size
            // Doubling is raised to newSize when the batch is bigger, e.g. length 4, size 4,
            // adding 6 gives max(8, 10) = 10.
            val newLength = (length * 2).coerceAtLeast(newSize)
            elements = Arrays.copyOf(elements, newLength)
        }
        size = newSize
        // The copy starts at the old size, which is newSize minus ls.size.
        System.arraycopy(ls, 0, elements, newSize - ls.size, ls.size)
    }

    operator fun contains(longValue: Long): Boolean {
        var bRemoved = false
        for (i in 0 until size) {
            if (elements[i] == longValue) {
                bRemoved = true
                break
            }
        }
        return bRemoved
    }

    fun get(pos: Int): Long {
        var i = pos
        if (i < 0 || i >= size) {
            throw IndexOutOfBoundsException("Invalid index $i, size is $size")
        }
        return elements[i]
    }

    /**
     * Only the first match is removed, and absent values are a no-op; the last slot keeps its
     * stale value but lies beyond size.
     */
    fun remove(longValue: Long) {
        for (i in 0 until size) {
            if (longValue == elements[i]) {
                for (j in i until size - 1) {
                    elements[j] = elements[j + 1]
                }
                size--
                return
            }
        }
    }
}
