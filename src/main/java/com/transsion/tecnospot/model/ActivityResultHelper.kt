package com.transsion.tecnospot.model

import android.content.Intent

/**
 * Hands a screen the callback that its starter left for it. The starter puts the callback in the
 * screen's store, which writes its key into the intent; the screen reads the intent once and
 * takes the callback out of the store, so nothing stays behind when the screen goes away.
 */
class ActivityResultHelper(private val store: ArticleDetailListener) {
    private var callback: Any? = null

    fun readIntent(intent: Intent?) {
        callback = store.take(intent)
    }

    fun getCallback(): Any? = callback

    /** The callbacks that wait for their screen, each under the key its intent carries. */
    class ArticleDetailListener {
        private val callbacks = HashMap<String, Any>()
        private var nextKey = 0

        fun put(intent: Intent, callback: Any) {
            val key = "callback_" + nextKey++
            callbacks[key] = callback
            intent.putExtra(EXTRA_CALLBACK_KEY, key)
        }

        fun take(intent: Intent?): Any? {
            val key = intent?.getStringExtra(EXTRA_CALLBACK_KEY) ?: return null
            return callbacks.remove(key)
        }
    }

    companion object {
        const val EXTRA_CALLBACK_KEY = "activity_result_callback"
    }
}
