/*
 * Replaces the longest key, taken from a fixed key-to-value list, that starts at a position. A set
 * of first chars rejects most positions cheaply, and the shortest and longest key lengths bound
 * the search.
 */
package app.textfilter

import boxing.ShortValue

class MapReplacer(lookupMap: List<Pair<String, String>>) : TextReplacer() {
    val replacements = LinkedHashMap<String, String>()
    val leadingChars = LinkedHashSet<ShortValue>()
    val minKeyLength: Int
    val maxKeyLength: Int

    init {
        var minLen = Int.MAX_VALUE
        var maxLen = 0

        // Keys must be non-empty because key[0] is read, and a repeated key keeps its last value.
        // With an empty list no leading char is stored, so matchAt returns 0 before the length
        // fields are used.
        for ((key, value) in lookupMap) {
            replacements[key] = value
            leadingChars.add(key[0].code.toShort().let { ShortValue(it) })
            val keyLen = key.length
            if (keyLen < minLen) minLen = keyLen
            if (keyLen > maxLen) maxLen = keyLen
        }

        minKeyLength = minLen
        maxKeyLength = maxLen
    }

    override fun matchAt(start: Int, input: String, output: StringBuilder): Int {
        val firstChar = input[start].code.toShort()
        val shortValue = ShortValue(firstChar)
        if (!leadingChars.contains(shortValue)) return 0

        val endIndex = minOf(start + maxKeyLength, input.length)
        val availableLength = endIndex - start

        val startLen = maxKeyLength
        val endLen = minKeyLength

        // Lengths are tried longest first, capped by what remains of the input. For keys of length
        // 2 to 4 and start 1 in a 3-char string, only length 2 is tried. If even the shortest key
        // cannot fit, nothing is tried.
        if (startLen > availableLength) {
            if (endLen <= availableLength) {
                for (length in availableLength downTo endLen) {
                    val substring =
                        input.subSequence(start, start + length).toString()
                    val replacement = replacements[substring]
                    if (replacement != null) {
                        output.append(replacement)
                        return substring.length
                    }
                }
            }
        } else {
            for (length in startLen downTo endLen) {
                val substring = input.subSequence(start, start + length).toString()
                val replacement = replacements[substring]
                if (replacement != null) {
                    output.append(replacement)
                    return substring.length
                }
            }
        }

        return 0
    }
}
