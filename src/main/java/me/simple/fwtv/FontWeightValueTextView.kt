/*
 * A TextView that reads a numeric weight attribute and applies it after the parent constructor has
 * handled its own attributes. When both are present, this value is the one that ends up in effect.
 */
package me.simple.fwtv

import android.content.Context
import android.util.AttributeSet
import res.FontWeightStyleable

/**
 * 通过传入例如100，200，300的值
 * 快速设置fontWeight，使用方式(paddDimen替换成你的dimen)：
 * ``` xml
 *         <FontWeightValueTextView
 *             android:id="@+id/tvMalfunction"
 *             android:layout_width="wrap_content"
 *             android:layout_height="wrap_content"
 *             android:layout_marginTop="@dimen/paddSize"
 *             app:fontWeightValue="300"
 *             android:drawableLeft="@drawable/ic_malfunction"
 *             android:drawablePadding="@dimen/paddSize"
 *             android:textColor="@color/textDarkColor"
 *             android:text="故障单" />
 * ```
 */
class FontWeightValueTextView : FontWeightTextView {

    /**
     * This class has no single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, FontWeightStyleable.valueTextView)
            .apply {
                if (hasValue(0)) {
                    // The fallback of 400 is never reached, since the attribute's presence is
                    // checked first.
                    val value = getInt(0, 400)
                    // The setter rejects values outside 1 to 1000.
                    fontWeight = value
                }
                // The array is recycled whether or not the attribute was present.
                recycle()
            }
    }
}
