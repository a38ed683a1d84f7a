/*
 * A LinearLayout whose children flagged sticky in XML are shifted by a ViewOffsetHelper stored in
 * each child's tag as a scrolling view reports scrollY. onScrollChange turns scrollY into offsets,
 * onLayout re-applies the stored offsets after each layout pass, and onMeasure sets the minimum
 * height from the lowest sticky child. Children are drawn in reverse index order.
 */
package com.transsion.tecnospot.myview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.transsion.tecnospot.R
import helper.ViewOffsetHelper
import kotlin.math.max

/**
 * LinearLayout that adds a vertical offset to its sticky children, with the child drawing order reversed.
 */
class StickyLinearLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnScrollChangeListener {

  init {
    setChildrenDrawingOrderEnabled(true)
  }

  override fun generateDefaultLayoutParams() =
    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

  override fun generateLayoutParams(attrs: AttributeSet) = LayoutParams(context, attrs)

  override fun generateLayoutParams(p: ViewGroup.LayoutParams) = LayoutParams(p)

  override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
    return p is LayoutParams
  }

  /**
   * Creates the helper on first request and caches it in the view's tag, so later calls reuse it
   * and its offsets. Non-sticky children get null. The cast relies on checkLayoutParams.
   */
  fun offsetHelperOf(view: View): ViewOffsetHelper? {
    return if ((view.layoutParams as LayoutParams).isSticky) {
      view.getTag(R.id.view_offset_helper) as ViewOffsetHelper?
        ?: ViewOffsetHelper(view).apply { view.setTag(R.id.view_offset_helper, this) }
    } else null
  }

  /**
   * Returns the nearest sticky child at a lower index, or null.
   */
  fun findStickyAbove(index: Int): View? {
    for (aboveIndex in index - 1 downTo 0) {
      val aboveChild = getChildAt(aboveIndex)
      if (offsetHelperOf(aboveChild) != null) {
        return aboveChild
      }
    }
    return null
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    val count = childCount
    for (i in 0 until count) {
      // onViewLayout runs before applyOffsets so the offsets are applied to the freshly laid-out
      // position.
      offsetHelperOf(getChildAt(i))?.let {
        it.onViewLayout()
        it.applyOffsets()
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    for (i in (childCount - 1) downTo 0) {
      val lowest = getChildAt(i)
      if ((lowest.layoutParams as LayoutParams).isSticky) {
        // A last sticky child 48px high gives minimumHeight 48.
        minimumHeight = lowest.measuredHeight
        return
      }
    }
    minimumHeight = 0
  }

  override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    var collapsing = true
    var adjustPending = true
    var pinnedTop = 0
    // Walk from the bottom up; once a sticky child is pushed by the one above it,
    // only the next sticky child gets shifted by that overlap.
    for (i in (childCount - 1) downTo 0) {
      val child = getChildAt(i)
      offsetHelperOf(child)?.let { helper ->
        val offset = scrollY - helper.getLayoutTop()
        if (collapsing) {
          helper.setTopAndBottomOffset(max(offset, 0))
          findStickyAbove(i)?.run {
            // Overlap with the sticky child above. For example, offset -30 and an upper child 50px
            // high give 20. Collapsing then stops, and only that upper child is placed 20px above
            // its pinned spot, as if pushed up.
            pinnedTop = max(offset + this.measuredHeight, 0)
            collapsing = pinnedTop <= 0
          }
        } else if (adjustPending) {
          helper.setTopAndBottomOffset(offset - pinnedTop)
          adjustPending = false
        }
      }
    }
  }

  /**
   * With 3 children, drawing pass 0 draws child 2, so lower-index children end up on top.
   */
  override fun getChildDrawingOrder(childCount: Int, i: Int) = childCount - i - 1

  class LayoutParams : LinearLayout.LayoutParams {
    var isSticky = false
      private set

    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
      val a = c.obtainStyledAttributes(attrs, R.styleable.StickyLinearLayout_Layout)
      isSticky = a.getBoolean(0, false)
      a.recycle()
    }

    constructor(width: Int, height: Int) : super(width, height)

    /**
     * isSticky is not carried over from p and starts false.
     */
    constructor(p: ViewGroup.LayoutParams) : super(p)
  }
}
