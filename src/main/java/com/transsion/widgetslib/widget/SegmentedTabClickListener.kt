/*
 * Handles a click on one tab of an OSSegmentedTab by selecting that position and starting the
 * label's marquee.
 */
package com.transsion.widgetslib.widget

import android.view.View
import android.widget.TextView

class SegmentedTabClickListener(
    private val position: Int,
    private val tab: OSSegmentedTab,
    private val textView: TextView
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Clicking the tab that is already selected skips reselection but still starts the
        // marquee.
        if (position != tab.currentPosition) {
            tab.setSelectedPosition(position, true, true)
        }
        OSSegmentedTab.startClickMarquee(textView)
    }
}
