package com.transsion.tecnospot.ui.widget

import android.graphics.Bitmap
import android.util.LruCache

/** Decoded images that image views share, by their address; the home clears it when it goes. */
object ImageViewCache {
    private val cache = LruCache<String, Bitmap>(16)

    @JvmStatic
    fun clear() {
        cache.evictAll()
    }
}
