/*
 * Runs one of three layout actions, chosen by key, as a Runnable: key 0 starts or continues a fake
 * drag, key 1 sets the camera distance, and any other key requests a new layout.
 */
package com.transsion.widgetslib.flipper

import runnables.ActionRunnable

class FlipperTask(val layout: FlipperLayout, val key: Int) : Runnable {
    override fun run() {
        when (key) {
            0 -> {
                // On the first run no dragger exists yet, so a FakeDragPage is posted; later runs
                // drag directly.
                if (layout.fakeDragger == null) {
                    val dragPage = FakeDragPage(layout)
                    layout.post(ActionRunnable(17, layout, dragPage))
                } else {
                    layout.performFakeDrag()
                }
            }
            1 -> {
                val viewPager = layout.viewPager
                // The distance is half the pager's measured height; for example, 800 px gives
                // 400f.
                layout.mCameraDistance = viewPager.measuredHeight / 2.0f
            }
            else -> {
                layout.requestLayout()
            }
        }
    }

}
