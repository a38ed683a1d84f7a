/*
 * Holds one Coil ImageLoader, built from the app context on first read. It fetches over the
 * network with Ktor, decodes animated images, and handles VideoPath models with a video-frame
 * fetcher and its own key.
 */
package com.transsion.tecnospot.ui.widget

import android.os.Build
import coil3.ImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.network.ktor3.KtorNetworkFetcherFactory
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model._LazyResetImpl

/**
 * One static loader holder; the loader is built when it is first read.
 */
object OnceCoilImageLoader {
    @JvmField
    val imageLoader: _LazyResetImpl<ImageLoader> = _LazyResetImpl {
        // Throws if the loader is first read before the app context is set.
        val context = MyApp.context!!
        ImageLoader.Builder(context)
            .components {
                add(KtorNetworkFetcherFactory())
                // AnimatedImageDecoder requires API 28 or later; earlier versions fall back to
                // GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(VideoFrameNetworkFetcherFactory(context.applicationContext), VideoPath::class)
                add(VideoPathKey(), VideoPath::class)
            }
            .build()
    }
}
