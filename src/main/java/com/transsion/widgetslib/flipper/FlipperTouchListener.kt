/*
 * Turns a touch gesture on the flipper into either a click or a one-page move. ACTION_DOWN records
 * the start x in layout.downX. ACTION_UP compares the end x with it: an unchanged x counts as a
 * tap, and any other x moves one page, with the direction mirrored in right-to-left layouts.
 */
package com.transsion.widgetslib.flipper

import android.view.MotionEvent
import android.view.View
import app.effects.AccessibilityConfig
import util.DensityUtil

class FlipperTouchListener(val layout: FlipperLayout) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val viewPager = layout.viewPager
        when (event.action) {
            MotionEvent.ACTION_DOWN -> layout.downX = event.x
            MotionEvent.ACTION_UP -> {
                // The floats must match exactly, so even a one-pixel move counts as a swipe.
                if (layout.downX == event.x) {
                    v.performClick()
                } else if (AccessibilityConfig.isRtl()) {
                    // Swipe direction is mirrored in right-to-left layouts
                    if (layout.downX > event.x) {
                        DensityUtil.setCurrentItem(viewPager, layout.currentPage - 1, true)
                    } else {
                        DensityUtil.setCurrentItem(viewPager, layout.currentPage + 1, true)
                    }
                } else {
                    // Left to right: with a finger moving left, for example from 300 to 120, downX
                    // is greater, so the listener moves to currentPage + 1.
                    if (layout.downX > event.x) {
                        DensityUtil.setCurrentItem(viewPager, layout.currentPage + 1, true)
                    } else {
                        DensityUtil.setCurrentItem(viewPager, layout.currentPage - 1, true)
                    }
                }
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this listener.
        return true
    }

}
