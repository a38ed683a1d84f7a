/*
 * Checks whether b.b equals the input text of the value held in state b.a. Cases 0 and 1 give
 * false when b is null.
 */
package androidx.compose.foundation.text

import textstyle.SerializedSimpleValue

// Cases 0 and 1 delegate to case 2, which compares the text with the input of the last layout result.
class f0_2(val b: n2_2?, val a: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val b = this.b
                return if (b != null) {
                    f0_2(b, 2).invoke() as Boolean
                } else false
            }

            1 -> {
                val b = this.b
                return if (b != null) {
                    f0_2(b, 2).invoke() as Boolean
                } else false
            }

            else -> {
                // Only this case asserts that b is non-null. A null stored value compares b.b
                // against null.
                val b = this.b!!
                val currentText = b.b
                val value = (b.a as androidx.compose.runtime.l2_2<*>).value as SerializedSimpleValue?
                return currentText == (if (value != null) value.input.text else null)
            }
        }
    }
}
