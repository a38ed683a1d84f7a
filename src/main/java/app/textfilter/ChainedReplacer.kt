/*
 * Tries each child at a position in the given order and returns the first nonzero consumed count,
 * so earlier children take priority; 0 means no child matched.
 */
package app.textfilter

class ChainedReplacer(
    vararg replacers: TextReplacer
) : TextReplacer() {
    val children: ArrayList<TextReplacer> = ArrayList()

    init {
        children.addAll(replacers)
    }

    override fun matchAt(start: Int, input: String, output: StringBuilder): Int {
        for (child in children) {
            val consumed: Int = child.matchAt(start, input, output)
            if (consumed != 0) return consumed
        }
        return 0
    }
}
