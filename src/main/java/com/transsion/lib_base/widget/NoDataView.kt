/*
 * Empty-state panel that inflates view_no_data. Callers can swap its root background colour and
 * its image.
 */
package com.transsion.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import res.R

class NoDataView constructor(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    private val rootLayout: RelativeLayout
    private val noDataImage: ImageView
    init {
        inflate(context, R.layout.view_no_data, this)
        rootLayout = findViewById(R.id.rl_no_data_root)
        noDataImage = findViewById(R.id.img_no_data)
    }
    fun setNoDataBackground(@ColorRes id: Int) {
        rootLayout.setBackgroundColor(resources.getColor(id))
    }

    /**
     * Expects a drawable resource id and replaces whatever image the layout defined.
     */
    fun setNoDataView(@DrawableRes id: Int) {
        noDataImage.setImageResource(id)
    }
}
