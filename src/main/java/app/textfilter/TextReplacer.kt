/*
 * Rewrites a string left to right: at each position a subclass's matchAt may claim chars, and
 * unclaimed chars are copied through unchanged.
 */
package app.textfilter

abstract class TextReplacer {

    /**
     * Returns 0 for no match; otherwise it appends to output and returns the positive count of
     * input chars consumed.
     */
    abstract fun matchAt(start: Int, input: String, output: StringBuilder): Int

    fun replaceAll(input: String): String {
        val output = StringBuilder(input.length * 2) // 预估初始容量

        var i = 0
        while (i < input.length) {
            val consumed = matchAt(i, input, output)
            if (consumed != 0) {
                repeat(consumed) { i++ }
            } else {
                output.append(input[i])


                // A surrogate pair is copied as one unit, so matchAt is never asked to start at
                // its low half.
                if (input[i].isHighSurrogate() && i + 1 < input.length &&
                    input[i + 1].isLowSurrogate()
                ) {
                    output.append(input[i + 1])
                    i += 2
                } else {
                    i++
                }
            }
        }
        return output.toString()
    }
}
