/*
 * Updates a FrameLayout on each call. When configuration differs from the value held in
 * configState, it records the new value and replaces the layout's children with one view from
 * contentFactory. Every call then re-syncs the first child, cast to SwitchMaterial, with
 * checkedListener and checkedSupplier.
 */
package com.transsion.tecnospot.ui.others

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * 页面配置更新器
 */
class ConfigurationViewUpdater constructor(
    @JvmField val configuration: Configuration,
    @JvmField val contentFactory: xq.k,
    @JvmField val configState: androidx.compose.runtime.z0_2,
    @JvmField val checkedListener: xq.k?,
    @JvmField val checkedSupplier: xq.a_2
) : xq.k {

    override fun invoke(p0: Any?): Any? {
        val layout = (p0 as FrameLayout)
        if (configuration != configState.value as Configuration?) {
            configState.value = configuration
            layout.removeAllViews()
            layout.addView(
                contentFactory.invoke(layout.context) as View
            )
        }
        (layout.children
            .first() as SwitchMaterial)
            .apply {
                isEnabled = checkedListener != null
                // Detaching the listener before setting isChecked keeps this programmatic change
                // from reaching checkedListener; it is reattached right after.
                setOnCheckedChangeListener(null)
                isChecked = checkedSupplier.invoke() as Boolean
                setOnCheckedChangeListener(SwitchCheckedListener(1, checkedListener))
            }
        return jq.v_2.a
    }
}
