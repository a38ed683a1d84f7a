/*
 * A TextView counterpart of the weighted EditText. Setting fontWeight stores the weight and swaps
 * in a typeface at that weight, built from the current family, or the default one, and the current
 * italic style. The constructor picks up a weight from either of two attributes and applies it
 * through the setter.
 */
package me.simple.fwtv

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import checks.ArgumentChecks
import fonts.TypefaceCompatHolder
import res.FontWeightStyleable

/**
 * 支持fontWeight的TextView
 */
open class FontWeightTextView : AppCompatTextView {
    /**
     * This is the raw backing value. Writing it directly does not change the typeface. -1 marks it
     * as unset.
     */
    @JvmField
    var weight: Int = -1

    var fontWeight: Int
        get() = weight
        set(value) {
            // Assigned first, so a failing check still leaves the new number here.
            weight = value
            val viewContext = context
            val currentTypeface = typeface
            val italic = currentTypeface?.isItalic ?: false
            if (viewContext == null) {
                throw IllegalArgumentException("Context cannot be null")
            }
            // The range is 1 to 1000 inclusive. For example, 0 or 1100 fall outside it.
            ArgumentChecks.checkInRange(value, 1, 1000, "weight")
            // 以当前typeface（为空时用默认typeface）生成指定字重的typeface
            val family = currentTypeface ?: Typeface.DEFAULT
            typeface = TypefaceCompatHolder.impl.v(
                viewContext,
                family,
                value,
                italic
            )
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, FontWeightStyleable.textView)
            .apply {
                // The first attribute takes precedence over the second.
                if (hasValue(0)) {
                    weight = getInt(0, -1)
                } else if (hasValue(1)) {
                    weight = getInt(1, -1)
                }
                // The array is recycled before the weight is applied.
                recycle()
            }
        // Skipped when no attribute supplied a weight, so the theme's typeface stays.
        weight.takeIf { it != -1 }?.run {
            fontWeight = weight
        }
    }
}
