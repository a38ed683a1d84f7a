package com.transsion.widgetslib.widget.shadow

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.transsion.xuanniao.account.comm.widget.BehaviorImageView

// kind selects which type of target the outline is built for
class ShadowOutlineProvider(val target: Any?, val kind: Int) : ViewOutlineProvider() {
    /**
     * Kind 1, the BehaviorImageView's rounded outline; the other kinds stand apart, out
     * of the build.
     */
    override fun getOutline(view: View, outline: Outline) {
        if (this.kind == 1) {
            val biv = this.target as BehaviorImageView
            outline.setRoundRect(0, 0, biv.width, biv.height, biv.radius.toFloat())
            return
        }
    }
}
