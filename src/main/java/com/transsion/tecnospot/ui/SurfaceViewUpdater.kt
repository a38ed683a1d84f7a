/*
 * Applies size, pixel format, z-order and the secure flag to a SurfaceView each time it is invoked
 * as a view-update callback.
 */
package com.transsion.tecnospot.ui

import android.graphics.PixelFormat
import android.view.SurfaceView

class SurfaceViewUpdater(
  private val zOrder: Int, private val isOpaque: Boolean, private val size: Long,
  private val secure: Boolean
) : (SurfaceView) -> Unit {
  override fun invoke(view: SurfaceView) {
    if (size != 0L) {
      // size packs the width into the high 32 bits and the height into the low 32 bits; for
      // example, (1920L shl 32) or 1080 gives 1920 by 1080.
      view.holder.setFixedSize((size shr 32).toInt(), size.toInt())
    } else {
      // reset the size to be the default
      view.holder.setSizeFromLayout()
    }
    view.holder.setFormat(if (isOpaque) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT)
    // Any zOrder other than 0, 1 or 2 leaves the view's z-order as it was.
    when (zOrder) {
      0 -> view.setZOrderOnTop(false)
      1 -> view.setZOrderMediaOverlay(true)
      2 -> view.setZOrderOnTop(true)
    }
    view.setSecure(secure)
  }
}
