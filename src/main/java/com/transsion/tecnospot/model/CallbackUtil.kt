/*
 * Links a callback to an Intent. The container stores fn under the intent's hash code and writes
 * that code into the intent, using the container's own hash code as the extra key. handleResult
 * reads the code back from a received intent, looks up the callback and removes it from the map,
 * resolving once per CallbackUtil.
 */
package com.transsion.tecnospot.model

import android.content.Intent

class CallbackUtil<Fn>(private val container: GlobalCallbackContainer<Fn>) {
    var requestCode: Int? = null
    var callback: Fn? = null
    fun handleResult(intent: Intent) {
        if (requestCode == null) {
            val hashcode = container.hashCode()
            val callbacks = container.callbacks
            if (intent.hasExtra(hashcode.toString())) {
                val rc = intent.getIntExtra(container.hashCode().toString(), -1)
                requestCode = rc
                callback = callbacks[rc]
                // A null lookup result leaves the map untouched.
                if (callback != null) {
                    callbacks.remove(rc)
                }
            }
        }

    }

    class GlobalCallbackContainer<Fn> {
        val callbacks = HashMap<Int, Fn?>()
        fun register(intent: Intent, fn: Fn?): Int {
            val requestCode = intent.hashCode()
            intent.putExtra(hashCode().toString(), requestCode)
            if (callbacks.containsKey(requestCode)) {
                // Two registered intents with equal hash codes would collide on one map slot.
                throw Exception("Already has key, maybe different intents have the same hashcode")
            }
            callbacks[requestCode] = fn
            return requestCode
        }

        fun unregister(requestCode: Int) {
            callbacks.remove(requestCode)
        }
    }
}
