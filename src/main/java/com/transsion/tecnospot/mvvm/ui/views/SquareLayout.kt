/*
 * Keeps a ConstraintLayout square by measuring it, and so its children, with the width spec for
 * both sides, so its height follows its width.
 */
package com.transsion.tecnospot.mvvm.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareLayout @JvmOverloads constructor(  context: Context,   attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    // 重写onMeasure方法来确保布局是正方形的
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度也使用宽度的测量规格
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
