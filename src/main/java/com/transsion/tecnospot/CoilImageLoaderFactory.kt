package com.transsion.tecnospot

import android.content.Context
import androidx.compose.material3.p4_2
import coil3.ImageLoader
import coil3.SingletonImageLoader

class CoilImageLoaderFactory(private val app: MyApp) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: Context): ImageLoader {
        // Uses the application rather than the passed context for the builder.
        return ImageLoader.Builder(app).memoryCache(p4_2(17)).build()
    }
}
