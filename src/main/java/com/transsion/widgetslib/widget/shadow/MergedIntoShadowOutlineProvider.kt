/*
 * Kinds an optimiser merged into ShadowOutlineProvider from unrelated outline providers (a shadow
 * container, round-rect and path shadow data, a shadow button, a chip). ShadowOutlineProvider keeps
 * kind 1, the BehaviorImageView's outline; nothing calls these. They stand on missing widget
 * library names and stay on the staging list.
 */
package com.transsion.widgetslib.widget.shadow

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.chip.Chip
import com.transsion.widgetslib.widget.actionbar.ShadowButton

import app.helper.ShadowRoundRectData
import app.helper.ShadowPathData

// kind selects which type of target the outline is built for
class MergedIntoShadowOutlineProvider(val target: Any?, val kind: Int) : ViewOutlineProvider() {
    /**
     * Kind picks the target type: 0 container view, 2 round-rect data, 3 path
     * data, 4 ShadowButton, anything else Chip. A mismatched target throws ClassCastException.
     */
    override fun getOutline(view: View, outline: Outline) {
        if (this.kind != 0) {
            if (this.kind != 2) {
                if (this.kind == 3) {
                    val toDrawPath: Path = (this.target as ShadowPathData).path
                    if (!toDrawPath.isEmpty) {
                        outline.setPath(toDrawPath)
                        return
                    }
                    // An empty path leaves the outline untouched.
                    return
                }
                else if (this.kind == 4) {
                    val btn = this.target as ShadowButton
                    val diameter = btn.circleDiameter
                    val half = diameter / 2
                    val center = btn.buttonWidth / 2
                    // The circle is centred horizontally and top-aligned. For example, width 100
                    // and diameter 40 give an oval from x 30 to 70 and y 0 to 40.
                    outline.setOval(center - half, 0, center + half, diameter)
                    return
                }
                else {
                    val drawable = (this.target as Chip).chipDrawable
                    if (drawable != null) {
                        drawable.getOutline(outline)
                        return
                    } else {
                        // Without a chip drawable, a zero-alpha outline keeps any shadow
                        // invisible.
                        outline.setAlpha(0.0f)
                        return
                    }
                }
            } else {
                val sd = this.target as ShadowRoundRectData
                // Nothing is set until a source exists and the rect is non-empty.
                if (sd.source != null && !sd.rect.isEmpty) {
                    val rect: RectF = sd.rect
                    // Float bounds are truncated toward zero, so 10.7 becomes 10; the corner
                    // radius stays a float.
                    outline.setRoundRect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt(), sd.cornerRadius)
                    return
                }
                return
            }
        }
        val so = this.target as OSShadowContainerView
        val rect: RectF = so.outlineRect
        outline.setRoundRect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt(), so.cornerRadius)
    }
}
