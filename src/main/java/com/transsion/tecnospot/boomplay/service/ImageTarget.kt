/*
 * Receives the loaded album bitmap from Glide and puts it into the notification's image view. It
 * then re-posts the notification through MusicService, passing the same RemoteViews as both the
 * small and the expanded layout. A null views makes the success path a no-op.
 */
package com.transsion.tecnospot.boomplay.service

import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.transsion.tecnospot.R
import logging.LogUtils

class ImageTarget (private val views: RemoteViews?, private val service: MusicService) : SimpleTarget<Bitmap>() {
    fun applyBitmap(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogUtils.log("图片加载成功")
        if (views != null) {
            views.setImageViewBitmap(R.id.ic_image,  resource)
            service.postNotification(views, views, resource)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        applyBitmap(resource, transition)
    }
}
