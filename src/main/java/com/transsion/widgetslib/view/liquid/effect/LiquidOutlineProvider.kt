/*
 * Supplies a view's outline, choosing a smooth capsule path for near-capsule sizes and a rounded
 * rectangle otherwise.
 */
package com.transsion.widgetslib.view.liquid.effect

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import com.transsion.hubsdk.api.graphics.TranPath

class LiquidOutlineProvider(private val radius: Float, private val liquidContainer: OSLiquidContainer) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        // Capsule needs both sides above twice the radius, non-square, and one side within 2 px of
        // it: w=200, h=42, radius 20 gives 42-40=2, a capsule.
        var isCapsule = TranPath.smoothCapsuleEnabled() &&
                w != h && (w - radius * 2f > 0 && h - radius * 2f > 0) &&
                (w - radius * 2f <= 2f || h - radius * 2f <= 2f)
        if (isCapsule) {
            val outlinePath = TranPath.getInstance().getSmoothCapsule(
                liquidContainer.left.toFloat(),
                liquidContainer.top.toFloat(),
                liquidContainer.right.toFloat(),
                liquidContainer.bottom.toFloat(),
                radius
            )
            // Before API 30 the outline is left unset for capsules.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                outline.setPath(outlinePath)
            }
            return
        }
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
