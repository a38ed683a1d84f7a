/*
 * Handles a tap on a media item. Unless the item is masked, it toggles the item's selection
 * through the pager in the owner's params and animates the item when the toggle returns 0. It then
 * updates the bottom bar's visibility and tells the owner about the item. A toggle result of -1
 * stops before the owner is notified.
 */
package ui.mediaselect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import picker.MediaPager
import co.touchlab.kermit.Severity
import com.luck.picture.lib.entity.LocalMedia
import com.transsion.tecnospot.R
import com.transsion.tecnospot.databinding.ActivityMediaSelectBinding
import selection.MediaSelection
import co.touchlab.kermit.Logger
import java.util.ArrayList

class MediaSelectClickListener(
    val owner: MediaSelectHolder,
    val media: LocalMedia,
    i: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Masked items ignore the tap, and so does any tap while owner.params is null.
        if (!media.isMaxSelectEnabledMask) {
            val params = owner.params
            if (params != null) {
                val photoView: View = owner.photoView
                val pager: MediaPager = params.target as MediaPager
                // photoView.isSelected is passed in as the item's current state.
                val result: Int = pager.toggleSelection(media, photoView.isSelected)
                if (result == 0) {
                    val show: Animation = AnimationUtils.loadAnimation(pager.context, R.anim.ps_anim_modal_in)
                    photoView.startAnimation(show)
                }

                pager.switchType?.let {
                    val size = ArrayList(MediaSelection.selectedItems()).size

                    val logger: Logger = Logger
                    val severity = Severity.Error
                    // Checking the level first skips the call to processLog when Error is below the
                    // configured minimum.
                    if (logger.config.minSeverity <= severity) {
                        logger.processLog(severity, "", null, "=selectCount=ddddd=")
                    }

                    if (it.overrideData == null) {
                        val binding: ActivityMediaSelectBinding = it.activity.binding!!
                        // The bar shows only when nothing is selected and more than one item may
                        // be picked. For example, size 0 with maxCount 3 shows it, while size 0
                        // with maxCount 1, or any nonzero size, hides it.
                        binding.llBottom.visibility =
                            if (size == 0 && it.activity.maxCount > 1) View.VISIBLE else View.GONE
                    }
                }
                if (result == -1) {
                    return
                }

                if (result == 0) {
                    if (owner.config.isSelectZoomAnim) {
                        // short pulse of the thumbnail when it gets selected
                        val zoomView: ImageView = owner.zoomView
                        val set = AnimatorSet()
                        set.playTogether(
                            ObjectAnimator.ofFloat(zoomView, "scaleX", 1.0f, 1.1f, 1.0f),
                            ObjectAnimator.ofFloat(zoomView, "scaleY", 1.0f, 1.1f, 1.0f),
                        )
                        // Scales the thumbnail to 110% and back within 250 ms, at a constant rate.
                        set.duration = 250L
                        set.interpolator = LinearInterpolator()
                        set.start()
                    }
                }
                owner.onSelect(MediaSelectHolder.wrap(media))
            }
        }
    }
}
