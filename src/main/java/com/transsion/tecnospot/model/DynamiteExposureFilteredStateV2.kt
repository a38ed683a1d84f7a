/*
 * Tracks recently exposed scene keys so that only the first exposure within a window returns true.
 * The first call for a key stores an Item stamped with the current time and launches a delayed
 * removal on Dispatchers.Main. pendingItems is written both by tryMarkExposed on the caller's
 * thread and by that removal coroutine.
 */
package com.transsion.tecnospot.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DynamiteExposureFilteredStateV2(
    val keyName: String,
    val tag: String,
) : IDynamiteExposureFilteredState {

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    val scope: CoroutineScope = GlobalScope
    val pendingItems = HashMap<Any?, Item>()

    /** A key counts as reported for ten seconds after its first exposure. */
    override fun tryMarkExposed(sceneId: Any?): Boolean {
        // A null sceneId is a usable key, and a repeat returns false without rescheduling, so the
        // window counts from the first call.
        if (pendingItems.containsKey(sceneId)) return false
        pendingItems[sceneId] = Item(sceneId, null, System.currentTimeMillis())
        scope.launch(kotlinx.coroutines.Dispatchers.Main) { removeAfterDelay(sceneId) }
        return true
    }

    class Item(
        val key: Any?,
        val extra: ((Any?) -> Any?)?,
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

        override fun hashCode(): Int {
            // The fields are combined as ((keyHash * 31) + extraHash) * 31 + markHash, over the
            // same three fields that equals compares.
            val keyHash = (key?.hashCode() ?: 0) * 31
            val extraHash = (keyHash + (extra?.hashCode() ?: 0)) * 31
            return mark.hashCode() + extraHash
        }

        override fun toString(): String =
            "Item(key=$key, extra=$extra, mark=$mark)"
    }
}
