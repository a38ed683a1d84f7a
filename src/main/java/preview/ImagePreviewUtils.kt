/*
 * Shows one image full screen. create stores the url in the fragment's arguments, onCreate sets a
 * black full-screen theme, and onCreateView builds a single ImageView that Glide fills and that a
 * tap dismisses.
 */
package preview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/** A picture shown over the whole screen on black; a tap closes it. */
class ImagePreviewUtils : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, or the full-screen theme has
        // no effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            Glide.with(this).load(requireArguments().getString(KEY_URL)).into(this)
            setOnClickListener { dismiss() }
        }

    companion object {
        private const val KEY_URL = "url"

        /**
         * Keeping the url in the arguments lets a recreated fragment still find it. A fragment
         * made without create has no arguments, and requireArguments then throws in onCreateView.
         */
        fun create(url: String?): ImagePreviewUtils =
            ImagePreviewUtils().apply { arguments = Bundle().apply { putString(KEY_URL, url) } }
    }
}
