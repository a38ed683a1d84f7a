/*
 * Adds a third attribute for setting the weight directly with numbers like 100, 200 or 300. It is
 * read after the parent constructor, so it overrides any weight the parent applied.
 */
package me.simple.fwtv

import android.content.Context
import android.util.AttributeSet
import res.FontWeightStyleable

/**
 * 通过传入例如100，200，300的值
 * 快速设置fontWeight，使用方式(paddDimen替换成你的dimen)：
 * ``` xml
 *         <FontWeightValueEditText
 *             android:layout_width="match_parent"
 *             android:layout_height="wrap_content"
 *             app:fontWeightValue="300"
 *             android:textSize="@dimen/paddDimen"
 *             android:padding="@dimen/paddDimen"
 *             android:gravity="left|top"
 *             android:scrollbars="none"
 *             android:background="@android:color/white" />
 * ```
 */
class FontWeightValueEditText : FontWeightEditText {

    /**
     * This is the only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, FontWeightStyleable.valueEditText, 0, 0)
            .apply {
                if (hasValue(0)) {
                    // The default of 400 is never used, because hasValue(0) was checked first.
                    val value = getInt(0, 400)
                    // Goes through the parent setter, which checks the range and rebuilds the
                    // typeface.
                    fontWeight = value
                }
                recycle()
            }
    }
}
