package com.transsion.tecnospot.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.z0_2

class DynamiteExposureFilteredStateV2(
    val keyName: String,
    val tag: String,
) : IDynamiteExposureFilteredState {

    val scope: CoroutineScope = z0_2.a
    /**
     * Null is a valid key in this HashMap.
     */
    val pendingItems = HashMap<Any?, Item>()

    class Item(
        val key: Any?,
        val extra: xq.k?,
        val mark: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Item) {
                if (key == other.key && extra == other.extra) {
                    return mark == other.mark
                }
            }
            return false
        }

        // Combines the same three fields equals compares; e.g. key hash 1, null extra, mark 0
        // gives (1*31+0)*31+0 = 961.
        override fun hashCode(): Int {
            val keyHash = (key?.hashCode() ?: 0) * 31
            val extraHash = (keyHash + (extra?.hashCode() ?: 0)) * 31
            return mark.hashCode() + extraHash
        }

        override fun toString(): String =
            "Item(key=$key, extra=$extra, mark=${fr.l_2.d(mark)})"
    }
}
