/*
 * Supplies Coil with a fetcher for VideoPath data, built from the context held by this factory.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import coil3.ImageLoader
import coil3.fetch.Fetcher
import coil3.request.Options

class VideoFrameNetworkFetcherFactory(
    val context: Context
) : Fetcher.Factory<VideoPath> {
    override fun create(data: VideoPath, options: Options, imageLoader: ImageLoader): Fetcher {
        // Each call builds a new fetcher from the context, data and options.
        return Ext.VideoFrameNetworkFetcher(context, data, options)
    }
}
