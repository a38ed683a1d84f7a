package app.listeners

import android.view.View
import util.DensityUtil
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.transsion.widgetslib.flipper.FlipperLayout

/**
 * Click listener that carries an integer [index]; [kind] selects the target type and the action.
 */
class IndexedClickDispatcher(
    val target: Any,
    val index: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A non-zero index applies the matching value before the popup closes.
                val threadPool = target as ThreadPools
                val controlView = threadPool.controlView as StyledPlayerControlView
                // The index is also used into values, so a non-zero index must lie inside that
                // array or the lookup throws. C1 is dismissed either way.
                if (index != 0) {
                    StyledPlayerControlView.b(
                        controlView,
                        (threadPool.values as FloatArray)[index],
                    )
                }
                controlView.C1.dismiss()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Int) -> Unit
                function.invoke(index)
            }
            else -> {
                val flipperLayout = target as FlipperLayout
                // The true argument asks for an animated move to the page at index.
                DensityUtil.setCurrentItem(flipperLayout.viewPager, index, true)
            }
        }
    }
}
