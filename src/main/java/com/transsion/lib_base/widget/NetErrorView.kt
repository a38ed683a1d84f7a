/*
 * Network error panel that inflates view_net_error and forwards refresh-button clicks to a
 * replaceable listener. The background colour of the root layout can be changed after
 * construction.
 */
package com.transsion.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import res.R

class NetErrorView constructor(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    var refreshClickListener: OnClickListener? = null
    val rootLayout: RelativeLayout
    init {

        inflate(context, R.layout.view_net_error, this)
        val btnNetRefresh = findViewById<View>(R.id.btn_net_refresh)
        // The listener is read at click time, so setting it later still takes effect. While it is
        // null, clicks are ignored.
        btnNetRefresh.setOnClickListener {
            refreshClickListener?.onClick(it)
        }
        rootLayout = findViewById(R.id.rl_net_error_root)
    }

    /**
     * Expects a colour resource id, not a colour value. The colour is resolved and applied to the
     * inflated root layout, not to this outer view.
     */
    fun setNetErrorBackground(@ColorRes id: Int) {
        rootLayout.setBackgroundColor(resources.getColor(id))
    }

    fun setRefreshBtnClickListener(listener: OnClickListener) {
        refreshClickListener = listener
    }
}
