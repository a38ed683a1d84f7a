/*
 * Builds the app-wide Coil image loader on the application, its memory cache sized as a share of
 * available memory.
 */
package com.transsion.tecnospot

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache

class CoilImageLoaderFactory(private val app: MyApp) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(app).memoryCache { MemoryCache.Builder().maxSizePercent(app).build() }.build()
    }
}
