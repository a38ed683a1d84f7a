/*
 * Passes the clicked OSRadioButton's checked state to listen; both kind branches do the same, and
 * a null listen ignores the click.
 */
package com.transsion.tecnospot.ui.others

import android.view.View
import com.transsion.widgetslib.view.OSRadioButton

class RadioCheckedListener(val kind: Int, val listen: ((Boolean) -> Unit)?): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> listen?.invoke((v as OSRadioButton).isChecked)
            else -> listen?.invoke((v as OSRadioButton).isChecked)
        }
    }
}
