/*
 * Applies a text appearance to a TextView, then an explicit text size in pixels.
 */
package com.transsion.widgetslib.widget

import android.util.TypedValue
import android.widget.TextView

class TextAppearanceRunnable(
    private val textView: TextView,
    private val textAppearance: Int,
    private val textSize: Float
) : Runnable {

    override fun run() {
        textView.setTextAppearance(textAppearance)
        // Runs after the appearance, so this size replaces any size the appearance set.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
}
