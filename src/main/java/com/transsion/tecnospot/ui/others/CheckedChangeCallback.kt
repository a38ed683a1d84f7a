/*
 * Turns a nullable Boolean lambda into a CompoundButton listener that passes on only the new
 * checked state, for any kind value.
 */
package com.transsion.tecnospot.ui.others

import android.widget.CompoundButton

class CheckedChangeCallback(
    private val kind: Int,
    private val onCheckedChanged: ((isChecked: Boolean) -> Unit)?,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> onCheckedChanged?.invoke(isChecked)
            else -> onCheckedChanged?.invoke(isChecked)
        }
    }
}
