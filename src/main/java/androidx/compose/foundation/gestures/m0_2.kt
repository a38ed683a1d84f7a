package androidx.compose.foundation.gestures

import android.view.View
import com.luck.picture.lib.picturepre.PictureEditActivity

/**
 * The picture editor's done-button updater (an app class under an obfuscated Compose name; kind
 * 13, payload the PictureEditActivity, count the page): the other roles an optimiser merged into
 * this class stand in MergedIntoM0_2.
 */
class m0_2(
    @JvmField var payload: Any?,
    @JvmField var count: Int,
    @JvmField var kind: Int,
) {

    fun updateDoneButton(selected: Boolean) {
        val index = count
        val activity = payload as PictureEditActivity
        val states = activity.editFlags
        // An out-of-range index is not written, but visibility is still recomputed.
        if (index < states.size) {
            states[index] = !selected
        }
        // The button is shown only when every entry is true.
        for (i in 0 until states.size) {
            if (!(states[i] as Boolean)) {
                activity.tvDone.visibility = View.INVISIBLE
                return
            }
        }
        activity.tvDone.visibility = View.VISIBLE
    }
}
