/*
 * Glide request listener for the notification's album art. On failure, it puts the bundled default
 * header image into the image view and posts the notification through MusicService with that
 * decoded bitmap, so the notification still appears without artwork. On success, it does nothing,
 * and ImageTarget handles the bitmap. Both callbacks return false, so Glide goes on to notify the
 * target as usual.
 */
package com.transsion.tecnospot.boomplay.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.transsion.tecnospot.R
import logging.LogUtils

class ImageLoadListener(private val views: RemoteViews?, private val service: MusicService) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        LogUtils.log("图片加载失败")
        // When views is null, a failed load posts no notification at all.
        if (null != views) {
            views.setImageViewResource(R.id.ic_image, R.mipmap.icon_boomplay_default_header)
            val bitmap =
                BitmapFactory.decodeResource(service.resources, R.mipmap.icon_boomplay_default_header)!!
            // The same RemoteViews serves as both the collapsed and the expanded layout.
            service.postNotification(views, views, bitmap)
            return false
        } else {
            return false
        }
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Delegates to onBitmapReady, which always returns false.
        return onBitmapReady(resource, model, target, dataSource, isFirstResource)
    }

    fun onBitmapReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }
}
