/*
 * Implements the picker library's ImageEngine with Glide. One lazily made instance, returned by
 * createGlideEngine, serves every call, and each method starts or controls Glide requests for the
 * context it is given.
 */
package engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/** The media picker's image loading, through Glide. */
class SelectorImageEngine private constructor() : ImageEngine {
    companion object {
        /**
         * lazy builds the single instance on first use and is synchronized by default.
         */
        private val instance by lazy { SelectorImageEngine() }

        @JvmStatic
        fun createGlideEngine(): SelectorImageEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // override caps the decoded size at the given bounds, which keeps large images small in
        // memory.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        // asBitmap loads a still image even where the URL points to an animated one.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    /**
     * Pauses, and below resumes, every request of that context's Glide request manager.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
