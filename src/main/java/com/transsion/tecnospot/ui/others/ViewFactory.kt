/*
 * Builds an object chosen by code: 1 is a radio button and 3 a switch, each wired to handler
 * through a listener; 0 forwards the argument to handler; any other code wraps the View that
 * handler returns in a FrameLayout.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.transsion.widgetslib.view.OSRadioButton

class ViewFactory(val code: Int, val handler: (Any?) -> Any?) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when(code){
            1 -> {
                OSRadioButton(p1 as Context).apply {
                    setOnClickListener(RadioCheckedListener(1, handler))
                }
            }
            3 -> {
                SwitchMaterial(p1 as Context).apply {
                    setOnCheckedChangeListener(CheckedChangeCallback(0, handler))
                }
            }
            0 -> {
                // as? turns a non-Boolean argument into null instead of throwing; the handler's
                // result is discarded and Unit returned.
                handler.invoke(p1 as? Boolean)
                Unit
            }
            else -> {
                FrameLayout(p1 as Context).apply {
                    addView(handler.invoke(p1) as View)
                }
            }
        }
    }
}
